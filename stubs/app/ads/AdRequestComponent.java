// Stand-in for the ad SDK's request component of a loaded ad type: a plain type.
package app.ads;

public interface AdRequestComponent<AdT> {
}
