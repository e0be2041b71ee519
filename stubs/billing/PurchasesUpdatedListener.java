// Stand-in for Play Billing's PurchasesUpdatedListener: told of new purchases and of failed
// purchase flows (then with no purchases).
package billing;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases);
}
