// Stand-in for the ad SDK's AppEventOptions: holds the binder of its should-delay-banner-rendering listener.
package formats;

import android.os.IBinder;

public class AppEventOptions {
    public IBinder delayListenerBinder;
}
