/*
 * Per-listener wrapper for success callbacks. It queues a SuccessRunnable on the executor only
 * when the task succeeded, and cancel() clears the listener under its lock.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import tasks.SuccessRunnable;
import tasks.TaskListener;

/**
 * Calls the success listener on its executor when the task succeeded.
 */
public final class OnSuccessCompletionListener implements TaskListener {

    private final Executor executor;
    private final Object lock = new Object();
    private OnSuccessListener listener;

    public OnSuccessCompletionListener(Executor executor, OnSuccessListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnSuccessListener listenerOf(OnSuccessCompletionListener owner) {
        return owner.listener;
    }

    public static Object lockOf(OnSuccessCompletionListener owner) {
        return owner.lock;
    }

    /**
     * Sets listener to null while holding lock; the same object is exposed by lockOf for readers.
     */
    @Override
    public void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    @Override
    public void onTaskComplete(Task<?> task) {
        // Failed and canceled tasks both give false here, so neither of them is dispatched.
        if (task.isSuccessful()) {
            executor.execute(new SuccessRunnable(this, task));
        }
    }
}
