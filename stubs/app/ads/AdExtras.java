// Stand-in for the ad SDK's AdExtras: a plain type (only the type is named).
package app.ads;

public class AdExtras {
}
