// Stand-in for Play Billing's receiver of the store's PURCHASES_UPDATED broadcast: hands the
// purchases to the client's PurchasesUpdatedListener.
package billing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.android.billingclient.api.Purchase;

import logging.BillingLog;

public class BillingBroadcastReceiver extends BroadcastReceiver {
    public final BillingBroadcastManager manager;
    public PurchasesUpdatedListener listener;
    public boolean registered;

    public BillingBroadcastReceiver(BillingBroadcastManager manager, PurchasesUpdatedListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Keeps only the response code; Play Billing's receiver also reads the extras' debug
        // message.
        BillingResult result = new BillingResult();
        result.responseCode = BillingLog.getResponseCode(intent.getExtras(), "BillingBroadcastManager");
        listener.onPurchasesUpdated(result, Purchase.listOf(intent.getExtras()));
    }
}
