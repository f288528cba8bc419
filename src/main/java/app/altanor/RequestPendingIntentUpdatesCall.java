/*
 * Remote call that registers one PendingIntent for location updates. It hands the task to a
 * StatusCallbackAdapter so the status the service reports completes it.
 */
package app.altanor;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationGmsClient;

public final class RequestPendingIntentUpdatesCall implements RemoteCall {

    public final PendingIntent intent;

    public RequestPendingIntentUpdatesCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object clientObject, Object callbackObject) throws RemoteException {
        LocationGmsClient client = (LocationGmsClient) clientObject;
        TaskCompletionSource taskSource = (TaskCompletionSource) callbackObject;
        // Only the intent reaches the client here; no request parameters are sent with it.
        client.requestPendingIntentUpdates(intent, new StatusCallbackAdapter(taskSource));
    }
}
