/*
 * Per-listener wrapper for cancellation callbacks. cancel() clears the listener under lock, and
 * onTaskComplete queues a CancelRunnable on the executor only for canceled tasks.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import tasks.CancelRunnable;
import tasks.TaskListener;

/**
 * Calls the cancel listener on its executor when the task was canceled.
 */
public final class OnCanceledCompletionListener implements TaskListener {

    private final Executor executor;
    private final Object lock = new Object();
    private OnCanceledListener listener;

    public OnCanceledCompletionListener(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCanceledListener listenerOf(OnCanceledCompletionListener owner) {
        return owner.listener;
    }

    /**
     * Exposes the lock that guards listener. Any reader that must not race with cancel() has to
     * hold this same object.
     */
    public static Object lockOf(OnCanceledCompletionListener owner) {
        return owner.lock;
    }

    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public void onTaskComplete(Task<?> task) {
        // Successful and failed tasks are ignored, so nothing is queued for them.
        if (task.isCanceled()) {
            executor.execute(new CancelRunnable(this));
        }
    }
}
