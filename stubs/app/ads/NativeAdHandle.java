// Stand-in for the ad SDK's NativeAdHandle: a plain type (only the type is named).
package app.ads;

public class NativeAdHandle {
}
