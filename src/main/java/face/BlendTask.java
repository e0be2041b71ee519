package face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.widget.ImageView;

import erik.facemixer.MainActivity;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;

import org.opencv.core.MatOfRect;

/**
 * Mixes two 200-value latent vectors, decodes them into a 270x360 image in resultBitmap, brightens
 * it and sends message 1 to the handler.
 */
public class BlendTask implements Runnable {

    public float[][][][] blend;
    public float[][][][] blendTo;
    public float blendCtr;
    public float randomize;
    public Handler handler;

    public BlendTask(
            final float[][][][] blendFromArr,
            final float[][][][] blendToArr,
            final float blendCtrIn,
            final Handler handlerIn,
            final float in){
        super();
        blend = blendFromArr;
        blendTo = blendToArr;
        blendCtr = blendCtrIn;
        handler = handlerIn;
        randomize = in;
    }

    @Override
    public void run() {
        final float[][][][] blendFromArr = blend;
        final float[][][][] blendToArr = blendTo;
        final float blendCtrIn = blendCtr;
        final float in = randomize;

        float bce = 0.0f;
        float blnd;

        ImageView iv = MainActivity.imageView1;

        float[][][][] encoderAdd = new float[1][1][1][200];
        for(int j=0; j<200; j++){
            // Randomize 0 applies blendCtr to every value; otherwise each value takes 0.8 with
            // chance blendCtr and 0.2 otherwise.
            if(in == 0.0f){
                blnd = blendCtrIn;
            } else if(Math.random() > blendCtrIn){
                blnd = 0.2f;
            } else {
                blnd = 0.8f;
            }

            encoderAdd[0][0][0][j] = blnd*blendFromArr[0][0][0][j] + (1-blnd)*blendToArr[0][0][0][j];
            // Total absolute difference. At 0.1 or less both vectors match, and a copy of bitmap1 is
            // used without decoding.
            bce = bce + Math.abs(blendFromArr[0][0][0][j]-blendToArr[0][0][0][j]);
        }

        //model2
        MainActivity.model2.run(encoderAdd, MainActivity.vector512);
        MainActivity.resultBitmap = Bitmap.createBitmap(270, 360, Bitmap.Config.ARGB_8888);
        MainActivity.resultBitmap.isMutable();

        if(bce > 0.1){
            // model output lies in [-1, 1] and is mapped to 0..255
            for (int y = 0; y < 360; y++) {
                for (int x = 0; x < 270; x++) {
                    // -1 maps to 0, 0 to 127 and 1 to 255.
                    int dr = (int) ((MainActivity.vector512[0][y][x][0] + 1) * 127.5);
                    int dg = (int) ((MainActivity.vector512[0][y][x][1] + 1) * 127.5);
                    int db = (int) ((MainActivity.vector512[0][y][x][2]+1) * 127.5);

                    int color = Color.argb(255,dr,dg,db);
                    MainActivity.resultBitmap.setPixel(x,y,color);
                }
            }
        } else {
            MainActivity.resultBitmap = MainActivity.bitmap1.copy(Bitmap.Config.ARGB_8888, true);
        }
        Mat openCVImage = new Mat();
        Utils.bitmapToMat(MainActivity.resultBitmap, openCVImage);
        Mat mRgbaT = new MatOfRect();
        // dst = |1.5*src - 50| saturated to 0..255: 100 stays 100, and 200 becomes 250.
        Core.convertScaleAbs(openCVImage, mRgbaT, 1.5, -50);

        Bitmap bmp = MainActivity.resultBitmap;
        if(bmp == null)
            throw new IllegalArgumentException("bmp == null");
        // Written back into resultBitmap.
        Utils.matToBitmap(mRgbaT, bmp, false);
        handler.sendEmptyMessage(1);
    }
}
