/*
 * Per-listener wrapper for completion callbacks. It queues a CompleteRunnable on the executor
 * whenever the task is complete, whatever its outcome, unless the listener was cleared.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import tasks.CompleteRunnable;
import tasks.TaskListener;

/**
 * Calls the complete listener on its executor for every outcome.
 */
public final class OnCompleteCompletionListener implements TaskListener {

    private final Executor executor;
    private final Object lock = new Object();
    private OnCompleteListener listener;

    public OnCompleteCompletionListener(Executor executor, OnCompleteListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnCompleteListener listenerOf(OnCompleteCompletionListener owner) {
        return owner.listener;
    }

    public static Object lockOf(OnCompleteCompletionListener owner) {
        return owner.lock;
    }

    /**
     * Clears the listener under lock; a runnable already queued may then find it null through
     * listenerOf.
     */
    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public void onTaskComplete(Task<?> task) {
        // A task that is not yet complete is skipped, and nothing is queued for it.
        if (task.isComplete()) {
            executor.execute(new CompleteRunnable(this, task));
        }
    }
}
