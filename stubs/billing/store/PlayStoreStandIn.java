// Stand-in for the Play Store's in-app billing service (package com.android.vending). It takes no
// payment and holds no purchase; only a test's own call sets a buy intent or adds a purchase.
package billing.store;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.PendingIntent;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PlayStoreStandIn extends Service implements BillingStore {
    private final List<JSONObject> purchases = new ArrayList<>();
    private final Binder binder = new Binder();
    private PendingIntent buyIntent;

    public PlayStoreStandIn() {
        binder.attachInterface(this, BillingStore.DESCRIPTOR);
    }

    // Installs the store on the Robolectric host: the package manager finds its billing service
    // and binding to it connects to this store.
    public static PlayStoreStandIn register(Application app) {
        PlayStoreStandIn store = new PlayStoreStandIn();
        store.attachBaseContext(app);
        ComponentName name = new ComponentName("com.android.vending", PlayStoreStandIn.class.getName());
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(name);
        shadowOf(app.getPackageManager()).addIntentFilterForService(name,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        shadowOf(app).setComponentNameAndServiceForBindService(name, store.onBind(null));
        return store;
    }

    // A test's own call: the next buy requests answer with this buy intent.
    public synchronized void setBuyIntent(PendingIntent intent) {
        buyIntent = intent;
    }

    // A test's own call: the store holds a purchase of the SKU and reports it (PURCHASES_UPDATED).
    public synchronized void reportPurchase(String sku, String purchaseToken) {
        JSONObject purchase = new JSONObject(Map.of("productIds", List.of(sku), "purchaseToken", purchaseToken));
        purchases.add(purchase);
        Intent update = new Intent("com.android.vending.billing.PURCHASES_UPDATED");
        update.putExtra("RESPONSE_CODE", 0);
        update.putStringArrayListExtra("INAPP_PURCHASE_DATA_LIST", new ArrayList<>(List.of(purchase.toString())));
        sendBroadcast(update);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public IBinder asBinder() {
        return binder;
    }

    /**
     * Answers 0 for every version and type, where the store answers per capability, so every flag
     * the connection sets comes out true.
     */
    @Override
    public int isBillingSupported(int apiVersion, String packageName, String type) {
        return 0;
    }

    // Lists each requested SKU by id and type.
    @Override
    public Bundle getSkuDetails(String packageName, String type, Bundle skus) {
        ArrayList<String> details = new ArrayList<>();
        for (String sku : skus.getStringArrayList("ITEM_ID_LIST")) {
            details.add(new JSONObject(Map.of("productId", sku, "type", type, "packageName", packageName)).toString());
        }
        Bundle answer = new Bundle();
        answer.putStringArrayList("DETAILS_LIST", details);
        return answer;
    }

    /**
     * Ignores package and type: every held purchase is listed, where the store lists only the
     * requested type.
     */
    @Override
    public synchronized Bundle getPurchases(String packageName, String type) {
        ArrayList<String> list = new ArrayList<>();
        for (JSONObject purchase : purchases) {
            list.add(purchase.toString());
        }
        Bundle answer = new Bundle();
        answer.putStringArrayList("INAPP_PURCHASE_DATA_LIST", list);
        return answer;
    }

    // Without a buy intent set by a test: 3 (billing unavailable), nothing is bought.
    @Override
    public synchronized Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, Bundle extras) {
        Bundle answer = new Bundle();
        if (buyIntent == null) {
            answer.putInt("RESPONSE_CODE", 3);
            answer.putString("DEBUG_MESSAGE", "This store stand-in takes no payment.");
        } else {
            answer.putParcelable("BUY_INTENT", buyIntent);
        }
        return answer;
    }

    // 0 for a purchase the store holds, else 8 (item not owned).
    @Override
    public synchronized int acknowledgePurchase(String packageName, String purchaseToken) {
        for (JSONObject purchase : purchases) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                return 0;
            }
        }
        return 8;
    }
}
