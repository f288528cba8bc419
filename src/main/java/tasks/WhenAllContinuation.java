package tasks;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OooO00o_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WhenAllContinuation implements Continuation<Void, TaskResult<List<TaskResult<?>>>> {

    public final Collection<? extends TaskResult<?>> tasks;

    public WhenAllContinuation(Collection<? extends TaskResult<?>> tasks) {
        this.tasks = tasks;
    }

    @Override
    public final TaskResult<List<TaskResult<?>>> then(@NonNull TaskResult<Void> taskResult) throws Exception {
        List<TaskResult<?>> results = new ArrayList<>();
        results.addAll(tasks);
        return OooO00o_2.OooO0oO(results);
    }
}
