package app.billing.result;

import com.android.billingclient.api.OooOO0_2;

import java.util.concurrent.Callable;

/**
 * Adapts the task to Callable; call runs it and always returns null.
 */
public final class RunnableCallable implements Callable {

    public final OooOO0_2 task;

    public RunnableCallable(OooOO0_2 task) {
        this.task = task;
    }

    @Override
    public final Object call() throws Exception {
        task.OooO00o();
        return null;
    }
}
