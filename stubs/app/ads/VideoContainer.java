// Stand-in for the ad SDK's VideoContainer: holds its video listener (null when none is set).
package app.ads;

public class VideoContainer {
    public com.google.android.gms.internal.ads.p1_2 videoListener;
}
