// Stand-in for Play Billing's ProxyBillingActivity: opens the store's buy screen (the BUY_INTENT
// PendingIntent) and closes when it returns. Purchases reach the app by the store's broadcast.
package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import logging.BillingLog;

public class ProxyBillingActivity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            startIntentSenderForResult(buyIntent.getIntentSender(), 100, new Intent(), 0, 0, 0);
        } catch (IntentSender.SendIntentException ex) {
            BillingLog.warn("ProxyBillingActivity", "Unable to launch the buy screen.");
            finish();
        }
    }

    /**
     * Ignores the result; the library's activity passes the purchase result on toward the
     * PurchasesUpdatedListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        finish();
    }
}
