/*
 * Logs a billing event built from f_2.i with codes 24 and 9 through the client's event logger,
 * then passes that same result to the listener with the list from zzu.zzk().
 */
package billing.client;

import com.google.android.gms.internal.play_billing.zzu;

public final class EmptyListDeliveryRunnable implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final com.applovin.exoplayer2.a.a0_2 listener;

    public EmptyListDeliveryRunnable(com.android.billingclient.api.a_2 client, com.applovin.exoplayer2.a.a0_2 listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.a_2 client = this.client;
        com.applovin.exoplayer2.a.a0_2 listener = this.listener;
        BillingEventLogger eventLogger = client.x;
        // One result object serves both the log entry and the listener, so both report the same
        // outcome.
        com.android.billingclient.api.c_2 billingResult = com.android.billingclient.api.f_2.i;
        eventLogger.logBillingEvent(com.facebook.appevents.l_2.x(24, 9, billingResult));
        listener.b(billingResult, zzu.zzk());
    }
}
