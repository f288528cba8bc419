/*
 * Turns task success into a token-cancel callback: when the Void task it is registered on
 * succeeds, the wrapped OnTokenCanceledListener is told the token was canceled.
 */
package tasks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.OnTokenCanceledListener;

public final class CancelOnSuccessListener implements OnSuccessListener<Void> {

    public final OnTokenCanceledListener cancelListener;

    public CancelOnSuccessListener(CancellableTask cancellableTask, OnTokenCanceledListener cancelListener) {
        this.cancelListener = cancelListener;
    }

    @Override
    public final void onSuccess(Void aVoid) {
        cancelListener.onCanceled();
    }
}
