// Stand-in for a loaded interstitial of the mobile ads SDK: the ad service is not rebuilt. It
// shows nothing; show reports shown and dismissed, and a second show fails.
package interstitial;

import android.app.Activity;

import ads.ShowCallback;
import ads.ShowError;

public class Interstitial extends InterstitialAd {
    public final String adUnitId;
    public ShowCallback showCallback;
    public boolean shown;

    public Interstitial(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void setShowCallback(ShowCallback callback) {
        this.showCallback = callback;
    }

    @Override
    public void show(Activity activity) {
        if (shown) {
            showCallback.onShowFailed(new ShowError("The ad has already been shown."));
            return;
        }
        shown = true;
        showCallback.onShown();
        showCallback.onDismissed();
    }
}
