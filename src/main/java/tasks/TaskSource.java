package tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.Task;

/**
 * The producer side of a task: its getTask() is a TaskCompletionSource that setResult,
 * setException (and a canceled token) complete. It is a gms TaskCompletionSource, so the
 * library's helpers (TaskUtil) complete it too.
 */
public class TaskSource<T> extends com.google.android.gms.tasks.TaskCompletionSource<T> {

    private final TaskCompletionSource<T> completionSource = new TaskCompletionSource<>();

    public TaskSource() {
    }

    /** A cancel request on the token cancels the task. */
    public TaskSource(@NonNull CancellationToken token) {
        token.onCanceledRequested(new CancelListener(this));
    }

    public static TaskCompletionSource getCompletionSource(TaskSource owner) {
        return owner.completionSource;
    }

    @NonNull
    @Override
    public Task<T> getTask() {
        return completionSource;
    }

    @Override
    public void setResult(T result) {
        completionSource.setResult(result);
    }

    @Override
    public boolean trySetResult(T result) {
        return completionSource.trySetResult(result);
    }

    @Override
    public void setException(@NonNull Exception e) {
        completionSource.setException(e);
    }

    @Override
    public boolean trySetException(@NonNull Exception e) {
        return completionSource.trySetException(e);
    }
}
