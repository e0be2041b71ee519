// Stand-in for the ad SDK's VideoHost: holds its video listener (null when none is set).
package app.ads;

public class VideoHost {
    public com.google.android.gms.internal.ads.p1_2 videoListener;
}
