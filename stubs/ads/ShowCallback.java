// Stand-in for the mobile ads SDK's full-screen show callback: the ad service is not rebuilt.
package ads;

public abstract class ShowCallback {
    public void onShowFailed(ShowError error) {
    }

    public void onDismissed() {
    }

    public void onShown() {
    }
}
