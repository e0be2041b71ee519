// Stand-in for Play Billing's result of a purchase flow: a BillingResult that the client hands
// to its PurchasesUpdatedListener.
package billing;

public class PurchaseResult extends BillingResult {
}
