/*
 * CancellationToken backed by a Void completion source. setNullResult requests cancellation by
 * completing the source. isCancellationRequested reports whether the source is complete. Each
 * listener is wrapped in CancelOnSuccessListener and posted to the main thread when the source
 * succeeds.
 */
package tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.CancellationToken;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancellableTask extends CancellationToken {

    public final TaskCompletionSource<Void> completionSource = new TaskCompletionSource<>();

    @Override
    public final boolean isCancellationRequested() {
        return completionSource.isComplete();
    }

    @Override
    public final CancellationToken onCanceledRequested(@NonNull OnTokenCanceledListener cancelListener) {
        final CancelOnSuccessListener listener = new CancelOnSuccessListener(this, cancelListener);
        completionSource.addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
        // Returns this so that registrations can be chained.
        return this;
    }

    public final void setNullResult() {
        completionSource.trySetResult(null);
    }
}
