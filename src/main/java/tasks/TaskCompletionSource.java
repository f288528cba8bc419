/*
 * A Task that is also its own completion source. A producer calls one of the set, trySet or cancel
 * methods once, and consumers read the state or register listeners and continuations. All state
 * sits under one lock, and listener callbacks run outside it. Each listener is taken off the queue
 * exactly once and handed this task. Methods without an executor use the main-thread executor.
 * Each continuation method returns a fresh task that its listener receives.
 */
package tasks;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.ContinueWithCompletionListener;
import com.google.android.gms.tasks.ContinueWithTaskCompletionListener;
import com.google.android.gms.tasks.DuplicateTaskCompletionException;
import com.google.android.gms.tasks.OnCanceledCompletionListener;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnCompleteCompletionListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureCompletionListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessCompletionListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnSuccessTaskCompletionListener;
import com.google.android.gms.tasks.RuntimeExecutionException;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The task itself: completes once with a result, an exception or cancellation, and then hands
 * itself to every queued listener (listeners added later are told at once).
 */
public final class TaskCompletionSource<T> extends Task<T> {

    /**
     * Guards every field below and the listener queue. It is held only briefly and never while a
     * listener runs.
     */
    private final Object lock = new Object();
    /**
     * Listeners waiting for completion; a listener leaves the queue when flush polls it.
     */
    private final Queue<TaskListener> listeners = new ArrayDeque<>();
    /**
     * Set by the first completing call and never reset; canceled, result and exception are only
     * written together with it.
     */
    private boolean complete;
    private boolean canceled;
    private T result;
    private Exception exception;

