// Stand-in for the ad SDK's FullScreenAdListener: a plain type (only the type is named).
package app.ads;

public interface FullScreenAdListener {
}
