// Stand-in for the mobile ads SDK's interstitial load callback: the ad service is not rebuilt.
package interstitial;

import ads.LoadError;

public abstract class LoadCallback {
    public void onLoaded(Object ad) {
    }

    public void onLoadFailed(LoadError error) {
    }
}
