// Stand-in for the mobile ads SDK's show error: the ad service is not rebuilt.
package ads;

public class ShowError {
    public final String message;

    public ShowError(String message) {
        this.message = message;
    }
}
