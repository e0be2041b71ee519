// Stand-in for the Play Store's in-app billing service interface: what the billing client asks
// the store, behind the bound service's Binder (queryLocalInterface).
package billing.store;

import android.os.Bundle;
import android.os.IInterface;

public interface BillingStore extends IInterface {
    String DESCRIPTOR = "com.android.vending.billing.IInAppBillingService";

    int isBillingSupported(int apiVersion, String packageName, String type);

    Bundle getSkuDetails(String packageName, String type, Bundle skus);

    Bundle getPurchases(String packageName, String type);

    Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras);

    int acknowledgePurchase(String packageName, String purchaseToken);
}
