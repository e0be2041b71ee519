// Stand-in for the ad SDK's NativeAdData: a plain type (only the type is named).
package app.ads;

public class NativeAdData {
}
