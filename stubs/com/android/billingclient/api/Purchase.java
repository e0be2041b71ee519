// Stand-in for Play Billing's Purchase: the store's purchase JSON.
package com.android.billingclient.api;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public final JSONObject c;

    public Purchase(String json) throws JSONException {
        c = new JSONObject(json);
    }

    // The purchased SKUs.
    public ArrayList<String> a() {
        // No fallback to a single productId field, so without productIds this throws, where the
        // library's getSkus falls back to it.
        ArrayList<String> skus = new ArrayList<>();
        JSONArray ids = c.optJSONArray("productIds");
        for (int i = 0; i < ids.length(); i++) {
            skus.add(ids.optString(i));
        }
        return skus;
    }

    // The purchases in a store answer (INAPP_PURCHASE_DATA_LIST).
    public static List<Purchase> listOf(Bundle answer) {
        List<Purchase> purchases = new ArrayList<>();
        try {
            for (String json : answer.getStringArrayList("INAPP_PURCHASE_DATA_LIST")) {
                purchases.add(new Purchase(json));
            }
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        return purchases;
    }

    // The answer of BillingClient.a(type).
    public static class QueryResult {
        public List<Purchase> a;
    }
}
