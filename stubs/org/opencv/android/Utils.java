// Stand-in for OpenCV's Android helper (not in the desktop jar): copies pixels between an
// ARGB_8888 Bitmap and a CV_8UC4 RGBA Mat.
package org.opencv.android;

import android.graphics.Bitmap;

import java.nio.IntBuffer;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

public class Utils {
    public static void bitmapToMat(Bitmap bmp, Mat mat) {
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        int[] argb = new int[w * h];
        bmp.getPixels(argb, 0, w, 0, 0, w, h);
        byte[] rgba = new byte[argb.length * 4];
        for (int i = 0; i < argb.length; i++) {
            rgba[i * 4] = (byte) (argb[i] >> 16);
            rgba[i * 4 + 1] = (byte) (argb[i] >> 8);
            rgba[i * 4 + 2] = (byte) argb[i];
            rgba[i * 4 + 3] = (byte) (argb[i] >>> 24);
        }
        mat.create(h, w, CvType.CV_8UC4);
        mat.put(0, 0, rgba);
    }

    /**
     * premultiplyAlpha is ignored and four bytes per pixel are always read; OpenCV's helper
     * premultiplies when asked and also takes CV_8UC1 and CV_8UC3 mats.
     */
    public static void matToBitmap(Mat mat, Bitmap bmp, boolean premultiplyAlpha) {
        int w = mat.cols();
        int h = mat.rows();
        byte[] rgba = new byte[w * h * 4];
        mat.get(0, 0, rgba);
        int[] argb = new int[w * h];
        for (int i = 0; i < argb.length; i++) {
            argb[i] = (rgba[i * 4 + 3] & 0xff) << 24 | (rgba[i * 4] & 0xff) << 16
                    | (rgba[i * 4 + 1] & 0xff) << 8 | (rgba[i * 4 + 2] & 0xff);
        }
        // Like the native helper, this writes whether or not the bitmap is mutable. The host's
        // bitmaps (Robolectric's legacy graphics) take the buffer's ints as ARGB colours.
        bmp.copyPixelsFromBuffer(IntBuffer.wrap(argb));
    }
}
