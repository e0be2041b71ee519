// Stand-in for the ad SDK's AdCallback: a plain type (only the type is named).
package app.ads;

public class AdCallback {
}
