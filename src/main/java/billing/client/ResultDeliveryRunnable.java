/*
 * Logs a billing event built from f_2.i with codes 24 and 4 through the client's event logger,
 * then passes that same result and the holder's purchases to the listener's onResult.
 */
package billing.client;

public final class ResultDeliveryRunnable implements Runnable {
    public final com.android.billingclient.api.a_2 client;
    public final ProductDetailsListener listener;
    public final PurchasesHolder purchases;

    public ResultDeliveryRunnable(com.android.billingclient.api.a_2 client, PurchasesHolder purchases, ProductDetailsListener listener) {
        this.client = client;
        this.listener = listener;
        this.purchases = purchases;
    }

    @Override
    public final void run() {
        com.android.billingclient.api.a_2 client = this.client;
        ProductDetailsListener listener = this.listener;
        PurchasesHolder purchases = this.purchases;
        BillingEventLogger eventLogger = client.x;
        com.android.billingclient.api.c_2 billingResult = com.android.billingclient.api.f_2.i;
        eventLogger.logBillingEvent(com.facebook.appevents.l_2.x(24, 4, billingResult));
        // The holder's purchases field is read when the runnable runs, not when it is built, so
        // whatever it holds at that moment is delivered.
        listener.onResult(billingResult, purchases.purchases);
    }
}
