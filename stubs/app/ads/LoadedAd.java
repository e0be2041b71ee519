// Stand-in for the ad SDK's LoadedAd: a plain type (only the type is named).
package app.ads;

public interface LoadedAd {
}
