/*
 * App-level tests of getting faces into the two slots: gallery picks through both media uri forms,
 * camera capture after a permission request, the face picker grid, and FaceCropper's sampling,
 * rotation, size and face checks. Decoding runs off the main thread, so results are awaited
 * through hasFace1 and hasFace2 before bitmaps, image views and latent arrays are compared.
 */
package erik.facemixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import face.FaceCropper;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;

public class FacesTest extends AppRun {
    @Test
    public void galleryPicturesAreCroppedShownAndEncoded() throws Exception {
        pickFromGallery(1, mediaDocument(picture(300, 400, "png")));
        // The second slot gets a JPEG through a plain media store uri, so both uri forms and both
        // formats are decoded.
        pickFromGallery(2, mediaItem(picture(330, 420, "jpg")));
        await(() -> MainActivity.hasFace1 && MainActivity.hasFace2);
        assertSame(MainActivity.bitmap1, shown(MainActivity.imageView1));
        assertSame(MainActivity.bitmap2, shown(MainActivity.imageView2));
        // Different pictures are expected to give different encodings at this index.
        assertTrue(MainActivity.latentA[0][0][0][199] != MainActivity.latentB[0][0][0][199]);
    }

    @Test
    public void cameraAsksForItsPermissionThenCapturesIntoTheProvidedFile() throws Exception {
        main.findViewById(R.id.camera1).performClick();
        // Without the camera permission the tap asks for it with code 202, which Robolectric
        // records as an activity started for a result.
        assertEquals(202, shadowOf(main).getNextStartedActivityForResult().requestCode);
        shadowOf(main.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        // Registers an activity for the capture intent so the app finds one to start.
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        IntentForResult capture = request(R.id.camera2, 102);
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("erik.facemixer.fileprovider", output.getAuthority());
        // The test plays the camera, writing a JPEG to the file-provider uri the app passed as
        // EXTRA_OUTPUT.
        try (OutputStream out = main.getContentResolver().openOutputStream(output)) {
            Files.copy(picture(300, 400, "jpg").toPath(), out);
        }
        // The result carries no data, since the picture is already in the output file.
        shadowOf(main).receiveResult(capture.intent, Activity.RESULT_OK, null);
        await(() -> MainActivity.hasFace2);
        assertSame(MainActivity.bitmap2, shown(MainActivity.imageView2));
    }

    @Test
    public void facePickerReturnsBundledAndPickedFaces() throws Exception {
        IntentForResult request = request(R.id.btn_fav1, 11);
        selectActivity picker = Robolectric.buildActivity(selectActivity.class, request.intent).setup().get();
        RecyclerView grid = picker.recyclerView;
        int bundled = selectActivity.faceResources.length;
        // Before any pick the grid holds the bundled faces plus the pick tile at position bundled.
        assertEquals(bundled + 1, grid.getChildCount());
        tap(grid, bundled);
        IntentForResult pick = shadowOf(picker).getNextStartedActivityForResult();
        // The pick tile starts a gallery request with code 1, which
        // selectActivity.onActivityResult handles.
        assertEquals(1, pick.requestCode);
        shadowOf(picker).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(mediaDocument(picture(300, 400, "png"))));
        assertEquals(bundled + 2, grid.getChildCount());
        // After the pick, position bundled holds the picked picture and the pick tile has moved
        // one further, so this tap returns id bundled, which is 3 with the three bundled faces.
        tap(grid, bundled);
        assertTrue(picker.isFinishing());
        Intent picked = shadowOf(picker).getResultIntent();
        assertEquals(bundled, picked.getIntExtra("id", -1));
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, picked);
        pickBundled(2, 1);
        await(() -> MainActivity.hasFace1 && MainActivity.hasFace2);
        // The picked 300 by 400 picture reaches slot 1 at its full width.
        assertEquals(300, MainActivity.bitmap1.getWidth());
        assertSame(MainActivity.bitmap2, shown(MainActivity.imageView2));
    }

    static void tap(View grid, int position) {
        // Idling lets the grid lay out its children before their positions are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View child = ((RecyclerView) grid).getChildAt(position);
        float x = child.getLeft() + 5;
        float y = child.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up 50 ms apart at the same point, 5 px inside the child, form a tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void cropperSamplesRotatesRefusesSmallPicturesAndCropsFoundFaces() throws Exception {
        File rotated = picture(60, 40, "jpg");
        ExifInterface exif = new ExifInterface(rotated.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        // The 60 by 40 picture tagged as rotated 90 degrees comes back 40 wide and is refused as
        // too small.
        assertEquals(40, FaceCropper.loadFaceBitmap(rotated.getPath(), 0).getWidth());
        assertEquals("Picture too small!", dialogMessage());
        assertEquals(600, FaceCropper.loadFaceBitmap(picture(1200, 900, "png").getPath(), 0).getWidth());
        assertEquals("No forwarding looking face found!", dialogMessage());
        // Large faceless pictures come back at half width: 1200 to 600 and 1000 to 500.
        assertEquals(500, FaceCropper.loadFaceBitmap(picture(1000, 1000, "png").getPath(), 0).getWidth());

        BufferedImage photo = ImageIO.read(new File("/usr/share/doc/opencv-doc/examples/data/messi5.jpg"));
        BufferedImage face = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = face.createGraphics();
        // The photo is drawn at double size, shifted 330 px left and 80 px up, filling the 300 by
        // 300 face picture.
        g.drawImage(photo, -330, -80, photo.getWidth() * 2, photo.getHeight() * 2, null);
        File faceFile = new File(main.getCacheDir(), "face.png");
        ImageIO.write(face, "png", faceFile);
        // the keypoint stand-in finds no mouth below the eyes here: the detected face box is kept
        assertEquals(360, FaceCropper.loadFaceBitmap(faceFile.getPath(), 0).getHeight());
        // a blue band under the chin: the keypoint stand-in's brightest blue, a mouth below the eyes
        g.setColor(java.awt.Color.BLUE);
        g.fillRect(0, 195, 300, 105);
        ImageIO.write(face, "png", faceFile);
        Bitmap cropped = FaceCropper.loadFaceBitmap(faceFile.getPath(), 0);
        assertEquals(270, cropped.getWidth());
        // With the band the crop narrows to 270 while keeping the height of 360.
        assertEquals(360, cropped.getHeight());
    }

    @Test
    public void deniedPermissionsAreExplained() {
        // Only the grant results are filled in: one denial among two results under 201, or a
        // single denial under 202, brings up the same explanation.
        main.onRequestPermissionsResult(201, new String[2], new int[] {0, -1});
        assertEquals("Needs these permissions", dialogMessage());
        ShadowAlertDialog.reset();
        main.onRequestPermissionsResult(202, new String[1], new int[] {-1});
        assertEquals("Needs these permissions", dialogMessage());
    }
}
