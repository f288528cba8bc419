/*
 * Runs an onSuccessTask-style continuation on the finished task's result and reports to
 * continuation. Exceptions and cancellation are reported directly. Otherwise continuation is
 * registered on the returned task as its success, failure and cancel listener, so the returned
 * task's outcome is relayed.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OnSuccessTaskCompletionListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

public final class CancellableContinuationRunnable implements Runnable {

    public final OnSuccessTaskCompletionListener continuation;
    public final Task<?> task;

    public CancellableContinuationRunnable(OnSuccessTaskCompletionListener continuation, Task<?> task) {
        this.continuation = continuation;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        Task<?> next;
        try {
            // Both getResult and then run inside this try, so whatever either throws is routed to
            // one of the branches below.
            next = OnSuccessTaskCompletionListener.continuationOf(continuation).then(task.getResult());
        } catch (RuntimeExecutionException err) {
            // A RuntimeExecutionException is unwrapped so the listener sees the underlying
            // Exception; a cause that is not an Exception falls back to reporting the wrapper
            // itself.
            if (err.getCause() instanceof Exception) {
                continuation.onFailure((Exception) err.getCause());
                return;
            }
            continuation.onFailure(err);
            return;
        } catch (CancellationException err) {
            continuation.onCanceled();
            return;
        } catch (Exception err) {
            continuation.onFailure(err);
            return;
        }

        // A null task has nothing to listen on, so it becomes a failure carrying a
        // NullPointerException.
        if (next == null) {
            continuation.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // The direct executor relays each outcome on the thread that completes next, with no extra
        // thread hop.
        Executor executor = TaskExecutors.DIRECT;

        next.addOnSuccessListener(executor, continuation);
        next.addOnFailureListener(executor, continuation);
        next.addOnCanceledListener(executor, continuation);
    }
}
