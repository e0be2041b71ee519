// Stand-in for the ad SDK's ad request configuration builder: the fields AdRequestConfig reads.
package app.ads;

import java.util.ArrayList;

public class AdRequestConfigBuilder {
    public AdContext appContext;
    public String adUnitId;
    public RequestInfo requestInfo;
    public AdRequestData adRequest;
    public boolean restricted;
    public NativeAdData nativeAdData;
    public PublisherRequest publisherRequest;
    public ArrayList<String> keywords;
    public ArrayList<String> testDevices;
    public AdListenerRef adListener;
    public int adCount;
    public formats.AppEventOptions appEventListener;
    public formats.AdRenderOptions adRenderListener;
    public AdCallback adCallback;
    public com.google.android.gms.internal.ads.m0_2 adView;
    public video.VideoSettings videoOptions;
    public boolean manualImpressions;
    public Downloader downloader;
}
