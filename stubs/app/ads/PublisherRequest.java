// Stand-in for the ad SDK's publisher request: made from format options, carries native ad data.
package app.ads;

public class PublisherRequest {
    public NativeAdData nativeAdData;

    public PublisherRequest(formats.FormatOptions options) {
    }
}
