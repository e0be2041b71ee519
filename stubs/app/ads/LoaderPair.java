// Stand-in for the ad SDK's pair of an ad source and the loader over it.
package app.ads;

public class LoaderPair<R, AdT> {
    public final com.google.android.gms.internal.ads.r4 source;
    public final com.google.android.gms.internal.ads.u4 loader;

    public LoaderPair(com.google.android.gms.internal.ads.r4 source, com.google.android.gms.internal.ads.u4 loader) {
        this.source = source;
        this.loader = loader;
    }
}
