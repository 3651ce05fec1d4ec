// Stand-in for Google Play Billing, which no registry serves: hears the connection to billing set up or drop.
package com.android.billingclient.api;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
