/*
 * Executor that posts each command to a handler on the main looper, so execute returns at once and
 * the command runs on the main thread.
 */
package tasks;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

import handlers.MainLooperHandler;

public final class MainThreadExecutor implements Executor {

    public final Handler mainHandler = new MainLooperHandler(Looper.getMainLooper());

    @Override
    public final void execute(@NonNull Runnable command) {
        mainHandler.post(command);
    }
}
