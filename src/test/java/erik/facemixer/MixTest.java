/*
 * Drives a face mix from end to end. mix picks two bundled faces, waits until both are encoded and
 * presses Start, then builds ResultActivity from the intent that Start fired. The tests wait for
 * the progress layout to turn GONE before they read the result. They then check the blended
 * bitmap, the slider and redo, numbered saves, the full-version layout and fitting to a narrow
 * screen. State is shared through static fields of MainActivity and ResultActivity, so the tests
 * read results there rather than from activity instances.
 */
package erik.facemixer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.view.View;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

public class MixTest extends AppRun {
    /**
     * The threshold is preset to 0.25 so that the later assert proves the Start click resets it to
     * 0.5, whatever an earlier test left.
     */
    ResultActivity mix(int face1, int face2) throws Exception {
        pickBundled(1, face1);
        pickBundled(2, face2);
        await(() -> MainActivity.hasFace1 && MainActivity.hasFace2);
        MainActivity.threshold = 0.25f;
        main.findViewById(R.id.start).performClick();
        assertEquals(0.5f, MainActivity.threshold, 0);
        return Robolectric.buildActivity(ResultActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    /** OpenCV's brightening of the result: |1.5 * value - 50|, at most 255. */
    static int brightened(int value) {
        // Math.round gives a long, hence the cast; e.g. 20 gives |30 - 50| = 20, 200 gives 250,
        // and 220 gives 280, capped to 255.
        return (int) Math.min(255, Math.round(Math.abs(1.5 * value - 50)));
    }

    static void awaitResult() throws Exception {
        // The tests treat the progress layout turning GONE as the end of a blend; reading the
        // bitmaps earlier could see an unfinished result.
        await(() -> ResultActivity.progressLayout.getVisibility() == View.GONE);
    }

    @Test
    public void startBlendsBothCodesIntoTheWatermarkedResult() throws Exception {
        mix(0, 1);
        awaitResult();
        assertSame(MainActivity.resultBitmap, shown(ResultActivity.resultView));
        // The shadow bitmap's description records what was drawn on it, so naming the drawable/fm
        // resource shows that it was drawn onto the free result.
        assertTrue(shadowOf(MainActivity.resultBitmap).getDescription().contains("drawable/fm"));
        // the decoder wrote MainActivity's buffer, and OpenCV brightened it
        int decoded = (int) ((MainActivity.frameBuffer[0][0][0][0] + 1) * 127.5);
        // Shifting right by 16 and masking with 0xff takes the red channel of the ARGB pixel.
        assertEquals(brightened(decoded), MainActivity.resultBitmap.getPixel(0, 0) >> 16 & 0xff);
    }

    @Test
    public void sliderAndRedoReblendInsideAndShowAFaceAtTheEnds() throws Exception {
        mix(0, 1);
        awaitResult();
        SeekBar bar = ResultActivity.blendSeekBar;
        SeekBar.OnSeekBarChangeListener slider = shadowOf(bar).getOnSeekBarChangeListener();
        // Moving the bar sets the threshold at once: progress 2 gives 0.75, before the touch ends.
        bar.setProgress(2);
        assertEquals(0.75f, MainActivity.threshold, 0);
        // Releasing the slider starts a reblend, which shows as the progress layout turning
        // visible.
        slider.onStopTrackingTouch(bar);
        assertEquals(View.VISIBLE, ResultActivity.progressLayout.getVisibility());
        awaitResult();
        ResultActivity.redoButton.performClick();
        assertEquals(View.VISIBLE, ResultActivity.progressLayout.getVisibility());
        awaitResult();
        // At the ends no blend is awaited: 8 shows face 2's own bitmap object and 0 shows face
        // 1's, whether reached by the slider or by redo.
        bar.setProgress(8);
        slider.onStopTrackingTouch(bar);
        assertSame(MainActivity.bitmap2, shown(ResultActivity.resultView));
        bar.setProgress(0);
        ResultActivity.redoButton.performClick();
        assertSame(MainActivity.bitmap1, shown(ResultActivity.resultView));
        // a new result screen, e.g. after a rotation, shows the slider where the user left it
        Robolectric.buildActivity(ResultActivity.class).setup();
        assertEquals(0, ResultActivity.blendSeekBar.getProgress());
    }

    @Test
    public void saveWritesNumberedPicturesAndBackCloses() throws Exception {
        ResultActivity result = mix(0, 1);
        awaitResult();
        File folder = new File(Environment.getExternalStorageDirectory(), "FaceMixer pictures");
        // A plain file at the folder's path blocks creating the folder, so the first save must
        // fail with a "Picture not saved" toast.
        assertTrue(folder.createNewFile());
        ResultActivity.saveButton.performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Picture not saved"));
        assertTrue(folder.delete());
        // With the blocking file gone, two saves are numbered 1 and 2, and both the toast and the
        // media scan name the second.
        ResultActivity.saveButton.performClick();
        ResultActivity.saveButton.performClick();
        File second = new File(folder, "FaceMixer2.png");
        assertTrue(new File(folder, "FaceMixer1.png").length() > 0 && second.length() > 0);
        assertEquals("Picture saved at " + second.getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(second.getAbsolutePath()));
        ResultActivity.backButton.performClick();
        assertTrue(result.isFinishing());
        // back on the main screen, a new face is encoded again
        app.pause().resume();
        pickBundled(1, 1);
        await(() -> MainActivity.hasFace1);
    }

    @Test
    public void premiumResultIsSizedByDensityWithoutBuyButtonAndEqualCodesBrightenACopyOfFace1() throws Exception {
        main = buyFullVersion();
        mix(2, 2);
        // The full version sizes the view from the screen density: e.g. at an xdpi of 160 the
        // width is 180 * 160 / 100 = 288 px.
        assertEquals(Math.round(180 * ResultActivity.xdpi / 100), ResultActivity.resultView.getLayoutParams().width);
        assertEquals(View.GONE, ResultActivity.buyButton.getVisibility());
        awaitResult();
        // the result is face 1 brightened, and face 1 itself stays as loaded: the same as face 2
        int[] face1 = new int[270 * 360];
        int[] face2 = new int[270 * 360];
        MainActivity.bitmap1.getPixels(face1, 0, 270, 0, 0, 270, 360);
        MainActivity.bitmap2.getPixels(face2, 0, 270, 0, 0, 270, 360);
        assertArrayEquals(face2, face1);
        assertEquals(brightened(face1[0] >> 16 & 0xff), shown(ResultActivity.resultView).getPixel(0, 0) >> 16 & 0xff);
        // The full-version result carries no watermark, unlike the free result checked in the
        // first test.
        assertFalse(shadowOf(MainActivity.resultBitmap).getDescription().contains("drawable/fm"));
    }

    @Test
    @Config(qualifiers = "w200dp-xxxhdpi")
    public void resultWiderThanTheScreenIsFittedToItsWidth() throws Exception {
        mix(0, 1);
        // On this narrow screen the view takes the layout width, and the height keeps a 4:3 ratio:
        // e.g. a width of 600 gives 800.
        assertEquals(MainActivity.layoutWidth, ResultActivity.resultView.getLayoutParams().width);
        assertEquals(Math.round(MainActivity.layoutWidth * 4 / 3.0), ResultActivity.resultView.getLayoutParams().height);
    }
}
