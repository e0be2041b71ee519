// Stand-in for Play Billing's BillingResult: the response code of a billing call
// (0 OK, 3 billing unavailable, -1 service disconnected, -2 not supported, -3 timeout ...).
package billing;

public class BillingResult {
    public int responseCode;
}
