// Stand-in for Play Billing's BillingClientStateListener: told how the connection set-up ended.
package billing;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);
}
