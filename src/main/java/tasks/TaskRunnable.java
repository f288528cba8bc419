package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OooO0o_2;
import com.google.android.gms.tasks.RuntimeExecutionException;

public final class TaskRunnable implements Runnable {

    public final OooO0o_2 source;
    public final Task<?> task;

    public TaskRunnable(OooO0o_2 source, Task<?> task) {
        this.source = source;
        this.task = task;
    }

    @Override
    public final void run() {
        Task<?> result = task;
        // A canceled input cancels the target without calling the continuation.
        if (result.isCanceled()) {
            OooO0o_2.OooO0O0(source).cancel();
            return;
        }

        Object returned;
        try {
            returned = OooO0o_2.OooO00o(source).then(task);
        } catch (RuntimeExecutionException err) {
            // Unwraps so the target gets the underlying Exception. A null or non-Exception cause
            // keeps the wrapper instead.
            if (err.getCause() instanceof Exception) {
                // noinspection unchecked
                OooO0o_2.OooO0O0(source).setException((Exception) err.getCause());
                return;
            }
            // noinspection unchecked
            OooO0o_2.OooO0O0(source).setException(err);
            return;
        } catch (Exception err) {
            // noinspection unchecked
            OooO0o_2.OooO0O0(source).setException(err);
            return;
        }

        // noinspection unchecked
        OooO0o_2.OooO0O0(source).setResult(returned);
    }
}
