// Stand-in for Play Billing's BillingFlowParams: what the buy button asks to purchase.
package billing;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public class PurchaseFlowParams {
    public boolean hasSkuPackageName;
    public String accountId;
    public String obfuscatedProfileId;
    public String oldSkuPurchaseToken;
    public int prorationMode;
    public List<SkuDetails> skuDetailsList;
    public boolean vrPurchaseFlow;
}
