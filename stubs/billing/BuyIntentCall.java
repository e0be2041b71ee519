// Stand-in for Play Billing's buy intent request without extra parameters: asks the store for
// a buy intent bundle.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class BuyIntentCall implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final SkuDetails details;
    private final String skuType;

    public BuyIntentCall(BillingClientImpl client, SkuDetails details, String skuType) {
        this.client = client;
        this.details = details;
        this.skuType = skuType;
    }

    @Override
    public Bundle call() {
        return client.g.service.getBuyIntent(3, client.e.getPackageName(), details.a(), skuType, null);
    }
}
