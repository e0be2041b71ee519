// Stand-in for the ad SDK's AdRenderOptions: holds the binder of its should-delay-banner-rendering listener.
package formats;

import android.os.IBinder;

public class AdRenderOptions {
    public IBinder delayListenerBinder;
}
