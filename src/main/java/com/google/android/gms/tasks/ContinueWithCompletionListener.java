/*
 * Completion listener that, on any outcome of the watched task, queues a TaskRunnable on the given
 * executor. The continuation and the next task are passed in at construction and are never read by
 * this class itself.
 */
package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import tasks.TaskCompletionSource;
import tasks.TaskListener;
import tasks.TaskRunnable;

/**
 * continueWith: runs the continuation on the executor and completes the next task with what it
 * returns.
 */
public final class ContinueWithCompletionListener<T, R> implements TaskListener {

    private final Executor executor;
    private final Continuation<T, R> continuation;
    private final TaskCompletionSource<R> next;

    public ContinueWithCompletionListener(Executor executor, Continuation<T, R> continuation, TaskCompletionSource<R> next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    /**
     * Static accessor for the private continuation, so code outside this class can reach it
     * through the listener instance.
     */
    public static Continuation continuationOf(ContinueWithCompletionListener owner) {
        return owner.continuation;
    }

    public static TaskCompletionSource nextOf(ContinueWithCompletionListener owner) {
        return owner.next;
    }

    @Override
    public void onTaskComplete(Task<?> task) {
        // Runs for success, failure and cancellation alike, and always off the calling thread via
        // the executor.
        executor.execute(new TaskRunnable(this, task));
    }
}
