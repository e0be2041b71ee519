// Stand-in for the ad SDK's AdRequestParcel: a plain type (only the type is named).
package app.ads;

public class AdRequestParcel {
}
