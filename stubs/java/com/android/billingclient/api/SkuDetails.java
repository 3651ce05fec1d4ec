// Stand-in for Google Play Billing, which no registry serves: one product's details, read from its
// JSON.
package com.android.billingclient.api;

import org.json.JSONObject;

public class SkuDetails {
    private final String originalJson;
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) {
        this.originalJson = jsonSkuDetails;
        JSONObject parsed;
        try {
            parsed = new JSONObject(jsonSkuDetails);
        } catch (Exception e) {
            parsed = new JSONObject();
        }
        this.json = parsed;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getType() {
        return json.optString("type");
    }
}
