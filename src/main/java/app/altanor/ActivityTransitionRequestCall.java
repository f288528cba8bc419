/*
 * Wraps an activity-transition request and its PendingIntent as a remote call. When the call runs
 * with a location client and a task source, it forwards both values to the client. A
 * StatusCallbackAdapter then completes the task from the status the service reports.
 */
package app.altanor;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.ActivityTransitionRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationGmsClient;

public final class ActivityTransitionRequestCall implements RemoteCall {
    public final PendingIntent intent;

    public final ActivityTransitionRequest request;

    public ActivityTransitionRequestCall(ActivityTransitionRequest request, PendingIntent intent) {
        this.request = request;
        this.intent = intent;
    }

    @Override
    public final void accept(Object clientObject, Object callbackObject) throws RemoteException {
        LocationGmsClient client = (LocationGmsClient) clientObject;
        TaskCompletionSource taskSource = (TaskCompletionSource) callbackObject;
        // The casts expect the client first and the TaskCompletionSource second; any other
        // argument types throw ClassCastException before anything is sent.
        client.requestActivityTransitionUpdates(request, intent, new StatusCallbackAdapter(taskSource));
    }
}
