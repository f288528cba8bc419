/*
 * Remote call that removes the geofences registered for one PendingIntent and then completes the
 * task.
 */
package app.altanor;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationGmsClient;

public final class RemoveGeofencesCall implements RemoteCall {

    public final PendingIntent intent;

    public RemoveGeofencesCall(PendingIntent intent) {
        this.intent = intent;
    }

    @Override
    public final void accept(Object clientObject, Object callbackObject) throws RemoteException {
        LocationGmsClient client = (LocationGmsClient) clientObject;
        TaskCompletionSource taskSource = (TaskCompletionSource) callbackObject;
        client.removeGeofences(intent);
        // The task gets a null result as soon as removeGeofences returns, without waiting for a
        // service status. Only a thrown exception stops it from completing here.
        taskSource.setResult(null);
    }
}
