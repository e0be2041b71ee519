// Stand-in for an image-loading library's request (an AAR): decodes the resource or file with
// BitmapFactory, scales it and shows it centre-cropped in the view; without a model it shows the
// placeholder.
package imaging;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

public class ImageRequest {
    public final Context context;
    public Object model;
    public boolean modelSet;
    public int placeholderRes;
    public int loadMode;
    public float sizeMultiplier = 1f;
    public boolean centerCrop;

    public ImageRequest(Context context) {
        this.context = context;
    }

    public ImageRequest model(Object model) {
        this.model = model;
        this.modelSet = true;
        return this;
    }

    public ImageRequest scale(float sizeMultiplier) {
        this.sizeMultiplier = sizeMultiplier;
        return this;
    }

    public ImageRequest crop() {
        this.centerCrop = true;
        return this;
    }

    public void into(ImageView view) {
        Bitmap bitmap = null;
        if (model instanceof Integer) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), (Integer) model);
        } else if (modelSet && model != null && !model.toString().isEmpty()) {
            bitmap = BitmapFactory.decodeFile(model.toString());
        }
        if (bitmap == null) {
            view.setImageResource(placeholderRes);
            return;
        }
        bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * sizeMultiplier)),
                Math.max(1, Math.round(bitmap.getHeight() * sizeMultiplier)), true);
        if (centerCrop) {
            view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        view.setImageBitmap(bitmap);
    }
}
