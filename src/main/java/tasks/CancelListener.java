package tasks;

import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelListener implements OnTokenCanceledListener {

    public final ResultCallback owner;

    public CancelListener(ResultCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void onCanceled() {
        // Cancels the owner's completion source when the token is canceled.
        ResultCallback.getCompletionSource(owner).cancel();
    }
}
