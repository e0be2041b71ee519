// Stand-in for the mobile ads SDK's full-screen ad: the ad service is not rebuilt.
package ads;

import android.app.Activity;

public abstract class FullScreenAd {
    public abstract void show(Activity activity);
}
