/*
 * Boots the main screen and saves a picture of it. The window's decor view is drawn into an ARGB
 * bitmap of its own size, which is written as a PNG. The media player and billing setup must come
 * before the activity is built, since building it runs the activity's setup.
 */
package erik.facemixer;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import billing.store.PlayStoreStandIn;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The app's start (README): boots MainActivity in Robolectric, the host, with the click sound's
 * media info and the Play Store stand-in registered, and writes the main screen to
 * target/main-screen.png. Not a test: its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Every data source gets a duration of 100 ms and no preparation delay, so the click sound
        // can be prepared under Robolectric.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(100, 0));
        PlayStoreStandIn.register(RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View screen = main.getWindow().getDecorView();
        Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        // The relative path resolves against the working directory; if the target folder is
        // missing, the stream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
            // PNG is lossless, so the quality value of 100 has no effect.
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
