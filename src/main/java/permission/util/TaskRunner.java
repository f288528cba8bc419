package permission.util;

import tasks.MainThreadExecutor;

/**
 * Runs tasks on the main thread, always later, never inline: the app's MainThreadExecutor.
 */
public class TaskRunner {

    public static final MainThreadExecutor executor = new MainThreadExecutor();

    public static void post(Runnable runnable) {
        executor.execute(runnable);
    }
}
