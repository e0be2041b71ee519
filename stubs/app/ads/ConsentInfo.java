// Stand-in for the ad SDK's ConsentInfo: a plain type (only the type is named).
package app.ads;

public class ConsentInfo {
}
