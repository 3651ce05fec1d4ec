/*
 * Clears n and y on the wrapped client's billingClient, logs a billing event built from f_2.i with
 * codes 24 and 6, then reports f_2.i as the setup result.
 */
package billing.client;

public final class ConnectionFailureRunnable implements Runnable {
    public final BillingClientImpl client;

    public ConnectionFailureRunnable(BillingClientImpl client) {
        this.client = client;
    }

    @Override
    public final void run() {
        BillingClientImpl client = this.client;
        // The fields are reset before notifying, so code reacting to the result sees the cleared
        // state.
        client.billingClient.n = 0;
        client.billingClient.y = null;
        client.billingClient.x.logBillingEvent(com.facebook.appevents.l_2.x(24, 6, com.android.billingclient.api.f_2.i));
        client.notifySetupResult(com.android.billingclient.api.f_2.i);
    }
}
