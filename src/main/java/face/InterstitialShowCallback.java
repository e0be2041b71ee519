package face;

import erik.facemixer.MainActivity;

import ads.ShowCallback;
import ads.ShowError;

/**
 * Every outcome clears the shared ad, so a loaded interstitial is shown at most once.
 */
public class ClearSessionCallback extends ShowCallback {
    public ClearSessionCallback(SessionListener listener) {}

    @Override
    public void onShowFailed(ShowError interstitialAd) {
        MainActivity.interstitialAd = null;
    }
    @Override
    public void onDismissed() {
        MainActivity.interstitialAd = null;
    }
    @Override
    public void onShown() {
        MainActivity.interstitialAd = null;
    }
}
