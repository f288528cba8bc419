/*
 * Runs a continueWith-style continuation and completes the next task with its return value. A
 * canceled input cancels the next task without calling the continuation. An exception thrown by
 * the continuation becomes the next task's exception.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.ContinueWithCompletionListener;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class TaskRunnable implements Runnable {

    public final ContinueWithCompletionListener source;
    public final Task<?> task;

    public TaskRunnable(ContinueWithCompletionListener source, Task<?> task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        // Checked first so that the continuation is never called with a canceled task.
        if (task.isCanceled()) {
            ContinueWithCompletionListener.nextOf(source).cancel();
            return;
        }

        // A null return is stored as a null result, not as a failure.
        Object returned;
        try {
            returned = ContinueWithCompletionListener.continuationOf(source).then(task);
        } catch (RuntimeExecutionException err) {
            // Unwraps to the underlying Exception when there is one; a cause that is not an
            // Exception leaves the wrapper as the stored exception.
            if (err.getCause() instanceof Exception) {
                // noinspection unchecked
                ContinueWithCompletionListener.nextOf(source).setException((Exception) err.getCause());
                return;
            }
            // noinspection unchecked
            ContinueWithCompletionListener.nextOf(source).setException(err);
            return;
        } catch (Exception err) {
            // noinspection unchecked
            ContinueWithCompletionListener.nextOf(source).setException(err);
            return;
        }

        // noinspection unchecked
        ContinueWithCompletionListener.nextOf(source).setResult(returned);
    }
}
