// Stand-in for Google Play Billing, which no registry serves: hears a purchase consumed, by its token.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
