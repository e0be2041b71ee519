// Stand-in for the ad SDK's AdapterCallback: a plain type (only the type is named).
package app.ads;

public interface AdapterCallback {
}
