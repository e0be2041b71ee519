// Stand-in for the ad SDK's InitializationListener: a plain type (only the type is named).
package app.ads;

public interface InitializationListener {
}
