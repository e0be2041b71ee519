// Stand-in for the ad SDK's native ad mapper binder interface: a plain IInterface.
package app.ads;

import android.os.IInterface;

public interface INativeAdMapper extends IInterface {
}
