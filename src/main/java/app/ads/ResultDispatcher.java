/*
 * Forwards a stored event and label to a receiver passed in as the result. Kind 0 calls onAdEvent
 * and any other kind calls onAdUpdate.
 */
package app.ads;

public final class ResultDispatcher implements ResultCallback {
    public final int kind;
    public final AdEventPayload source;

    public ResultDispatcher(AdEventPayload source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final void deliverResult(Object result) {
        switch (this.kind) {
            case 0:
                ((AdEventReceiver) result).onAdEvent((com.google.android.gms.internal.ads.w4) this.source.event, this.source.label);
                break;
            default:
                ((AdEventReceiver) result).onAdUpdate((com.google.android.gms.internal.ads.w4) this.source.event, this.source.label);
                break;
        }
    }
}
