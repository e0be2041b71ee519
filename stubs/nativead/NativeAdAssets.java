// Stand-in for the ad SDK's native ad assets: the fields the mapper stub answers with.
package nativead;

import android.os.Bundle;

public class NativeAdAssets {
    public String headline;
    public String body;
    public String callToAction;
    public String advertiser;
    public Double starRating;
    public String store;
    public String price;
    public Object content;
    public Bundle extras;
    public boolean overrideImpressionRecording;
    public boolean overrideClickHandling;
}
