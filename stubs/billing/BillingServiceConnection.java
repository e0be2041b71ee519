// Stand-in for Play Billing's connection to the store's billing service: on connect it asks the
// store what the client may use and ends the set-up.
package billing;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import billing.store.BillingStore;

import com.android.billingclient.api.BillingClientImpl;

import logging.BillingLog;

public class BillingServiceConnection implements ServiceConnection {
    public final BillingClientImpl client;
    public final BillingClientStateListener listener;
    public BillingStore service;

    public BillingServiceConnection(BillingClientImpl client, BillingClientStateListener listener) {
        this.client = client;
        this.listener = listener;
    }

    /**
     * Reports OK even if every isBillingSupported check fails; the library then reports
     * BILLING_UNAVAILABLE.
     */
    @Override
    public void onServiceConnected(ComponentName name, IBinder binder) {
        BillingLog.info("BillingClient", "Billing service connected.");
        service = (BillingStore) binder.queryLocalInterface(BillingStore.DESCRIPTOR);
        String packageName = client.e.getPackageName();
        client.h = service.isBillingSupported(3, packageName, "subs") == 0;
        client.j = service.isBillingSupported(6, packageName, "inapp") == 0;
        client.k = service.isBillingSupported(9, packageName, "inapp") == 0;
        client.m = service.isBillingSupported(12, packageName, "inapp") == 0;
        client.n = service.isBillingSupported(15, packageName, "inapp") == 0;
        client.o = service.isBillingSupported(17, packageName, "inapp") == 0;
        client.a = 2;
        listener.onBillingSetupFinished(BillingResults.OK);
    }

    /**
     * The state listener is not told; the library calls its onBillingServiceDisconnected.
     */
    @Override
    public void onServiceDisconnected(ComponentName name) {
        BillingLog.warn("BillingClient", "Billing service disconnected.");
        service = null;
        client.a = 0;
    }
}
