// Stand-in for Play Billing's acknowledge timeout: tells the listener the store took too long.
package billing;

public class AcknowledgeTimeoutTask implements Runnable {
    private final AcknowledgePurchaseResponseListener listener;

    public AcknowledgeTimeoutTask(AcknowledgePurchaseResponseListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.onAcknowledgePurchaseResponse(BillingResults.SERVICE_TIMEOUT);
    }
}
