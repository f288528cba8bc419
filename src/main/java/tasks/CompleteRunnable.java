/*
 * Hands a finished task to the listener that listenerOf(owner) returns, taking that listener's
 * lock first and skipping the call when the listener is null.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnCompleteCompletionListener;

public final class CompleteRunnable implements Runnable {

    public final OnCompleteCompletionListener owner;
    public final Task<?> task;

    public CompleteRunnable(OnCompleteCompletionListener owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // Checking and calling under one lock means a listener removed under that lock cannot be
        // called halfway through its removal.
        synchronized (OnCompleteCompletionListener.lockOf(owner)) {
            if (OnCompleteCompletionListener.listenerOf(owner) != null) {
                OnCompleteCompletionListener.listenerOf(owner).onComplete(task);
            }
        }
    }
}
