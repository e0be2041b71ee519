// Stand-in for Play Billing's SkuDetails: the store's JSON for one SKU.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    public final String a;
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        a = json;
        b = new JSONObject(json);
    }

    // SKU id
    public String a() {
        return b.optString("productId");
    }

    // SKU type ("inapp", "subs")
    public String b() {
        return b.optString("type");
    }

    // package name
    public String c() {
        return b.optString("packageName");
    }
}
