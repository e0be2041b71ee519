/*
 * Loads a photo from a file, or a bundled resource when the path is null, downsamples it near 500
 * pixels and applies the EXIF rotation, then finds faces with MainActivity.faceCascade. The widest
 * face box is enlarged, cropped toward 3:4, scaled to 324x432 and fed to MainActivity.modelH,
 * whose three heatmaps give the left eye, right eye and mouth. A tighter box built from those
 * points is cut out and finally scaled and cropped to exactly 270x360. When the image is too small
 * or no usable face is found, a message is shown and a full copy of the loaded image is returned
 * instead.
 */
package face;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import erik.facemixer.MainActivity;
import erik.facemixer.selectActivity;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.opencv.android.Utils;
import org.opencv.core.Mat;

import org.opencv.core.CvType;
import org.opencv.core.MatOfRect;
import org.opencv.core.Rect;
import org.opencv.core.Size;

public class FaceCropper {
    public static Bitmap loadFaceBitmap(final String imgPath, final int index) {

        Bitmap result = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);

        Bitmap resizedPlaneImgBitmap = null;
        Bitmap face = null;
        BitmapFactory.Options options = new BitmapFactory.Options();

        // With a null path the bundled image at selectActivity.faceResources[index] is used; index
        // is ignored otherwise.
        if (imgPath != null) {
            final int maxSize = 500;
            //source dimensions
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imgPath, options);
            options.inJustDecodeBounds = false;
            int srcWidth = options.outWidth;
            int srcHeight = options.outHeight;
            // Example: 2000x1500 gives floor(2000/500) = 4, about 500x375. A square image takes
            // the first branch.
            if (srcWidth >= srcHeight && srcWidth > maxSize) {
                options.inSampleSize = (int) Math.floor((float) srcWidth / (float) maxSize);
            } else if (srcHeight > srcWidth && srcHeight > maxSize) {
                options.inSampleSize = (int) Math.floor((float) srcHeight / (float) maxSize);
            } else {
                options.inSampleSize = 1;
            }

