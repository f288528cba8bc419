/*
 * Runnable that logs a warning naming the intent's action, then calls finish on the pending
 * broadcast.
 */
package app.broadcast;

import android.content.Intent;
import android.util.Log;

public final class TimeoutWarningTask implements Runnable {
    public final Intent intent;
    public final PendingBroadcast callback;

    public TimeoutWarningTask(PendingBroadcast callback, Intent intent) {
        this.callback = callback;
        this.intent = intent;
    }

    @Override
    public final void run() {
        String action = this.intent.getAction();
        // 61 is the length of the two fixed text pieces (41 plus 20), so the capacity fits the
        // message.
        Log.w("EnhancedIntentService", new StringBuilder(61 + String.valueOf(action).length()).append("Service took too long to process intent: ").append(action).append(" App may get closed.").toString());
        this.callback.finish();
    }
}
