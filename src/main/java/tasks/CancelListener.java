/*
 * Connects a cancellation token to a TaskSource: when the token fires, it cancels the completion
 * source that TaskSource.getCompletionSource returns for owner.
 */
package tasks;

import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelListener implements OnTokenCanceledListener {

    public final TaskSource owner;

    public CancelListener(TaskSource owner) {
        this.owner = owner;
    }

    @Override
    public final void onCanceled() {
        TaskSource.getCompletionSource(owner).cancel();
    }
}
