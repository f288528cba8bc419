/*
 * Ties task listeners to one activity's lifecycle: of finds or creates the single callback for an
 * activity, add collects listeners, and onStop cancels and forgets them.
 */
package tasks;

import android.app.Activity;

import com.google.android.gms.common.api.internal.LifecycleCallback;
import com.google.android.gms.common.api.internal.LifecycleFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Kept by an activity's lifecycle fragment: cancels the task listeners tied to the activity when
 * it stops.
 */
final class ActivityStopCallback extends LifecycleCallback {

    private static final String KEY = "tasks.ActivityStopCallback";

    private final List<TaskListener> listeners = new ArrayList<>();

    private ActivityStopCallback(LifecycleFragment fragment) {
        super(fragment);
        // Registering under KEY is what lets of find this instance again, so each fragment holds
        // one.
        fragment.addCallback(KEY, this);
    }

    static ActivityStopCallback of(Activity activity) {
        LifecycleFragment fragment = getFragment(activity);
        ActivityStopCallback callback = fragment.getCallbackOrNull(KEY, ActivityStopCallback.class);
        return callback != null ? callback : new ActivityStopCallback(fragment);
    }

    synchronized void add(TaskListener listener) {
        listeners.add(listener);
    }

    @Override
    public synchronized void onStop() {
        // add and onStop share the monitor. After the clear, listeners added later wait for the
        // next stop.
        for (TaskListener listener : listeners) {
            listener.cancel();
        }
        listeners.clear();
    }
}
