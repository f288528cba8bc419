package tasks;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.OooOOO;

public final class SuccessRunnable implements Runnable {

    public final OooOOO owner;
    public final Task<?> task;

    public SuccessRunnable(OooOOO owner, Task<?> task) {
        this.owner = owner;
        this.task = task;
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void run() {
        // The lock spans both the check and the call. When the field is null, the task's result is
        // never read.
        synchronized (OooOOO.OooO0O0(owner)) {
            if (OooOOO.OooO00o(owner) != null) {
                OooOOO.OooO00o(owner).onSuccess(task.getResult());
            }
        }
    }
}
