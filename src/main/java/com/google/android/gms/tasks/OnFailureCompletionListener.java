/*
 * Per-listener wrapper for failure callbacks. It queues a FailureRunnable on the executor for
 * failed tasks, and cancel() clears the listener under its lock.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import tasks.FailureRunnable;
import tasks.TaskListener;

/**
 * Calls the failure listener on its executor when the task failed.
 */
public final class OnFailureCompletionListener implements TaskListener {

    private final Executor executor;
    private final Object lock = new Object();
    private OnFailureListener listener;

    public OnFailureCompletionListener(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    /**
     * Static read of the listener, taken without the lock, so it can see null after cancel().
     */
    public static OnFailureListener listenerOf(OnFailureCompletionListener owner) {
        return owner.listener;
    }

    public static Object lockOf(OnFailureCompletionListener owner) {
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
        // A canceled task is also unsuccessful, so the second test keeps cancellations from
        // reaching failure listeners. Only genuine failures pass.
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new FailureRunnable(this, task));
        }
    }
}
