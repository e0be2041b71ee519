/*
 * Checks that the main screen wires its nine controls and loads its shared resources once. Each
 * control is reached both by id on the inherited main activity and through a static field of
 * MainActivity. Pausing and resuming the app must keep the same model instance.
 */
package erik.facemixer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import org.junit.Test;
import org.tensorflow.lite.Interpreter;

public class MainScreenTest extends AppRun {
    @Test
    public void mainScreenComesUpWithItsNineControlsWired() {
        // The two arrays pair by index: each id must find the very view held in the matching
        // static field, so keep their orders in step when adding a control.
        int[] ids = {R.id.img1, R.id.img2, R.id.load1, R.id.load2, R.id.camera1, R.id.camera2, R.id.btn_fav1, R.id.btn_fav2, R.id.start};
        ImageView[] controls = {MainActivity.imageView1, MainActivity.imageView2, MainActivity.loadButton1, MainActivity.loadButton2,
                MainActivity.cameraButton1, MainActivity.cameraButton2, MainActivity.favButton1, MainActivity.favButton2, MainActivity.startButton};
        for (int i = 0; i < ids.length; i++) {
            assertSame(main.findViewById(ids[i]), controls[i]);
            assertTrue(controls[i].hasOnClickListeners());
        }
        assertNotNull(MainActivity.clickSound);
        assertNotNull(MainActivity.model1);
        Interpreter encoder = MainActivity.model1;
        // Pausing and resuming must reuse the loaded interpreter rather than build a new one;
        // assertSame checks identity, not equality.
        app.pause().resume();
        assertSame(encoder, MainActivity.model1);
        assertFalse(MainActivity.faceCascade.empty());
    }
}
