// Stand-in for the ad SDK's AdOptions: a plain type (only the type is named).
package app.ads;

public class AdOptions {
}
