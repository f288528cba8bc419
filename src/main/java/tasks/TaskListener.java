package tasks;

import com.google.android.gms.tasks.Task;

/**
 * A listener queued on a TaskCompletionSource; it is told once, when the task completes.
 */
public interface TaskListener {

    void onTaskComplete(Task<?> task);
}