            // Read the rotation from the EXIF orientation tag.
            int rotationAngle = 0;
            try {
                File file = new File(imgPath);
                ExifInterface exif = new ExifInterface(file.getAbsolutePath ());
                int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL);
                if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                    rotationAngle = 270;
                }else if(orientation == ExifInterface.ORIENTATION_ROTATE_180){
                    rotationAngle = 180;
                }else if(orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                    rotationAngle = 90;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            //Load the bitmap with the scaling
            resizedPlaneImgBitmap = BitmapFactory.decodeFile(imgPath, options);
            if (rotationAngle != 0) {
                // Getting width & height of the given image.
                int w = resizedPlaneImgBitmap.getWidth();
                int h = resizedPlaneImgBitmap.getHeight();
                // Setting post rotate
                Matrix mtx = new Matrix();
                // Degrees are clockwise; for 90 and 270 the rotated bitmap swaps width and height.
                mtx.postRotate(rotationAngle);
                // Rotating Bitmap
                resizedPlaneImgBitmap = Bitmap.createBitmap(resizedPlaneImgBitmap, 0, 0, w, h, mtx, true);
            }
        } else {
            options = new BitmapFactory.Options();
            // Disables density scaling so the resource decodes at its stored pixel size.
            options.inScaled = false;
            resizedPlaneImgBitmap = BitmapFactory.decodeResource(MainActivity.appContext.getResources(), selectActivity.faceResources[index], options);
        }
        // A side of exactly 70 still counts as too small.
        if (resizedPlaneImgBitmap.getHeight() <= 70 || resizedPlaneImgBitmap.getWidth() <= 70) {
            MainActivity.showMessageDialog("Picture too small!");
            Matrix matrix = new Matrix();
            return Bitmap.createBitmap(resizedPlaneImgBitmap, 0, 0, resizedPlaneImgBitmap.getWidth(), resizedPlaneImgBitmap.getHeight(), matrix, true);
        } else {
            Mat mRgba = new Mat();
            Utils.bitmapToMat(resizedPlaneImgBitmap, mRgba);

            MatOfRect facesMat = new MatOfRect();
            // Scale step 1.02 and 150 required neighbours make detection strict; boxes between
            // 30x30 and 500x500 are considered.
            MainActivity.faceCascade.detectMultiScale(mRgba, facesMat, 1.02, 150, 0, new Size(30, 30), new Size(500, 500));

            int faceCount = (int) facesMat.total();

            Rect[] facesArray = new Rect[faceCount];
            if(faceCount != 0) {
                // four ints (x, y, width, height) per detected face
                int valueCount = faceCount * 4;
                int[] boxValues = new int[valueCount];
                int type = facesMat.type();
                // Example: CV_32SC4 has type 28, giving 28>>3 + 1 = 4 channels and 28 & 7 = 4,
                // which is CV_32S.
                int channels = (type>>3) + 1;
                if(valueCount % channels != 0) throw new UnsupportedOperationException("Provided data element number (" + valueCount + ") should be multiple of the Mat channels count (" + channels + ")");
                if((type & 7) != CvType.CV_32S) throw new UnsupportedOperationException("Mat data type is not compatible: " + type);
                facesMat.get(0, 0, boxValues);
                for (int i = 0; i < faceCount; i++) {
                    facesArray[i] = new Rect(boxValues[i*4], boxValues[i*4+1], boxValues[i*4+2], boxValues[i*4+3]);
                }
            }

            List<Rect> facesList = Arrays.asList(facesArray);
            // The widest box wins, the first on ties; widest stays -1 only when no faces exist.
            int widest = -1;
            int maxWidth = 0;
            int w,h;
            for (int i = 0; i < facesList.size(); i++) {
                w = facesList.get(i).width;
                if (w > maxWidth) {
                    widest = i;
                    maxWidth = w;
                }
            }

            // A widest box under 20 pixels, or no box at all, leaves face null.
            if (maxWidth >= 20) {
                Rect oneFace = facesList.get(widest);
                int x1, y1, w1, h1;

                int x = oneFace.width;
                int y = oneFace.height;

                // enlarge the detected face box and keep it inside the image
                w1 = Math.round(x / 5 + x / 12);
                x1 = oneFace.x - w1;

                // A 120-high box gives 36 + 15 = 51 pixels added above.
                h = (int) Math.round(0.3 * y + y / 8);
                y1 = oneFace.y - h;

                // Same 120x120 box becomes 168x216, so 14 extra pixels go right and 45 go below.
                w = oneFace.width + (int) Math.round(0.4 * x);
                h = oneFace.height + (int) Math.round(0.8 * y);

                // Clamping the origin does not shrink the size, so the box shifts inward before
                // the right and bottom edges are cut.
                if (x1 < 0) x1 = 0;
                if (y1 < 0) y1 = 0;
                if (x1 + w > resizedPlaneImgBitmap.getWidth()) {
                    w = resizedPlaneImgBitmap.getWidth() - x1;
                }
                if (y1 + h > resizedPlaneImgBitmap.getHeight()) {
                    h = resizedPlaneImgBitmap.getHeight() - y1;
                }
                Bitmap faceBitmap = Bitmap.createBitmap(resizedPlaneImgBitmap, x1, y1, w, h);

                float faceH = h;
                float faceW = w;
                float ratio = faceH / faceW;
                if (ratio > (float) 432 / 324) {
                    // Keeps height faceH minus two thirds of the excess over 4:3. Example 168x260:
                    // target 224, excess 36, top 12, kept height 236.
                    float top = (faceH - faceH / (ratio / 1.33333F)) / 3.0F;
                    faceBitmap = Bitmap.createBitmap(faceBitmap, 0, Math.round(top), w, Math.min(Math.round(faceH - 2.0F * top), faceBitmap.getHeight() - Math.round(top)));
                } else {
                    // left is half of the width beyond faceH*0.75, and only that left part is
                    // trimmed. Example 168x216: target 162, left 3, kept width 165.
                    float left = (faceW - faceW / (faceW / faceH / 0.75F)) / 2.0F;
                    faceBitmap = Bitmap.createBitmap(faceBitmap, Math.round(left), 0, Math.min(Math.round(faceW - left), faceBitmap.getWidth() - Math.round(left)), h);
                }

                //make proper aspect ratio
                faceBitmap = Bitmap.createScaledBitmap(faceBitmap, 324, 432, true);

                int outW = faceBitmap.getWidth();
                int outH = faceBitmap.getHeight();

                // Heatmaps are quarter resolution: 108 rows by 81 columns, one channel per
                // keypoint.
                float[][][][] heatmaps = new float[1][outH / 4][outW / 4][3];

                MainActivity.modelH.run(MainActivity.bitmapToFloatTensor(faceBitmap, 432, 324), heatmaps);
                int eyeRow = 0;
                float mouthRow = 0;
                // w holds the row count (108) and h the column count (81).
                w = heatmaps[0].length;
                h = heatmaps[0][0].length;
                int pointCount = heatmaps[0][0][0].length;
                int[][] maxKpts = new int[pointCount][2];
                float[] maxKptsVal = new float[pointCount];

                //eye left
                for (int i = 0; i < w; i++) {
                    for (int j = 0; j < 40; j++) {
                        if (heatmaps[0][i][j][0] > maxKptsVal[0]) {
                            maxKptsVal[0] = heatmaps[0][i][j][0];
                            maxKpts[0][0] = i;
                            maxKpts[0][1] = j;
                        }
                    }
                }

                //eye right
                for (int i = 0; i < w; i++) {
                    for (int j = 41; j < h; j++) {
                        if (heatmaps[0][i][j][1] > maxKptsVal[1]) {
                            maxKptsVal[1] = heatmaps[0][i][j][1];
                            maxKpts[1][0] = i;
                            maxKpts[1][1] = j;
                        }
                    }
                }

                //mouth
                for (int i = 0; i < w; i++) {
                    for (int j = 0; j < h; j++) {
                        if (heatmaps[0][i][j][2] > maxKptsVal[2]) {
                            maxKptsVal[2] = heatmaps[0][i][j][2];
                            maxKpts[2][0] = i;
                            maxKpts[2][1] = j;
                        }
                    }
                }

                // eyeRow is the higher of the two eyes, the smaller row index.
                if (maxKpts[0][0] < maxKpts[1][0]) {
                    eyeRow = maxKpts[0][0];
                } else {
                    eyeRow = maxKpts[1][0];
                }
                mouthRow = maxKpts[2][0];

                // Example in heatmap units: eyes at column 25 and 55, eyeRow 40, mouth row 70.
                // Then x1 = 25 - 17 = 8, y1 = 40 - 47 = -7, w1 = 63 and h1 = 105.
                x1 = maxKpts[0][1] - (int) Math.round((float) (maxKpts[1][1] - maxKpts[0][1]) * 0.55);
                y1 = eyeRow - (int) Math.round((float) (mouthRow - eyeRow) * 1.55);
                w1 = (int) Math.round((float) (maxKpts[1][1] - maxKpts[0][1]) * 2.1);
                h1 = (int) Math.round((float) (mouthRow - eyeRow) * 3.5);

                //scale to size * 4
                w1 *= 4;
                h1 *= 4;
                x1 *= 4;
                y1 *= 4;
                if (x1 < 0) x1 = 0;
                if (y1 < 0) y1 = 0;
                if (x1 + w1 > faceBitmap.getWidth()) {
                    w1 = faceBitmap.getWidth() - x1;
                }
                if (y1 + h1 > faceBitmap.getHeight()) {
                    h1 = faceBitmap.getHeight() - y1;
                }
                // Keypoints that give no area (no positive value, or the mouth above the eyes)
                // keep the face box.
                if (w1 > 0 && h1 > 0) faceBitmap = Bitmap.createBitmap(faceBitmap, x1, y1, w1, h1); //create a new image
                face = faceBitmap;
            } else {
                face = null;
            }
        }
        if (face == null) {
            MainActivity.showMessageDialog("No forwarding looking face found!");
            Matrix matrix = new Matrix();
            result = Bitmap.createBitmap(resizedPlaneImgBitmap, 0, 0, resizedPlaneImgBitmap.getWidth(), resizedPlaneImgBitmap.getHeight(), matrix, true);
        } else {
            int h,w;
            float ratioHeightPerWidth = (float) face.getHeight() / face.getWidth();
            // Taller than 4:3 scales to width 270 and keeps 360 rows, starting one third of the
            // excess from the top. Example 252x420: height 450, offset 30.
            if(ratioHeightPerWidth > (float) 360 / 270){
                h = Math.round(270f / face.getWidth() * face.getHeight()); //resize the image
                face = Bitmap.createScaledBitmap(face, 270, h, true); //resize the image
                h = (face.getHeight() - 360)/3;
                result = Bitmap.createBitmap(face, 0, h, 270, 360);
            }else{
                // Otherwise scales to height 360 and centres a 270-wide cut. Example 300x360:
                // offset 15.
                w = Math.round(360f / face.getHeight() * face.getWidth()); //resize the image
                face = Bitmap.createScaledBitmap(face, w, 360, true); //resize the image
                w = (face.getWidth() - 270)/2;
                result = Bitmap.createBitmap(face, w, 0, 270, 360);
            }
        }
        return result;
    }
}
