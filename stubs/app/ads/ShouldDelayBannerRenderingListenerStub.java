// Stand-in for the ad SDK's should-delay-banner-rendering listener stub: only its static field is read.
package app.ads;

public class ShouldDelayBannerRenderingListenerStub {
    public static int descriptorId;
}
