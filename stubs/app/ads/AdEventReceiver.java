// Stand-in for the ad SDK's receiver of ad events and updates.
package app.ads;

public interface AdEventReceiver {
    void onAdEvent(com.google.android.gms.internal.ads.w4 event, String label);

    void onAdUpdate(com.google.android.gms.internal.ads.w4 event, String label);
}
