// Stand-in for an image-loading library (an AAR): starts a request for a resource, a file path
// or, with ofType alone, no model.
package imaging;

import android.content.Context;

public class ImageLoader {
    public final Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public static ImageLoader from(Context context) {
        return new ImageLoader(context);
    }

    public ImageRequest loadResource(int resId) {
        return ofType(Integer.class).model(resId);
    }

    public ImageRequest load(Object model) {
        return ofType(Object.class).model(model);
    }

    public ImageRequest ofType(Class<?> type) {
        return new ImageRequest(context);
    }
}
