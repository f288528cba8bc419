package app.broadcast;

import android.content.BroadcastReceiver;
import android.content.Intent;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class PendingBroadcast {

    public final BroadcastReceiver.PendingResult pendingResult;

    public final ScheduledFuture<?> timeoutFuture;
    /**
     * Read and written only inside synchronized finish().
     */
    public boolean finished = false;
    public final Intent intent;

    public PendingBroadcast(Intent intent, BroadcastReceiver.PendingResult pendingResult, ScheduledExecutorService scheduledExecutor) {
        this.intent = intent;
        this.pendingResult = pendingResult;
        // Runs the timeout task if the broadcast is not finished within 9.5 seconds.
        this.timeoutFuture = scheduledExecutor.schedule(new TimeoutWarningTask(this, intent), 9500L, TimeUnit.MILLISECONDS);
    }

    /** Finishes the pending result once and cancels the timeout task. */
    public final synchronized void finish() {
        if (!this.finished) {
            // PendingResult.finish may be called only once; the flag ensures a second finish()
            // does nothing.
            this.pendingResult.finish();
            // cancel(false) lets a timeout task that has already started finish instead of
            // interrupting it.
            this.timeoutFuture.cancel(false);
            this.finished = true;
        }
    }
}
