// Stand-in for the ad SDK's should-delay-banner-rendering listener binder interface: a plain IInterface.
package app.ads;

import android.os.IInterface;

public interface ShouldDelayBannerRenderingListener extends IInterface {
}
