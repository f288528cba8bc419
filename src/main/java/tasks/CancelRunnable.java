/*
 * Delivers a canceled notification to whatever listener listenerOf(owner) returns, if any.
 */
package tasks;

import com.google.android.gms.tasks.OnCanceledCompletionListener;

public final class CancelRunnable implements Runnable {

    public final OnCanceledCompletionListener owner;

    public CancelRunnable(OnCanceledCompletionListener owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // The null check and the call happen under the same lock, so a listener cleared under that
        // lock is either called fully or not at all.
        synchronized (OnCanceledCompletionListener.lockOf(owner)) {
            if (OnCanceledCompletionListener.listenerOf(owner) != null) {
                OnCanceledCompletionListener.listenerOf(owner).onCanceled();
            }
        }
    }
}
