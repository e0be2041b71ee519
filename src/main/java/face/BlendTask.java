/*
 * Mixes two 200-value vectors with a per-value weight, runs MainActivity.model2 on the mix, and
 * turns the 360x270 frameBuffer output into MainActivity.resultBitmap, or copies bitmap1 when the
 * vectors nearly match. It then changes contrast and brightness through OpenCV, writes the result
 * back into the same bitmap and sends message 1 to the handler. The bitmap and the model buffers
 * are static fields of MainActivity, shared with the rest of the app.
 */
package face;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;

import erik.facemixer.MainActivity;

import org.opencv.android.Utils;
import org.opencv.core.Core;
import org.opencv.core.Mat;

public class BlendTask implements Runnable {

    /**
     * Only indices [0][0][0][0..199] are read, so each input must hold at least 200 values there.
     */
    public float[][][][] blendFrom;
    public float[][][][] blendTo;
    /**
     * Used either as the fixed blend weight or as the chance of the 0.8 weight, depending on
     * randomize.
     */
    public float threshold;
    public float randomize;
    public Handler handler;

    public BlendTask(
            final float[][][][] blendFrom,
            final float[][][][] blendTo,
            final float threshold,
            final Handler handler,
            final float randomize){
        this.blendFrom = blendFrom;
        this.blendTo = blendTo;
        this.threshold = threshold;
        this.handler = handler;
        this.randomize = randomize;
    }

    @Override
    public void run() {
        float difference = 0.0f;
        float weight;

        float[][][][] mixed = new float[1][1][1][200];
        for(int j=0; j<200; j++){
            // Randomize 0 applies the threshold to every value; otherwise each value takes 0.8 with
            // chance threshold and 0.2 otherwise.
            if(randomize == 0.0f){
                weight = threshold;
            } else if(Math.random() > threshold){
                weight = 0.2f;
            } else {
                weight = 0.8f;
            }

            // Example: weight 0.8, from 1.0, to 0.0 gives 0.8.
            mixed[0][0][0][j] = weight*blendFrom[0][0][0][j] + (1-weight)*blendTo[0][0][0][j];
            // Total absolute difference. At 0.1 or less both vectors match, and a copy of bitmap1 is
            // used without decoding.
            difference = difference + Math.abs(blendFrom[0][0][0][j]-blendTo[0][0][0][j]);
        }

        //model2
        MainActivity.model2.run(mixed, MainActivity.frameBuffer);
        MainActivity.resultBitmap = Bitmap.createBitmap(270, 360, Bitmap.Config.ARGB_8888);

        if(difference > 0.1){
            // model output lies in [-1, 1] and is mapped to 0..255
            for (int y = 0; y < 360; y++) {
                for (int x = 0; x < 270; x++) {
                    // Example: -1 gives 0, 0 gives 127, 1 gives 255.
                    int dr = (int) ((MainActivity.frameBuffer[0][y][x][0] + 1) * 127.5);
                    int dg = (int) ((MainActivity.frameBuffer[0][y][x][1] + 1) * 127.5);
                    int db = (int) ((MainActivity.frameBuffer[0][y][x][2]+1) * 127.5);

                    int color = Color.argb(255,dr,dg,db);
                    MainActivity.resultBitmap.setPixel(x,y,color);
                }
            }
        } else {
            MainActivity.resultBitmap = MainActivity.bitmap1.copy(Bitmap.Config.ARGB_8888, true);
        }
        Mat openCVImage = new Mat();
        Utils.bitmapToMat(MainActivity.resultBitmap, openCVImage);
        Mat brightened = new Mat();
        // Computes |1.5*v - 50| per channel, saturated to 0..255, so 100 becomes 100 and 200
        // becomes 250; alpha 255 saturates and stays 255.
        Core.convertScaleAbs(openCVImage, brightened, 1.5, -50);

        Bitmap bmp = MainActivity.resultBitmap;
        if(bmp == null)
            throw new IllegalArgumentException("bmp == null");
        // Written back into resultBitmap.
        Utils.matToBitmap(brightened, bmp, false);
        // Sent only after resultBitmap holds the final pixels, so the receiver can display it at
        // once.
        handler.sendEmptyMessage(1);
    }
}
