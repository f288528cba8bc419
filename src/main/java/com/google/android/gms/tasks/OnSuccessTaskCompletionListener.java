/*
 * Completion listener for onSuccessTask. It queues a CancellableContinuationRunnable on the
 * executor for any outcome. It also serves as the success, failure and cancel listener that
 * mirrors a task's outcome onto next.
 */
package com.google.android.gms.tasks;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import tasks.CancellableContinuationRunnable;
import tasks.TaskCompletionSource;
import tasks.TaskListener;

/**
 * onSuccessTask: hands the result to the continuation on the executor, then completes the next
 * task from the task the continuation returned.
 */
public final class OnSuccessTaskCompletionListener<T, R> implements TaskListener, OnSuccessListener<R>, OnFailureListener, OnCanceledListener {

    private final Executor executor;
    private final SuccessContinuation<T, R> continuation;
    private final TaskCompletionSource<R> next;

    public OnSuccessTaskCompletionListener(Executor executor, SuccessContinuation<T, R> continuation, TaskCompletionSource<R> next) {
        this.executor = executor;
        this.continuation = continuation;
        this.next = next;
    }

    /**
     * Static accessor for the continuation. Unlike the other continuation listeners, this class
     * has no accessor for next.
     */
    public static SuccessContinuation continuationOf(OnSuccessTaskCompletionListener owner) {
        return owner.continuation;
    }

    @Override
    public void onTaskComplete(Task<?> task) {
        // No outcome check happens here; failed and canceled tasks are queued too.
        executor.execute(new CancellableContinuationRunnable(this, task));
    }

    /**
     * The three callbacks complete next exactly as the observed task ended: with its result, its
     * exception or a cancellation.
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
