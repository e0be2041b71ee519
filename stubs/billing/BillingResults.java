// Stand-in for Play Billing's table of fixed BillingResults.
package billing;

public class BillingResults {
    public static final BillingResult OK = of(0);
    public static final BillingResult ALREADY_CONNECTED = of(0);
    public static final BillingResult ALREADY_CONNECTING = of(5);
    public static final BillingResult BILLING_UNAVAILABLE = of(3);
    public static final BillingResult INVALID_PURCHASE_TOKEN = of(5);
    public static final BillingResult NOT_SUPPORTED = of(-2);
    public static final BillingResult SERVICE_DISCONNECTED = of(-1);
    public static final BillingResult SERVICE_TIMEOUT = of(-3);

    /**
     * Sets only the response code; Play Billing's results also carry a debug message.
     */
    private static BillingResult of(int responseCode) {
        BillingResult result = new BillingResult();
        result.responseCode = responseCode;
        return result;
    }
}