    @Override
    public boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (lock) {
            // A task completed with a null result is still successful; a canceled one has no
            // exception yet is not.
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public T getResult() {
        synchronized (lock) {
            // Throws IllegalStateException before completion and CancellationException after
            // cancel, before any exception is looked at.
            checkComplete();
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Override
    public <X extends Throwable> T getResult(@NonNull Class<X> exceptionType) throws X {
        synchronized (lock) {
            checkComplete();
            // isInstance is false for a null exception, so a successful task skips both throws.
            // Example: a stored IOException with IOException.class is rethrown as is; with
            // IllegalStateException.class it is wrapped in RuntimeExecutionException.
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new RuntimeExecutionException(exception);
            }
            return result;
        }
    }

    @Nullable
    @Override
    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    private void checkComplete() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (canceled) {
            throw new CancellationException("Task is already canceled.");
        }
    }

    /**
     * The first completion wins: a second set call throws DuplicateTaskCompletionException, while
     * the try form just returns false.
     */
    public void setResult(T value) {
        if (!trySetResult(value)) {
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    public boolean trySetResult(T value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        // Called outside the lock, so listeners that read this task can take the lock themselves.
        flush();
        return true;
    }

    public void setException(@NonNull Exception error) {
        if (!trySetException(error)) {
            throw DuplicateTaskCompletionException.of(this);
        }
    }

    public boolean trySetException(@NonNull Exception error) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            // result stays null; only the exception marks the failure.
            complete = true;
            exception = error;
        }
        flush();
        return true;
    }

    /** Cancels the task unless it is already complete; returns whether it did. */
    public boolean cancel() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            // Both flags are set and the exception stays null, so getResult throws
            // CancellationException.
            complete = true;
            canceled = true;
        }
        flush();
        return true;
    }

    /**
     * Returns returned, so continuations hand back their new task. Either the adding thread or the
     * completing thread delivers the listener. If complete was false under the lock, the later
     * completion's flush polls it; if it was true, the flush here does.
     */
    private <R> Task<R> listen(TaskListener listener, Task<R> returned) {
        boolean done;
        synchronized (lock) {
            listeners.add(listener);
            done = complete;
        }
        if (done) {
            flush();
        }
        return returned;
    }

    /** A listener tied to an activity is dropped when the activity stops. */
    private Task<T> listen(Activity activity, TaskListener listener) {
        // of reuses one callback per activity, so all of that activity's listeners are canceled at
        // its stop. The listener is also queued here as usual.
        ActivityStopCallback.of(activity).add(listener);
        return listen(listener, this);
    }

    /**
     * Polls one listener at a time under the lock and calls it after releasing the lock. Two
     * threads flushing at once share the queue, and poll hands each listener to only one of them.
     */
    private void flush() {
        while (true) {
            TaskListener next;
            synchronized (lock) {
                next = listeners.poll();
            }
            if (next == null) {
                return;
            }
            next.onTaskComplete(this);
        }
    }

    @NonNull
    @Override
    public Task<T> addOnSuccessListener(@NonNull OnSuccessListener<? super T> listener) {
        // Defaults to the main-thread executor; the activity overloads below use it too.
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<T> addOnSuccessListener(@NonNull Activity activity, @NonNull OnSuccessListener<? super T> listener) {
        // Uses the main-thread executor and is registered with the activity's stop callback before
        // being queued.
        return listen(activity, new OnSuccessCompletionListener(TaskExecutors.MAIN_THREAD, listener));
    }

    @NonNull
    @Override
    public Task<T> addOnSuccessListener(@NonNull Executor executor, @NonNull OnSuccessListener<? super T> listener) {
        return listen(new OnSuccessCompletionListener(executor, listener), this);
    }

    @NonNull
    @Override
    public Task<T> addOnFailureListener(@NonNull OnFailureListener listener) {
        return addOnFailureListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<T> addOnFailureListener(@NonNull Activity activity, @NonNull OnFailureListener listener) {
        return listen(activity, new OnFailureCompletionListener(TaskExecutors.MAIN_THREAD, listener));
    }

    @NonNull
    @Override
    public Task<T> addOnFailureListener(@NonNull Executor executor, @NonNull OnFailureListener listener) {
        return listen(new OnFailureCompletionListener(executor, listener), this);
    }

    @NonNull
    @Override
    public Task<T> addOnCompleteListener(@NonNull OnCompleteListener<T> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<T> addOnCompleteListener(@NonNull Activity activity, @NonNull OnCompleteListener<T> listener) {
        return listen(activity, new OnCompleteCompletionListener(TaskExecutors.MAIN_THREAD, listener));
    }

    @NonNull
    @Override
    public Task<T> addOnCompleteListener(@NonNull Executor executor, @NonNull OnCompleteListener<T> listener) {
        return listen(new OnCompleteCompletionListener(executor, listener), this);
    }

    @NonNull
    @Override
    public Task<T> addOnCanceledListener(@NonNull OnCanceledListener listener) {
        return addOnCanceledListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @NonNull
    @Override
    public Task<T> addOnCanceledListener(@NonNull Activity activity, @NonNull OnCanceledListener listener) {
        return listen(activity, new OnCanceledCompletionListener(TaskExecutors.MAIN_THREAD, listener));
    }

    @NonNull
    @Override
    public Task<T> addOnCanceledListener(@NonNull Executor executor, @NonNull OnCanceledListener listener) {
        return listen(new OnCanceledCompletionListener(executor, listener), this);
    }

    @NonNull
    @Override
    public <R> Task<R> continueWith(@NonNull Continuation<T, R> continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    @NonNull
    @Override
    public <R> Task<R> continueWith(@NonNull Executor executor, @NonNull Continuation<T, R> continuation) {
        // The continuation listener is given next, and next is returned, so callers chain on the
        // continuation's task, not on this one.
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        return listen(new ContinueWithCompletionListener(executor, continuation, next), next);
    }

    @NonNull
    @Override
    public <R> Task<R> continueWithTask(@NonNull Continuation<T, Task<R>> continuation) {
        return continueWithTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    @NonNull
    @Override
    public <R> Task<R> continueWithTask(@NonNull Executor executor, @NonNull Continuation<T, Task<R>> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        // Same shape as continueWith: a fresh task is handed to the listener and returned.
        return listen(new ContinueWithTaskCompletionListener(executor, continuation, next), next);
    }

    @NonNull
    @Override
    public <R> Task<R> onSuccessTask(@NonNull SuccessContinuation<T, R> continuation) {
        return onSuccessTask(TaskExecutors.MAIN_THREAD, continuation);
    }

    @NonNull
    @Override
    public <R> Task<R> onSuccessTask(@NonNull Executor executor, @NonNull SuccessContinuation<T, R> continuation) {
        TaskCompletionSource<R> next = new TaskCompletionSource<>();
        // Again a fresh task carries the continuation's outcome and is returned to the caller.
        return listen(new OnSuccessTaskCompletionListener(executor, continuation, next), next);
    }
}
