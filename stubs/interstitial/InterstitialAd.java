// Stand-in for the mobile ads SDK's interstitial: the ad service is not rebuilt. load hands the
// callback a stand-in interstitial.
package interstitial;

import android.content.Context;

import ads.FullScreenAd;
import ads.ShowCallback;

import request.AdRequest;

public abstract class InterstitialAd extends FullScreenAd {
    public static void load(Context context, String adUnitId, AdRequest request, LoadCallback callback) {
        callback.onLoaded(new Interstitial(adUnitId));
    }

    public abstract void setShowCallback(ShowCallback callback);
}
