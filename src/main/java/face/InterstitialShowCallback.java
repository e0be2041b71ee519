/*
 * Installed on each loaded interstitial by InterstitialLoadListener, whose instance the
 * constructor receives but does not keep.
 */
package face;

import erik.facemixer.MainActivity;

import ads.ShowCallback;
import ads.ShowError;

/**
 * Every outcome clears the shared ad, so a loaded interstitial is shown at most once.
 */
public class InterstitialShowCallback extends ShowCallback {
    public InterstitialShowCallback(InterstitialLoadListener listener) {}

    @Override
    public void onShowFailed(ShowError error) {
        MainActivity.interstitialAd = null;
    }
    @Override
    public void onDismissed() {
        MainActivity.interstitialAd = null;
    }
    @Override
    public void onShown() {
        // Clearing the field on show as well as on dismissal means it is already null while the ad
        // is still on screen.
        MainActivity.interstitialAd = null;
    }
}
