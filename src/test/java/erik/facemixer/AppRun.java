/*
 * Base for app-level tests: before each test it resets the static state of MainActivity and
 * selectActivity, registers its own media provider and starts MainActivity. Helpers write gradient
 * picture files, give them media uris that MediaRows resolves back to paths by index, tap controls
 * that start activities for a result and feed results back, and run the main looper while waiting
 * for work done on other threads.
 */
package erik.facemixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.widget.ImageView;

import billing.store.PlayStoreStandIn;

import com.android.billingclient.api.BillingClientImpl;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Starts the app as the host does, with the media store's rows that a run registers. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {
    MainActivity main;
    ActivityController<MainActivity> app;

    @Before
    public void startApp() {
        // Gives every media data source a 100 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        ShadowContentResolver.registerProviderInternal("media", new MediaRows());
        // Static fields survive between tests in one process, so each run starts unpaid, with no
        // faces, no ad and no picked pictures.
        MainActivity.isPremium = false;
        MainActivity.hasFace1 = MainActivity.hasFace2 = false;
        MainActivity.interstitialAd = null;
        selectActivity.pickedImages.clear();
        app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
    }

    /** Runs the main looper until cond holds, while the app's threads work. */
    static void await(BooleanSupplier cond) throws InterruptedException {
        // Polls at most 400 times with 25 ms sleeps, about 10 s, running queued main-thread work
        // each round; the assert then fails the test if cond never held.
        for (int i = 0; i < 400 && !cond.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(cond.getAsBoolean());
    }

    /** Delivers broadcasts, waits for the billing client's background tasks, delivers their answers. */
    static void settle(BillingClientImpl client) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // get() blocks until the future returned by client.g completes; the second idle then
        // delivers whatever was posted to the main thread.
        client.g(() -> null, 1000L, null, client.c).get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app with the store stand-in and buys the full version: the store reports the test's purchase, the app acknowledges it. */
    static MainActivity buyFullVersion() throws Exception {
        PlayStoreStandIn store = PlayStoreStandIn.register(RuntimeEnvironment.getApplication());
        // Built after the store is registered so its billing client sees that store; this activity
        // is separate from main.
        MainActivity started = Robolectric.buildActivity(MainActivity.class).setup().get();
        store.reportPurchase("fullversion", "token");
        settle((BillingClientImpl) MainActivity.billingClient);
        return started;
    }

    /** A picture file of colour gradients, in the given format. */
    File picture(int w, int h, String format) throws Exception {
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Red rises with x, green with y, blue stays 90; for w = 300 at x = 150 red is 150
                // * 255 / 300 = 127.
                image.setRGB(x, y, (x * 255 / w) << 16 | (y * 255 / h) << 8 | 90);
            }
        }
        File file = File.createTempFile("picture", "." + format, main.getCacheDir());
        ImageIO.write(image, format, file);
        return file;
    }

    /** The media document uri that a system picker returns for the file. */
    static Uri mediaDocument(File file) {
        MediaRows.paths.add(file.getPath());
        // The document id is "image:" plus the path's index, so the first file gives "image:0",
        // the same index MediaRows.query reads from args[0].
        return DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:" + (MediaRows.paths.size() - 1));
    }

    /** The plain media store uri that some gallery apps return for the file. */
    static Uri mediaItem(File file) {
        MediaRows.paths.add(file.getPath());
        // Here the index becomes the row id of the external images uri, the other uri form the app
        // must resolve.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaRows.paths.size() - 1);
    }

    /** Taps a control of the main screen that asks for a result and returns that request. */
    IntentForResult request(int viewId, int requestCode) {
        main.findViewById(viewId).performClick();
        IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(requestCode, request.requestCode);
        return request;
    }

    void pickFromGallery(int slot, Uri picture) {
        // Slot 1 uses load1 with request code 1, slot 2 uses load2 with code 2; the reply carries
        // the picture uri as its data.
        IntentForResult request = request(slot == 1 ? R.id.load1 : R.id.load2, slot);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(picture));
    }

    void pickBundled(int slot, int id) {
        // Favourite buttons ask with codes 11 and 12, and the reply names the face by its position
        // under "id".
        IntentForResult request = request(slot == 1 ? R.id.btn_fav1 : R.id.btn_fav2, 10 + slot);
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("id", id));
    }

    static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    static String dialogMessage() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** The host's media store, holding the rows of the pictures that a run made. */
    public static class MediaRows extends ContentProvider {
        /**
         * Not cleared by startApp, so indices keep growing across tests and stay unique within a
         * run.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            // Returns one row holding only the path at index args[0], whatever the uri, projection
            // or selection; a non-numeric or out-of-range argument throws.
            cursor.addRow(new Object[] {paths.get(Integer.parseInt(args[0]))});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
