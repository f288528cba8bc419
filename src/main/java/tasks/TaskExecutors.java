package tasks;

import java.util.concurrent.Executor;

/**
 * The executors tasks deliver on: MAIN_THREAD posts to the main looper, DIRECT runs on the
 * completing thread.
 */
public final class TaskExecutors {

    public static final Executor MAIN_THREAD = new MainThreadExecutor();

    public static final Executor DIRECT = new DirectExecutor();

    private TaskExecutors() {
    }
}
