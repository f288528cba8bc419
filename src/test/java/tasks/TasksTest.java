/*
 * Tests task completion sources and combinators on Robolectric's main looper. A TaskSource
 * completes its task. Listeners given no executor fire only when the looper is idled, while
 * TaskExecutors.DIRECT runs them at once inside the completing call. The tests cover chaining, the
 * whenAll family, failure and cancellation passing through continuations, single completion, and
 * listeners tied to an activity being dropped once it stops.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.google.android.gms.tasks.Task;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;

@RunWith(RobolectricTestRunner.class)
public class TasksTest {

    /**
     * Runs everything queued on the main looper, where listeners and continuations without an
     * executor wait.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tasksChainAndCollect() {
        TaskSource<Integer> first = new TaskSource<>();
        TaskSource<Integer> second = new TaskSource<>();
        // Uses the default executor, so the chain advances only in idle(): 1 becomes v1, then v1!.
        Task<String> chained = first.getTask()
                .continueWith(task -> "v" + task.getResult())
                .onSuccessTask(value -> Tasks.forResult(value + "!"));
        Task<List<Integer>> all = Tasks.whenAllSuccess(Arrays.asList(first.getTask(), second.getTask()));
        Task<List<Task<?>>> complete = Tasks.whenAllComplete(Arrays.asList(first.getTask(), second.getTask()));

        first.setResult(1);
        idle();
        // whenAllSuccess waits for every task, so with only the first set it is still incomplete.
        assertFalse(all.isComplete());
        second.setResult(2);
        idle();
        assertEquals("v1!", chained.getResult());
        assertEquals(Arrays.asList(1, 2), all.getResult());
        // whenAllComplete's result is the input tasks themselves, in the order given.
        assertEquals(Arrays.asList(first.getTask(), second.getTask()), complete.getResult());
    }

    @Test
    public void listenersRunOnTheirExecutor() {
        List<String> calls = new ArrayList<>();
        TaskSource<String> callback = new TaskSource<>();
        callback.getTask().addOnSuccessListener(value -> calls.add("main " + value));
        callback.getTask().addOnSuccessListener(TaskExecutors.DIRECT, value -> calls.add("direct " + value));
        callback.getTask().addOnFailureListener(TaskExecutors.DIRECT, e -> calls.add("failure"));
        callback.setResult("a");
        // Right after setResult only the DIRECT listener has run; the default one waits for
        // idle(), and the failure listener never fires on success.
        assertEquals(Arrays.asList("direct a"), calls);
        idle();
        assertEquals(Arrays.asList("direct a", "main a"), calls);
        // a listener added after completion is told at once
        callback.getTask().addOnCompleteListener(TaskExecutors.DIRECT, task -> calls.add("late"));
        assertEquals("late", calls.get(2));
        // A task completes once: setResult on a finished source throws, while trySetResult just
        // returns false.
        assertThrows(IllegalStateException.class, () -> callback.setResult("b"));
        assertFalse(callback.trySetResult("b"));
    }

    @Test
    public void failuresPassThroughContinuations() {
        IOException failure = new IOException("down");
        TaskSource<String> callback = new TaskSource<>();
        List<String> calls = new ArrayList<>();
        // Calling getResult inside continueWith on a failed task rethrows, so continued fails with
        // that very exception.
        Task<String> continued = callback.getTask().continueWith(TaskExecutors.DIRECT, Task::getResult);
        Task<String> next = callback.getTask().onSuccessTask(TaskExecutors.DIRECT, value -> {
            calls.add(value);
            return Tasks.forResult(value);
        });
        // A continuation that returns null instead of a Task makes the resulting task fail with
        // NullPointerException.
        Task<String> nullTask = Tasks.forResult("x").continueWithTask(TaskExecutors.DIRECT, task -> null);
        callback.setException(failure);

        // onSuccessTask skips its function on failure and passes the exception on unchanged, which
        // is why calls stays empty.
        assertSame(failure, continued.getException());
        assertSame(failure, next.getException());
        assertTrue(calls.isEmpty());
        assertTrue(nullTask.getException() instanceof NullPointerException);
        // getResult with an exception class rethrows a failure of that type as that type.
        assertThrows(IOException.class, () -> continued.getResult(IOException.class));
    }

    @Test
    public void cancellationReachesTasksAndContinuations() {
        CancellableTask token = new CancellableTask();
        TaskSource<String> callback = new TaskSource<>(token);
        List<String> calls = new ArrayList<>();
        Task<String> continued = callback.getTask().continueWith(TaskExecutors.DIRECT, task -> {
            calls.add("continuation");
            return "never";
        });
        callback.getTask().addOnCanceledListener(TaskExecutors.DIRECT, () -> calls.add("canceled"));

        // Completing the token requests cancellation, but the task is marked canceled only after
        // the main looper runs.
        token.setNullResult();
        assertTrue(token.isCancellationRequested());
        assertFalse(callback.getTask().isCanceled());
        idle();
        assertTrue(callback.getTask().isCanceled());
        assertTrue(continued.isCanceled());
        // The continueWith function is not run for a canceled task, the derived task is canceled
        // too, and only the cancel listener fires.
        assertEquals(Arrays.asList("canceled"), calls);
        assertFalse(callback.trySetResult("late"));
    }

    @Test
    public void whenAllFailsOrCancelsWithItsTasks() {
        Exception failure = new IllegalStateException("x");
        // With both a failure and a cancellation among its inputs, whenAll fails rather than
        // cancels, and wraps the failure as the cause of an ExecutionException.
        Task<Void> failed = Tasks.whenAll(Tasks.forResult(1), Tasks.forException(failure), Tasks.forCanceled());
        Exception error = failed.getException();
        assertTrue(error instanceof ExecutionException);
        assertSame(failure, error.getCause());
        // With no failure among the inputs, one canceled task cancels the whole.
        assertTrue(Tasks.whenAll(Tasks.forResult(1), Tasks.forCanceled()).isCanceled());
        // An empty list completes at once with an empty result.
        Task<List<Object>> none = Tasks.whenAllSuccess(new ArrayList<>());
        assertTrue(none.getResult().isEmpty());
    }

    @Test
    public void anActivityListenerIsDroppedWhenItsActivityStops() {
        ActivityController<Activity> stopped = Robolectric.buildActivity(Activity.class).setup();
        Activity running = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> calls = new ArrayList<>();
        TaskSource<String> callback = new TaskSource<>();
        callback.getTask().addOnSuccessListener(stopped.get(), value -> calls.add("stopped " + value));
        callback.getTask().addOnCompleteListener(stopped.get(), task -> calls.add("stopped complete"));
        callback.getTask().addOnSuccessListener(running, value -> calls.add("running " + value));
        // The first activity is destroyed before completion, so both its listeners are dropped and
        // only the running activity's listener fires.
        stopped.pause().stop().destroy();
        callback.setResult("a");
        idle();
        assertEquals(Arrays.asList("running a"), calls);
    }
}
