// Stand-in for the mobile ads SDK's ad request: the ad service is not rebuilt.
package request;

public class AdRequest {
    public AdRequest(Builder builder) {
    }

    public static class Builder {
    }
}
