/*
 * Checks that an unpaid start leaves a loaded interstitial in MainActivity.interstitialAd, that
 * any show outcome clears it, and that a failed load or a premium start leaves the field null.
 */
package erik.facemixer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import ads.FullScreenAd;
import ads.LoadError;

import face.InterstitialLoadListener;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AdsTest extends AppRun {
    @Test
    public void anUnpaidStartLoadsAnInterstitialThatShowsOnce() {
        FullScreenAd ad = MainActivity.interstitialAd;
        assertNotNull(ad);
        ad.show(main);
        assertNull(MainActivity.interstitialAd);
        // a second show fails, and clears it as well
        MainActivity.interstitialAd = (interstitial.InterstitialAd) ad;
        ad.show(main);
        assertNull(MainActivity.interstitialAd);
    }

    @Test
    public void aFailedLoadOrAPremiumUserLeavesNoAd() throws Exception {
        buyFullVersion();
        new InterstitialLoadListener().onLoadFailed(new LoadError("no fill"));
        assertNull(MainActivity.interstitialAd);
        // A MainActivity started after the purchase is expected not to load an ad.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertNull(MainActivity.interstitialAd);
    }
}
