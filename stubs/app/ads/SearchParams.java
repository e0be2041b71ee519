// Stand-in for the ad SDK's SearchParams: a plain type (only the type is named).
package app.ads;

public class SearchParams {
}
