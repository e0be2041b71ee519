// Stand-in for Play Billing's BillingClient: the two queries that the app's set-up listener calls.
package com.android.billingclient.api;

import billing.SkuDetailsParams;
import billing.SkuDetailsResponseListener;

public abstract class BillingClient {
    // Looks up SKU details and hands them to the listener.
    public abstract void b(SkuDetailsParams params, SkuDetailsResponseListener listener);

    // Lists the purchases that the store holds for the type ("inapp").
    public abstract Purchase.QueryResult a(String skuType);
}
