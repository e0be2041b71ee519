// Stand-in for the ad SDK's native format options and their builder: plain types.
package formats;

public class FormatOptions {
    public FormatOptions(Builder builder) {
    }

    public static class Builder {
    }
}
