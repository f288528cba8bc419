/*
 * Acts as a deadline check for an async task. If the stored Future has not finished, run() cancels
 * it with interruption, logs a warning and then runs the optional onTimeout callback.
 */
package app.billing.result;

import com.google.android.gms.internal.play_billing.BillingLogger;

import java.util.concurrent.Future;

public final class FutureTimeoutTask implements Runnable {
    public final Future future;
    public final Runnable onTimeout;

    public FutureTimeoutTask(Future future, Runnable onTimeout) {
        this.future = future;
        this.onTimeout = onTimeout;
    }

    @Override
    public final void run() {
        if (!future.isDone() && !future.isCancelled()) {
            future.cancel(true);
            BillingLogger.warn("BillingClient", "Async task is taking too long, cancel it!");
            if (onTimeout != null) {
                onTimeout.run();
            }
        }
    }
}
