/*
 * Keeps the context together with a BillingServiceConnection, which is given this holder, the
 * state object and the event logger when it is created.
 */
package billing.client;

import android.content.Context;

public final class BillingServiceHolder {
    public final Context context;
    public final BillingServiceConnection connection;

    public BillingServiceHolder(Context context, androidx.constraintlayout.core.state.e state, BillingEventLogger eventLogger) {
        this.context = context;
        connection = new BillingServiceConnection(this, state, eventLogger);
    }
}
