package tasks;

import com.google.android.gms.tasks.OooOO0_2;

public final class CancelRunnable implements Runnable {

    public final OooOO0_2 owner;

    public CancelRunnable(OooOO0_2 owner) {
        this.owner = owner;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // The check and the call share one lock, so the field cannot change between them. Null
        // skips the call.
        synchronized (OooOO0_2.OooO0O0(owner)) {
            if (OooOO0_2.OooO00o(owner) != null) {
                OooOO0_2.OooO00o(owner).onCanceled();
            }
        }
    }
}
