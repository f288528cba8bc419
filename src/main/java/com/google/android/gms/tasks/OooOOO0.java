package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import tasks.FailureRunnable;
import tasks.TaskListener;

/**
 * Calls the failure listener on its executor when the task failed.
 */
public final class OooOOO0 implements TaskListener {

    private final Executor executor;
    private final Object lock = new Object();
    private OnFailureListener listener;

    public OooOOO0(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    public static OnFailureListener OooO00o(OooOOO0 owner) {
        return owner.listener;
    }

    public static Object OooO0O0(OooOOO0 owner) {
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
        if (!task.isSuccessful() && !task.isCanceled()) {
            executor.execute(new FailureRunnable(this, task));
        }
    }
}
