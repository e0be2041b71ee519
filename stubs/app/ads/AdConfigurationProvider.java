// Stand-in for the ad SDK's AdConfigurationProvider: a plain type (only the type is named).
package app.ads;

public class AdConfigurationProvider {
}
