package tasks;

import com.google.android.gms.tasks.Task;

/**
 * A listener queued on a TaskCompletionSource; it is told once, when the task completes.
 */
public interface TaskListener {

    void onTaskComplete(Task<?> task);

    /** Stops the listener from being called (an activity's listener, once the activity stops). */
    default void cancel() {
        throw new UnsupportedOperationException();
    }
}
