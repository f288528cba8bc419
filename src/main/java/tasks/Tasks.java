/*
 * Builds tasks that are already completed, and tasks that complete once a set of tasks has.
 * whenAll attaches one Countdown to every input task as its success, failure and cancel listener,
 * and these run on the completing thread. When the Countdown's count reaches the number of tasks,
 * it settles the combined task. whenAllSuccess and whenAllComplete start from whenAll and run
 * their follow-up step on the main thread.
 */
package tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutionException;

/**
 * Makes tasks: already completed ones, and ones that complete when a set of tasks has.
 */
public final class Tasks {

    private Tasks() {
    }

    /** A task already completed with the result. */
    public static <T> Task<T> forResult(T result) {
        TaskCompletionSource<T> task = new TaskCompletionSource<>();
        task.setResult(result);
        return task;
    }

    /**
     * A task already failed with the given exception.
     */
    public static <T> Task<T> forException(@NonNull Exception e) {
        TaskCompletionSource<T> task = new TaskCompletionSource<>();
        task.setException(e);
        return task;
    }

    public static <T> Task<T> forCanceled() {
        TaskCompletionSource<T> task = new TaskCompletionSource<>();
        task.cancel();
        return task;
    }

    /**
     * Completes when every task has: fails if any failed, else is canceled if any was canceled,
     * else succeeds with null.
     */
    public static Task<Void> whenAll(Collection<? extends Task<?>> tasks) {
        // Null or empty input gives a task already succeeded with null. A Countdown with a total
        // of 0 would never be called, so the combined task would never complete.
        if (tasks == null || tasks.isEmpty()) {
            return forResult(null);
        }
        // Nulls are rejected before any listener is attached, so a bad collection leaves no
        // listener on the earlier tasks.
        for (Task<?> task : tasks) {
            if (task == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }
        TaskCompletionSource<Void> all = new TaskCompletionSource<>();
        // total is the collection size, duplicates included. A task listed twice gets two sets of
        // listeners and is counted twice, so the count still reaches total.
        Countdown countdown = new Countdown(tasks.size(), all);
        for (Task<?> task : tasks) {
            // DIRECT runs the counting on whichever thread completes each task. Countdown's lock
            // covers completions that arrive at the same time.
            task.addOnSuccessListener(TaskExecutors.DIRECT, countdown);
            task.addOnFailureListener(TaskExecutors.DIRECT, countdown);
            task.addOnCanceledListener(TaskExecutors.DIRECT, countdown);
        }
        return all;
    }

    public static Task<Void> whenAll(Task<?>... tasks) {
        return whenAll(Arrays.asList(tasks));
    }

    /** The results of all the tasks, in order, once all of them succeeded. */
    @SuppressWarnings("unchecked")
    public static <T> Task<List<T>> whenAllSuccess(Collection<? extends Task<?>> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return forResult(Collections.emptyList());
        }
        // ResultCollector receives the original tasks and runs on the main thread once whenAll has
        // completed. Its list is typed List<Object>, so the next line casts through Task<?> to the
        // caller's T without any check.
        Task<List<Object>> collected = whenAll(tasks).continueWith(TaskExecutors.MAIN_THREAD, new ResultCollector(tasks));
        return (Task<List<T>>) (Task<?>) collected;
    }

    /** The tasks themselves, once all of them completed in any way. */
    public static Task<List<Task<?>>> whenAllComplete(Collection<? extends Task<?>> tasks) {
        if (tasks == null || tasks.isEmpty()) {
            return forResult(Collections.emptyList());
        }
        return whenAll(tasks).continueWithTask(TaskExecutors.MAIN_THREAD, new WhenAllContinuation(tasks));
    }

    /**
     * Shared state for one whenAll call. Each callback adds one completion under the lock and
     * records any failure or cancel.
     */
    private static final class Countdown implements OnSuccessListener<Object>, OnFailureListener, OnCanceledListener {
        private final Object lock = new Object();
        private final int total;
        private final TaskCompletionSource<Void> all;
        private int done;
        private int failed;
        private boolean canceled;
        private Exception lastFailure;

        Countdown(int total, TaskCompletionSource<Void> all) {
            this.total = total;
            this.all = all;
        }

        @Override
        public void onSuccess(Object result) {
            count(null, false);
        }

        @Override
        public void onFailure(@NonNull Exception e) {
            count(e, false);
        }

        @Override
        public void onCanceled() {
            count(null, true);
        }

        private void count(Exception failure, boolean cancel) {
            synchronized (lock) {
                done++;
                if (failure != null) {
                    failed++;
                    lastFailure = failure;
                }
                canceled |= cancel;
                // Calls before the last return here. The call whose increment reaches total goes
                // on to settle all.
                if (done < total) {
                    return;
                }
            }
            // Failure outranks cancellation. Example: with 3 tasks, one failed and one canceled,
            // all fails with an ExecutionException reading "1 out of 3 underlying tasks failed",
            // whose cause is the last failure recorded.
            if (failed > 0) {
                all.setException(new ExecutionException(failed + " out of " + total + " underlying tasks failed", lastFailure));
            } else if (canceled) {
                all.cancel();
            } else {
                all.setResult(null);
            }
        }
    }
}
