/*
 * Caches one LoaderPair per ad format, creating it on first request from settings read out of the
 * flag registry for that format. Later calls for the same format return the cached pair.
 */
package app.ads;

import android.content.Context;

import java.util.HashMap;

public final class LoaderRegistry {
    /**
     * Keyed by format; an entry is only added when absent and never replaced.
     */
    public final HashMap<com.google.android.gms.internal.ads.s4, LoaderPair<?, ?>> loaders = new HashMap<>();

    /**
     * Once a format is cached, the context and providers passed to later calls are ignored, so the
     * first caller's arguments decide the loader. The result is an unchecked cast, so callers must
     * use the same type parameters as when the pair was first stored.
     */
    public final <R extends AdRequestComponent<AdT>, AdT extends LoadedAd> LoaderPair<R, AdT> getOrCreateLoader(com.google.android.gms.internal.ads.s4 format, Context context, AdComponentProvider componentProvider, AdConfigurationProvider configurationProvider) {
        LoaderPair loader = this.loaders.get(format);
        if (loader == null) {
            // Rewarded, Interstitial and AppOpen each read their own capacity, timeout, interval,
            // settings, filter and policy flags; any other format leaves settings null and still
            // gets a loader built from it.
            com.google.android.gms.internal.ads.t4 settings = null;
            if (format == com.google.android.gms.internal.ads.s4.Rewarded) {
                Flag<Integer> capacityFlag = Flags.rewardedCapacity;
                FlagRegistry registry = FlagRegistry.instance;
                settings = new com.google.android.gms.internal.ads.t4(context, format, registry.reader.get(capacityFlag).intValue(), registry.reader.get(Flags.rewardedTimeout).intValue(), registry.reader.get(Flags.rewardedInterval).intValue(), registry.reader.get(Flags.rewardedSettings), registry.reader.get(Flags.rewardedFilter), registry.reader.get(Flags.rewardedPolicy));
            } else if (format == com.google.android.gms.internal.ads.s4.Interstitial) {
                Flag<Integer> capacityFlag = Flags.interstitialCapacity;
                FlagRegistry registry = FlagRegistry.instance;
                settings = new com.google.android.gms.internal.ads.t4(context, format, registry.reader.get(capacityFlag).intValue(), registry.reader.get(Flags.interstitialTimeout).intValue(), registry.reader.get(Flags.interstitialInterval).intValue(), registry.reader.get(Flags.interstitialSettings), registry.reader.get(Flags.interstitialFilter), registry.reader.get(Flags.interstitialPolicy));
            } else if (format == com.google.android.gms.internal.ads.s4.AppOpen) {
                Flag<Integer> capacityFlag = Flags.appOpenCapacity;
                FlagRegistry registry = FlagRegistry.instance;
                settings = new com.google.android.gms.internal.ads.t4(context, format, registry.reader.get(capacityFlag).intValue(), registry.reader.get(Flags.appOpenTimeout).intValue(), registry.reader.get(Flags.appOpenInterval).intValue(), registry.reader.get(Flags.appOpenSettings), registry.reader.get(Flags.appOpenFilter), registry.reader.get(Flags.appOpenPolicy));
            }
            com.google.android.gms.internal.ads.r4 source = new com.google.android.gms.internal.ads.r4(settings);
            loader = new LoaderPair(source, new com.google.android.gms.internal.ads.u4(source, componentProvider, configurationProvider));
            this.loaders.put(format, loader);
        }
        return (LoaderPair<R, AdT>) loader;
    }
}
