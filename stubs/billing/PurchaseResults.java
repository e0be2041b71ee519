// Stand-in for Play Billing's table of fixed purchase flow failures.
package billing;

public class PurchaseResults {
    public static final PurchaseResult SERVICE_DISCONNECTED = of(-1);
    public static final PurchaseResult SUBSCRIPTIONS_UNSUPPORTED = of(-2);
    public static final PurchaseResult EXTRA_PARAMS_UNSUPPORTED = of(-2);
    public static final PurchaseResult MULTI_ITEM_UNSUPPORTED = of(-2);
    public static final PurchaseResult OFFER_TOKEN_UNSUPPORTED = of(-2);
    public static final PurchaseResult TIMEOUT = of(-3);

    /**
     * Sets only the code; Play Billing results also carry a debug message.
     */
    private static PurchaseResult of(int responseCode) {
        PurchaseResult result = new PurchaseResult();
        result.responseCode = responseCode;
        return result;
    }
}
