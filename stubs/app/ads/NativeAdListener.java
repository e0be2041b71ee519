// Stand-in for the ad SDK's NativeAdListener: a plain type (only the type is named).
package app.ads;

public interface NativeAdListener {
}
