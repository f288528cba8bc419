package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OooOO0O_2;

public final class CompleteRunnable implements Runnable {

    public final OooOO0O_2 owner;
    public final Task<?> task;

    public CompleteRunnable(OooOO0O_2 owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // Holding the owner's lock keeps the field fixed between the null check and onComplete. A
        // null field skips the call.
        synchronized (OooOO0O_2.OooO0O0(owner)) {
            if (OooOO0O_2.OooO00o(owner) != null) {
                OooOO0O_2.OooO00o(owner).onComplete(task);
            }
        }
    }
}
