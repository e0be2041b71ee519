// Stand-in for the ad SDK's should-delay-banner-rendering listener proxy: the listener over a
// binder from another process.
package app.ads;

import android.os.IBinder;

public class ShouldDelayBannerRenderingListenerProxy implements ShouldDelayBannerRenderingListener {
    private final IBinder remote;

    public ShouldDelayBannerRenderingListenerProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
