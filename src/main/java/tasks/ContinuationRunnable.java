/*
 * Runs a continueWithTask-style continuation on the whole finished task, so a failed or canceled
 * input still reaches the continuation. An exception thrown by the continuation fails the next
 * task. A returned task gets continuation as its success, failure and cancel listener, so its
 * outcome is relayed.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.ContinueWithTaskCompletionListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.Executor;

public final class ContinuationRunnable implements Runnable {

    public final ContinueWithTaskCompletionListener continuation;
    public final Task<?> task;

    public ContinuationRunnable(ContinueWithTaskCompletionListener continuation, Task<?> task) {
        this.continuation = continuation;
        this.task = task;
    }

    @Override
    public final void run() {
        Task<?> result;
        try {
            // If then returns something other than a Task, the cast throws ClassCastException
            // inside this try, and the Exception branch turns it into a failed next task.
            result = (Task<?>) ContinueWithTaskCompletionListener.continuationOf(continuation).then(task);
        } catch (RuntimeExecutionException err) {
            // Unwrapping exposes the original Exception, for example one raised when the
            // continuation reads a failed task's result; a cause that is not an Exception leaves
            // the wrapper as the failure.
            if (err.getCause() instanceof Exception) {
                // noinspection unchecked
                ContinueWithTaskCompletionListener.nextOf(continuation).setException((Exception) err.getCause());
                return;
            }
            // noinspection unchecked
            ContinueWithTaskCompletionListener.nextOf(continuation).setException(err);
            return;
        } catch (Exception err) {
            // noinspection unchecked
            ContinueWithTaskCompletionListener.nextOf(continuation).setException(err);
            return;
        }

        // Unlike the exception paths, a null task is reported through continuation.onFailure
        // rather than through nextOf.
        if (result == null) {
            continuation.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // The direct executor relays on the completing thread with no extra hop.
        Executor executor = TaskExecutors.DIRECT;

        result.addOnSuccessListener(executor, continuation);
        result.addOnFailureListener(executor, continuation);
        result.addOnCanceledListener(executor, continuation);
    }
}
