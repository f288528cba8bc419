/*
 * Continuation that does not read its trigger task and returns the held tasks' results as a list,
 * in the collection's iteration order.
 */
package tasks;

import com.google.android.gms.tasks.Task;
import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ResultCollector implements Continuation<Void, List<Object>> {

    public final Collection<? extends Task<?>> tasks;

    public ResultCollector(Collection<? extends Task<?>> tasks) {
        this.tasks = tasks;
    }

    @Override
    public final List<Object> then(@NonNull Task<Void> taskResult) throws Exception {
        List<Object> results = new ArrayList<>();
        for (Task<?> result : tasks) {
            // getResult on a task that failed throws, which aborts then and yields no list, so
            // every task must have succeeded. An empty collection gives an empty list.
            results.add(result.getResult());
        }
        return results;
    }
}
