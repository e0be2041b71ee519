// Stand-in for the ad SDK's AdComponentProvider: a plain type (only the type is named).
package app.ads;

public class AdComponentProvider {
}
