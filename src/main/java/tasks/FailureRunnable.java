/*
 * Passes a failed task's exception to the listener that listenerOf(owner) returns, under that
 * listener's lock, and does nothing when the listener is null.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureCompletionListener;

public final class FailureRunnable implements Runnable {

    public final OnFailureCompletionListener owner;
    public final Task<?> task;

    public FailureRunnable(OnFailureCompletionListener owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        synchronized (OnFailureCompletionListener.lockOf(owner)) {
            if (OnFailureCompletionListener.listenerOf(owner) != null) {
                // checkNotNull throws if the task holds no exception, so this must only run for a
                // failed task, and any such throw happens while the lock is held.
                OnFailureCompletionListener.listenerOf(owner).onFailure(Preconditions.checkNotNull(task.getException()));
            }
        }
    }
}
