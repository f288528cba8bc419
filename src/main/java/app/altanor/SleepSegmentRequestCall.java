/*
 * Remote call that subscribes a PendingIntent to sleep-segment updates described by a
 * SleepSegmentRequest. It calls the service object from client.getService() directly instead of a
 * client wrapper method. The task completes when the service's status reaches the
 * StatusCallbackAdapter.
 */
package app.altanor;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.internal.RemoteCall;
import com.google.android.gms.location.SleepSegmentRequest;
import com.google.android.gms.tasks.TaskCompletionSource;

import locationinternal.LocationGmsClient;

public final class SleepSegmentRequestCall implements RemoteCall {

    /**
     * Kept with the call and passed to the adapter together with the task.
     */
    public final ActivityRecognitionClientImpl owner;

    public final PendingIntent intent;

    public final SleepSegmentRequest request;

    public SleepSegmentRequestCall(ActivityRecognitionClientImpl owner, PendingIntent intent, SleepSegmentRequest request) {
        this.owner = owner;
        this.intent = intent;
        this.request = request;
    }

    @Override
    public final void accept(Object clientObject, Object callbackObject) throws RemoteException {
        LocationGmsClient client = (LocationGmsClient) clientObject;
        TaskCompletionSource taskSource = (TaskCompletionSource) callbackObject;
        StatusCallbackAdapter statusCallback = new StatusCallbackAdapter(owner, taskSource);
        client.getService().zzt(intent, request, statusCallback);
    }
}
