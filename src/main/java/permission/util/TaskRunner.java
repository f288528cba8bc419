package permission.util;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs tasks on the main thread, always later, never inline.
 */
public class TaskRunner {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        handler.post(runnable);
    }
}
