/*
 * Adapts a BillingTask to Callable by running it on call() and returning null. Any exception the
 * task throws propagates to the executor's Future.
 */
package app.billing.result;

import com.android.billingclient.api.BillingTask;

import java.util.concurrent.Callable;

public final class RunnableCallable implements Callable {

    public final BillingTask task;

    public RunnableCallable(BillingTask task) {
        this.task = task;
    }

    @Override
    public final Object call() throws Exception {
        task.run();
        return null;
    }
}
