/*
 * Binder callback that completes a task from a service Status. TaskUtil sets the task result when
 * the status is a success and otherwise fails the task with an ApiException built from that
 * status.
 */
package app.altanor;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.IStatusCallback;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusCallbackAdapter extends IStatusCallback.Stub {
    public final TaskCompletionSource taskSource;

    public StatusCallbackAdapter(ActivityRecognitionClientImpl nonNullListenerKey, TaskCompletionSource taskSource) {
        this.taskSource = taskSource;
    }

    public StatusCallbackAdapter(TaskCompletionSource taskSource) {
        // Single-argument form, used by calls that have no owning client to pass.
        this(null, taskSource);
    }

    @Override
    public final void onResult(Status status) {
        TaskUtil.setResultOrApiException(status, taskSource);
    }
}
