// Stand-in for the ad SDK's result callback.
package app.ads;

public interface ResultCallback {
    void deliverResult(Object result);
}
