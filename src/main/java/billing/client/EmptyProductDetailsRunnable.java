/*
 * Logs a billing event built from f_2.i with codes 24 and 7, then calls the listener with that
 * result and a new empty ArrayList, so no product details are delivered.
 */
package billing.client;

import com.applovin.exoplayer2.a.m0_2;

import java.util.ArrayList;

public final class EmptyProductDetailsRunnable implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final m0_2 listener;

    public EmptyProductDetailsRunnable(com.android.billingclient.api.a_2 client, m0_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.a_2 client = this.client;
        m0_2 listener = this.listener;
        BillingEventLogger eventLogger = client.x;
        com.android.billingclient.api.c_2 billingResult = com.android.billingclient.api.f_2.i;
        eventLogger.logBillingEvent(com.facebook.appevents.l_2.x(24, 7, billingResult));
        // A fresh list is created on each run, so the listener can keep or change it without
        // affecting other callers.
        listener.a(billingResult, new ArrayList());
    }
}
