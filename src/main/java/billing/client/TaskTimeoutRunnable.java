/*
 * Checks a Future once: if it has neither completed nor been cancelled, it cancels it with
 * interruption, logs a warning and runs the onTimeout callback.
 */
package billing.client;

import com.google.android.gms.internal.play_billing.zzb;

import java.util.concurrent.Future;

public final class TaskTimeoutRunnable implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public TaskTimeoutRunnable(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        Future future = this.future;
        Runnable onTimeout = this.onTimeout;
        if (future.isDone() || future.isCancelled()) {
            return;
        }
        future.cancel(true);
        zzb.zzj("BillingClient", "Async task is taking too long, cancel it!");
        // onTimeout may be null, in which case only the cancel and the warning happen.
        if (onTimeout != null) {
            onTimeout.run();
        }
    }
}
