/*
 * Holds the settings for one ad request, read from an AdRequestConfigBuilder in the constructor
 * and kept in final fields. The constructor rebuilds the request data so the builder's restricted
 * flag can be merged in. It also picks native ad data and the publisher request from fallbacks,
 * and takes the rest from the builder. getShouldDelayListener then turns the binder held by one of
 * the two format option objects into a listener, preferring the render options.
 */
package app.ads;

import android.location.Location;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

import java.util.ArrayList;
import java.util.List;

public final class AdRequestConfig {
    public final AdContext appContext;
    public final String adUnitId;
    public final AdRequestData adRequest;
    public final RequestInfo requestInfo;
    public final NativeAdData nativeAdData;
    public final ArrayList<String> keywords;
    public final ArrayList<String> testDevices;
    public final Downloader downloader;
    public final PublisherRequest publisherRequest;
    public final AdListenerRef adListener;
    public final int adCount;
    public final formats.AppEventOptions appEventListener;
    public final formats.AdRenderOptions adRenderListener;
    public final AdCallback adCallback;
    public final com.google.android.gms.internal.ads.m0_2 adView;
    public final video.VideoSettings videoOptions;
    public final boolean manualImpressions;

    /**
     * Reads every field from the builder, so the builder and its adRequest must be non-null;
     * builder.adRequest is dereferenced once per request field.
     */
    public AdRequestConfig(AdRequestConfigBuilder builder) {
        this.appContext = builder.appContext;
        this.adUnitId = builder.adUnitId;
        this.requestInfo = builder.requestInfo;
        int version = builder.adRequest.version;
        long timeMillis = builder.adRequest.timeMillis;
        Bundle extras = builder.adRequest.extras;
        int mode = builder.adRequest.mode;
        List<String> keywordList = builder.adRequest.keywords;
        boolean testing = builder.adRequest.testing;
        int tag = builder.adRequest.tag;
        // Restricted is true if either the request or the builder sets it; for example, false from
        // the request and true from the builder gives true.
        boolean restricted = builder.adRequest.restricted || builder.restricted;
        String label = builder.adRequest.label;
        SearchParams searchParams = builder.adRequest.searchParams;
        Location location = builder.adRequest.location;
        String url = builder.adRequest.url;
        Bundle networkExtras = builder.adRequest.networkExtras;
        Bundle customExtras = builder.adRequest.customExtras;
        List<String> exclusions = builder.adRequest.exclusions;
        String agent = builder.adRequest.agent;
        String packageName = builder.adRequest.packageName;
        boolean familyFlag = builder.adRequest.familyFlag;
        ConsentInfo consentInfo = builder.adRequest.consentInfo;
        int origin = builder.adRequest.origin;
        String rating = builder.adRequest.rating;
        List<String> urls = builder.adRequest.urls;
        int timeout = builder.adRequest.timeout;
        String payload = builder.adRequest.payload;
        // A new AdRequestData is built instead of reusing the builder's. It carries every field
        // unchanged except the merged restricted flag and the timeout, which passes through g_2.v
        // first.
        this.adRequest = new AdRequestData(version, timeMillis, extras, mode, keywordList, testing, tag, restricted, label, searchParams, location, url, networkExtras, customExtras, exclusions, agent, packageName, familyFlag, consentInfo, origin, rating, urls, com.google.android.gms.ads.internal.util.g_2.v(timeout), payload);
        NativeAdData nativeData = builder.nativeAdData;
        // Prefers the builder's native data, then the native data of the builder's publisher
        // request, else null. This runs before the publisher request is resolved below, so native
        // data can still come from a publisher request that is then dropped because keywords are
        // null.
        this.nativeAdData = nativeData == null ? builder.publisherRequest != null ? builder.publisherRequest.nativeAdData : null : nativeData;
        this.keywords = builder.keywords;
        this.testDevices = builder.testDevices;
        // A publisher request is only kept when keywords are present; a default one is built if none was given.
        if (this.keywords == null) {
            this.publisherRequest = null;
        } else if (builder.publisherRequest == null) {
            formats.FormatOptions.Builder optionsBuilder = new formats.FormatOptions.Builder();
            this.publisherRequest = new PublisherRequest(new formats.FormatOptions(optionsBuilder));
        } else {
            this.publisherRequest = builder.publisherRequest;
        }
        this.adListener = builder.adListener;
        this.adCount = builder.adCount;
        this.appEventListener = builder.appEventListener;
        this.adRenderListener = builder.adRenderListener;
        this.adCallback = builder.adCallback;
        this.adView = builder.adView;
        // Built as a new VideoSettings from the builder's video options rather than assigned
        // directly.
        this.videoOptions = new video.VideoSettings(builder.videoOptions);
        this.manualImpressions = builder.manualImpressions;
        this.downloader = builder.downloader;
    }

    /**
     * Looks up a delay listener from the render options first; when they are set, the app-event
     * options are never consulted, even if the render options carry no binder. Returns null when
     * neither option object is set or when the chosen one holds a null binder.
     */
    public final ShouldDelayBannerRenderingListener getShouldDelayListener() {
        ShouldDelayBannerRenderingListener listener = null;
        if (this.adRenderListener == null && this.appEventListener == null) {
            return null;
        }
        if (this.adRenderListener != null) {
            IBinder binder = this.adRenderListener.delayListenerBinder;
            if (binder != null) {
                // Standard Binder pattern: when queryLocalInterface returns an object of the
                // listener type it is used directly, otherwise a proxy is wrapped around the
                // binder.
                IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
                if (localInterface instanceof ShouldDelayBannerRenderingListener) {
                    listener = (ShouldDelayBannerRenderingListener) localInterface;
                } else {
                    listener = new ShouldDelayBannerRenderingListenerProxy(binder);
                }
            }
            return listener;
        }
        // Reached only when the render options are null, so the check above guarantees the
        // app-event options are non-null here.
        IBinder binder = this.appEventListener.delayListenerBinder;
        if (binder != null) {
            IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IShouldDelayBannerRenderingListener");
            if (localInterface instanceof ShouldDelayBannerRenderingListener) {
                listener = (ShouldDelayBannerRenderingListener) localInterface;
            } else {
                listener = new ShouldDelayBannerRenderingListenerProxy(binder);
            }
        }
        return listener;
    }
}
