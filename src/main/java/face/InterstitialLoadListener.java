package face;

import erik.facemixer.MainActivity;

import ads.LoadError;
import interstitial.Interstitial;
import interstitial.LoadCallback;

public class SessionListener extends LoadCallback {

    @Override
    public void onLoadFailed(LoadError loadAdError) {
        MainActivity.interstitialAd = null;
    }

    /**
     * The loaded ad is kept in the shared field until its show callback clears it again.
     */
    @Override
    public void onLoaded(Object interstitialAdTmp) {
        MainActivity.interstitialAd = (Interstitial) interstitialAdTmp;
        MainActivity.interstitialAd.setShowCallback(
            new ClearSessionCallback(this)
        );
    }
}
