// Stand-in for the ad SDK's AdContext: a plain type (only the type is named).
package app.ads;

public class AdContext {
}
