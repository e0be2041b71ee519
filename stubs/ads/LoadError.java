// Stand-in for the mobile ads SDK's load error: the ad service is not rebuilt.
package ads;

public class LoadError {
    public final String message;

    public LoadError(String message) {
        this.message = message;
    }
}
