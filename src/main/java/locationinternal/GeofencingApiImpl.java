/*
 * Implements the legacy geofencing calls: each wraps a service call in a StatusMethod run by the
 * GoogleApiClient, and the returned PendingResult is completed with a Status. Adds and id-based
 * removals complete from the geofencer callback's status code; the intent-based removal sets its
 * own result.
 */
package locationinternal;

import android.app.PendingIntent;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.GeofencingRequest;

import java.util.List;

/**
 * Legacy geofencing calls over the client a GoogleApiClient holds.
 */
public final class GeofencingApiImpl implements GeofencingApi {

    @Override
    public PendingResult<Status> removeGeofences(GoogleApiClient apiClient, final PendingIntent intent) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                // This service call takes no callback, so success is set as soon as it returns; a
                // thrown RemoteException skips that line.
                client.removeGeofences(intent);
                setResult(Status.RESULT_SUCCESS);
            }
        });
    }

    @Override
    public PendingResult<Status> addGeofences(GoogleApiClient apiClient, final GeofencingRequest request, final PendingIntent intent) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                client.addGeofences(request, intent, geofencerCallback());
            }
        });
    }

    @Override
    public PendingResult<Status> addGeofences(GoogleApiClient apiClient, List<Geofence> geofences, PendingIntent intent) {
        // The list form builds a GeofencingRequest from the geofences and then follows the request
        // form.
        return addGeofences(apiClient, new GeofencingRequest.Builder().addGeofences(geofences).build(), intent);
    }

    @Override
    public PendingResult<Status> removeGeofences(GoogleApiClient apiClient, final List<String> ids) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                // The ids are copied to an array because the client takes String[].
                client.removeGeofences(ids.toArray(new String[0]), geofencerCallback());
            }
        });
    }
}
