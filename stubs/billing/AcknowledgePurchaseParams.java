// Stand-in for Play Billing's AcknowledgePurchaseParams: the purchase to acknowledge.
package billing;

public class AcknowledgePurchaseParams {
    public String purchaseToken;
}
