package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OooOOO0;

public final class FailureRunnable implements Runnable {

    public final OooOOO0 owner;
    public final Task<?> task;

    public FailureRunnable(OooOOO0 owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        synchronized (OooOOO0.OooO0O0(owner)) {
            if (OooOOO0.OooO00o(owner) != null) {
                // checkNotNull throws NullPointerException when the task has no exception, instead
                // of passing null to onFailure.
                OooOOO0.OooO00o(owner).onFailure(Preconditions.checkNotNull(task.getException()));
            }
        }
    }
}
