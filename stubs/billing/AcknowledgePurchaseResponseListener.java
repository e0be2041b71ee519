// Stand-in for Play Billing's AcknowledgePurchaseResponseListener.
package billing;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
