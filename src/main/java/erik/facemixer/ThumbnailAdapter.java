/*
 * Fills the picture grid of selectActivity and turns taps on it into a result. Positions run
 * through selectActivity.faceResources, then selectActivity.pickedImages, then one final
 * placeholder. The adapter and the touch listener both derive that numbering from the same two
 * static collections, so they agree only while those collections stay unchanged. Tapping a face
 * finishes the picking activity with its position, and tapping the placeholder opens the system
 * image chooser.
 */
package erik.facemixer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import imaging.ImageLoader;
import imaging.ImageRequest;

public class ThumbnailAdapter extends RecyclerView.Adapter {

    public Context context;


    /**
     * For example, with 10 face resources and 2 picked images, positions 0 to 9 load resources, 10
     * and 11 load pickedImages 0 and 1, and 12 gets the placeholder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThumbnailViewHolder holder = (ThumbnailViewHolder) viewHolder;

        ImageRequest builder;
        // bundled face images first, then picked images, then the placeholder for picking a new picture
        if (i < selectActivity.faceResources.length) {
            builder = ImageLoader.from(context).loadResource(selectActivity.faceResources[i]);

        } else if (i < selectActivity.faceResources.length + selectActivity.pickedImages.size()) {
            builder = ImageLoader.from(context).load(selectActivity.pickedImages.get(i - selectActivity.faceResources.length));
        } else {
            // The last item gets a String request whose placeholder drawable is R.drawable.pl.
            builder = ImageLoader.from(context).ofType(String.class);
            builder.model = "";
            builder.modelSet = true;
            builder.placeholderRes = R.drawable.pl;
        }
        // Every item, whatever its source, gets the same scale, crop and load mode before loading
        // into the thumbnail view.
        builder.scale(0.5f);
        builder.crop();
        builder.loadMode = 1;
        builder.into(holder.thumbnail);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.thumbnail, viewGroup, false);
        return new ThumbnailViewHolder(view);
    }

    public ThumbnailAdapter(Context context){
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // One more than the number of images, for the trailing placeholder, so with no faces or
        // picked images the grid still shows that one item.
        return selectActivity.faceResources.length + selectActivity.pickedImages.size() + 1;
    }

    public class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.thumbnail);
        }
    }

    /**
     * Declares no methods, and RecyclerItemTouchListener only stores it and casts it to
     * selectActivity.PickListener.
     */
    public interface ItemClickListener{

    }

    public static class RecyclerItemTouchListener implements RecyclerView.OnItemTouchListener{

        public ItemClickListener listener;
        public GestureDetector gestureDetector;

        public RecyclerItemTouchListener(final Context context, final RecyclerView recyclerView, final ItemClickListener listener) {
            this.listener = listener;
            // Reporting single tap up as handled lets onInterceptTouchEvent react to taps, but not
            // to the down or move events of a scroll.
            gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(MotionEvent e) {
                    View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && listener != null) {
                        recyclerView.getChildAdapterPosition(child);
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event) {
            View child = recyclerView.findChildViewUnder(event.getX(), event.getY());
            // listener must be a selectActivity.PickListener, or the cast throws
            // ClassCastException.
            if (child != null && listener != null && gestureDetector.onTouchEvent(event)) {
                selectActivity.PickListener pickListener = (selectActivity.PickListener) listener;
                int position = recyclerView.getChildAdapterPosition(child);
                // n is the placeholder's position, the last one, counted the same way as in
                // getItemCount.
                int n = selectActivity.faceResources.length + selectActivity.pickedImages.size();
                Intent intent = new Intent();
                if (position != n){
                    // Any other position is returned under the "id" extra with RESULT_OK, and the
                    // picking activity finishes.
                    intent.putExtra("id", position);
                    pickListener.activity.setResult(Activity.RESULT_OK,intent);
                    pickListener.activity.finish();
                }
                else{
                    // the last item opens the system picker for a new picture
                    intent.setType("image/*");
                    intent.setAction(Intent.ACTION_GET_CONTENT);
                    // Request code 1 is what the picking activity's result callback receives for
                    // the chosen picture.
                    pickListener.activity.startActivityForResult(Intent.createChooser(intent,"Select Picture"), 1);
                }
            }
            // Returning false never takes over the gesture, so the RecyclerView still scrolls
            // normally.
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView recyclerView, MotionEvent event) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
