// Stand-in for Play Billing's acknowledge request: asks the store to acknowledge the purchase
// and reports the answer to the listener on the client's main thread handler.
package billing;

import com.android.billingclient.api.BillingClientImpl;

import java.util.concurrent.Callable;

public class AcknowledgeTask implements Callable<Void> {
    private final BillingClientImpl client;
    private final AcknowledgePurchaseParams params;
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTask(BillingClientImpl client, AcknowledgePurchaseParams params,
            AcknowledgePurchaseResponseListener listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    /**
     * An exception here stays in the Future and the listener hears nothing; the library reports
     * SERVICE_DISCONNECTED to the listener instead.
     */
    @Override
    public Void call() {
        final BillingResult result = new BillingResult();
        result.responseCode = client.g.service.acknowledgePurchase(client.e.getPackageName(), params.purchaseToken);
        client.d().post(new Runnable() {
            @Override
            public void run() {
                listener.onAcknowledgePurchaseResponse(result);
            }
        });
        return null;
    }
}
