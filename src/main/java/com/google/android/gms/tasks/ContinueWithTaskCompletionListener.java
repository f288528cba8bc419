/*
 * Completion listener for a continuation that returns a task. It queues a ContinuationRunnable on
 * the executor for any outcome. It also acts as the success, failure and cancel listener that
 * copies an outcome onto next.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.ContinuationRunnable;
import tasks.TaskCompletionSource;
import tasks.TaskListener;

/**
 * continueWithTask: runs the continuation on the executor, then completes the next task from
 * the task the continuation returned.
 */
public final class ContinueWithTaskCompletionListener<T, R> implements TaskListener, OnSuccessListener<R>, OnFailureListener, OnCanceledListener {

    private final Executor executor;
    private final Continuation<T, Task<R>> continuation;
    private final TaskCompletionSource<R> next;

    public ContinueWithTaskCompletionListener(Executor executor, Continuation<T, Task<R>> continuation, TaskCompletionSource<R> next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    /**
     * Static accessor for the private continuation, which this class never reads itself.
     */
    public static Continuation continuationOf(ContinueWithTaskCompletionListener owner) {
        return owner.continuation;
    }

    public static TaskCompletionSource nextOf(ContinueWithTaskCompletionListener owner) {
        return owner.next;
    }

    @Override
    public void onTaskComplete(Task<?> task) {
        // Dispatches without checking the outcome; any filtering by outcome is not done here.
        executor.execute(new ContinuationRunnable(this, task));
    }

    /**
     * Used when this object is registered on another task. A success result becomes next's result,
     * a failure becomes next's exception, and a cancellation cancels next, so next ends the same
     * way.
     */
    @Override
    public void onSuccess(R result) {
        next.setResult(result);
    }

    @Override
    public void onFailure(@NonNull Exception e) {
        next.setException(e);
    }

    @Override
    public void onCanceled() {
        next.cancel();
    }
}
