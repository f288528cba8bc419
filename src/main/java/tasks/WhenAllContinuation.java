/*
 * Continuation that does not read its trigger task and hands back the held tasks themselves, not
 * their results, wrapped by Tasks.forResult.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class WhenAllContinuation implements Continuation<Void, Task<List<Task<?>>>> {

    public final Collection<? extends Task<?>> tasks;

    public WhenAllContinuation(Collection<? extends Task<?>> tasks) {
        this.tasks = tasks;
    }

    @Override
    public final Task<List<Task<?>>> then(@NonNull Task<Void> taskResult) throws Exception {
        List<Task<?>> results = new ArrayList<>();
        // Copying into a fresh list means later changes to the source collection do not alter the
        // list that is handed back; order follows the collection's iteration order.
        results.addAll(tasks);
        return Tasks.forResult(results);
    }
}
