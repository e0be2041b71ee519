/*
 * Declares the binder calls a client makes on a mediation adapter: reading adapter and SDK
 * versions and the unified native ad, initializing, loading each ad format, checking a wrapped
 * view's state and passing custom data. Because it extends IInterface, an implementation can be
 * handed across a binder.
 */
package app.ads;

import android.os.Bundle;
import android.os.IInterface;

import wrapper.IWrappedObject;

/**
 * Binder interface through which ads are requested from a mediation adapter.
 */
public interface NativeAdLoaderService extends IInterface {

  com.google.android.gms.internal.ads.t0_2 getAdapterVersion();

  NativeAdHandle getUnifiedNativeAd();

  com.google.android.gms.internal.ads.t0_2 getSdkVersion();

  /**
   * Unlike the load calls, this takes no ad unit or request id, and the context arrives wrapped
   * rather than as an Android object.
   */
  void initialize(IWrappedObject context, String appId, Bundle params, Bundle extras, AdOptions options, InitializationListener listener);

  void loadRewardedInterstitialAd(String adUnitId, String requestId, AdRequestParcel request, IWrappedObject wrapper, AdViewListener listener, AdapterCallback callback, AdOptions options);

  void loadNativeAd(String adUnitId, String requestId, AdRequestParcel request, IWrappedObject wrapper, NativeAdListener listener, AdapterCallback callback);

  void loadAdWithSignals(String adUnitId, String requestId, AdRequestParcel request, IWrappedObject wrapper, AdViewListener listener, AdapterCallback callback, AdOptions options);

  void loadBannerAd(String adUnitId, String requestId, AdRequestParcel request, IWrappedObject wrapper, BannerAdListener listener, AdapterCallback callback);

  /**
   * This is the only load call that takes AdExtras; the rewarded-interstitial and signals loads
   * take AdOptions instead, and the others take neither.
   */
  void loadRewardedAd(String adUnitId, String requestId, AdRequestParcel request, IWrappedObject wrapper, FullScreenAdListener listener, AdapterCallback callback, AdExtras extras);

  boolean isWrappedViewValid(IWrappedObject wrapper);

  void loadInterstitialAd(String adUnitId, String requestId, AdRequestParcel request, IWrappedObject wrapper, FullScreenAdListener listener, AdapterCallback callback);

  /**
   * Shares NativeAdListener with loadNativeAd rather than having a listener type of its own.
   */
  void loadAppOpenAd(String adUnitId, String requestId, AdRequestParcel request, IWrappedObject wrapper, NativeAdListener listener, AdapterCallback callback);

  boolean isWrappedViewShown(IWrappedObject wrapper);

  void setCustomData(String customData);
}
