/*
 * Receives the outcome of loading an interstitial and publishes the ad in MainActivity's static
 * interstitialAd, attaching a show callback that clears the field again; a failed load leaves the
 * field null.
 */
package face;

import erik.facemixer.MainActivity;

import ads.LoadError;
import interstitial.Interstitial;
import interstitial.LoadCallback;

public class InterstitialLoadListener extends LoadCallback {

    @Override
    public void onLoadFailed(LoadError loadAdError) {
        MainActivity.interstitialAd = null;
    }

    /**
     * The loaded ad is kept in the shared field until its show callback clears it again.
     */
    @Override
    public void onLoaded(Object ad) {
        MainActivity.interstitialAd = (Interstitial) ad;
        MainActivity.interstitialAd.setShowCallback(
            new InterstitialShowCallback(this)
        );
    }
}
