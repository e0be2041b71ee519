// Stand-in for the ad SDK's AdListenerRef: a plain type (only the type is named).
package app.ads;

public class AdListenerRef {
}
