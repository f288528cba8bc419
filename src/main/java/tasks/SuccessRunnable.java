/*
 * Passes a successful task's result to the listener that listenerOf(owner) returns, under that
 * listener's lock, and skips a null listener.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessCompletionListener;

public final class SuccessRunnable implements Runnable {

    public final OnSuccessCompletionListener owner;
    public final Task<?> task;

    public SuccessRunnable(OnSuccessCompletionListener owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        synchronized (OnSuccessCompletionListener.lockOf(owner)) {
            if (OnSuccessCompletionListener.listenerOf(owner) != null) {
                // The result is read inside the lock just before delivery; on a task that has not
                // succeeded, getResult would throw instead of delivering.
                OnSuccessCompletionListener.listenerOf(owner).onSuccess(task.getResult());
            }
        }
    }
}
