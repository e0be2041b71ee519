// Stand-in for the ad SDK's BannerAdListener: a plain type (only the type is named).
package app.ads;

public interface BannerAdListener {
}
