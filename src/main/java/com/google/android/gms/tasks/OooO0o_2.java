package com.google.android.gms.tasks;

import java.util.concurrent.Executor;

import tasks.TaskCompletionSource;
import tasks.TaskListener;
import tasks.TaskRunnable;

/**
 * continueWith: runs the continuation on the executor and completes the next task with what it
 * returns.
 */
public final class OooO0o_2<T, R> implements TaskListener {

    private final Executor executor;
    private final Continuation<T, R> continuation;
    private final TaskCompletionSource<R> next;

    public OooO0o_2(Executor executor, Continuation<T, R> continuation, TaskCompletionSource<R> next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    public static Continuation OooO00o(OooO0o_2 owner) {
        return owner.continuation;
    }

    public static TaskCompletionSource OooO0O0(OooO0o_2 owner) {
        return owner.next;
    }

    @Override
    public void onTaskComplete(Task<?> task) {
        executor.execute(new TaskRunnable(this, task));
    }
}
