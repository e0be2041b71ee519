// Stand-in for the ad SDK's AdViewListener: a plain type (only the type is named).
package app.ads;

public interface AdViewListener {
}
