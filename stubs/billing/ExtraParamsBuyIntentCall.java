// Stand-in for Play Billing's buy intent request with extra parameters: asks the store for a
// buy intent bundle at the given API version, passing the extras the flow built.
package billing;

import android.os.Bundle;

import com.android.billingclient.api.BillingClientImpl;
import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

public class ExtraParamsBuyIntentCall implements Callable<Bundle> {
    private final BillingClientImpl client;
    private final int apiVersion;
    private final SkuDetails details;
    private final String skuType;
    private final Bundle extras;

    // The flow's params are already written into extras.
    public ExtraParamsBuyIntentCall(BillingClientImpl client, int apiVersion, SkuDetails details, String skuType,
            PurchaseFlowParams params, Bundle extras) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.details = details;
        this.skuType = skuType;
        this.extras = extras;
    }

    @Override
    public Bundle call() {
        return client.g.service.getBuyIntent(apiVersion, client.e.getPackageName(), details.a(), skuType, extras);
    }
}
