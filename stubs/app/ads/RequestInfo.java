// Stand-in for the ad SDK's RequestInfo: a plain type (only the type is named).
package app.ads;

public class RequestInfo {
}
