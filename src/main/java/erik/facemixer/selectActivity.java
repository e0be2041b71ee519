/*
 * Shows a grid of bundled faces, then previously picked pictures, then a last tile for picking a
 * new picture, all served by ThumbnailAdapter from the two static lists below. Taps reach
 * PickListener through a touch listener on the whole grid. A picture chosen from the last tile
 * comes back to onActivityResult, its path joins pickedImages, and the grid is rebuilt.
 */
package erik.facemixer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import base.BaseActivity;

import java.util.ArrayList;

/**
 * The face picker: the bundled faces, then the pictures picked earlier, then a tile that picks a
 * new picture. A tapped face is returned to the caller as its position under "id".
 */
public class selectActivity extends BaseActivity {
    public static int[] faceResources = {R.drawable.face1, R.drawable.face2, R.drawable.face3};
    /**
     * Static, so picked paths outlive this activity and appear again the next time the picker
     * opens; the app-level tests clear it before each run.
     */
    public static ArrayList<String> pickedImages = new ArrayList<>();
    public RecyclerView recyclerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        recyclerView = new RecyclerView(this);
        recyclerView.setAdapter(new ThumbnailAdapter(this));
        recyclerView.addOnItemTouchListener(
                new ThumbnailAdapter.RecyclerItemTouchListener(this, recyclerView, new PickListener(this)));
        setContentView(recyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the picture chosen from the last tile joins the grid
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            pickedImages.add(((MainActivity) MainActivity.appContext).getImagePathFromUri(data.getData()));
            // A fresh adapter makes the grid rebind, so the added path shows up as one more tile
            // ahead of the pick tile.
            recyclerView.setAdapter(new ThumbnailAdapter(this));
        }
    }

    public static class PickListener implements ThumbnailAdapter.ItemClickListener {
        public Activity activity;

        public PickListener(Activity activity) {
            this.activity = activity;
        }
    }
}
