/*
 * Remote call that stops location updates delivered to one PendingIntent. Unlike geofence removal,
 * its task completes only when the service reports a status through StatusCallbackAdapter.
 */
package app.altanor;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationGmsClient;

public final class RemovePendingIntentUpdatesCall implements RemoteCall {

    public final PendingIntent intent;

    public RemovePendingIntentUpdatesCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object clientObject, Object callbackObject) throws RemoteException {
        LocationGmsClient client = (LocationGmsClient) clientObject;
        TaskCompletionSource taskSource = (TaskCompletionSource) callbackObject;
        // Success or failure arrives later through the adapter, which either sets the task result
        // or fails it with an ApiException.
        client.removePendingIntentUpdates(intent, new StatusCallbackAdapter(taskSource));
    }
}
