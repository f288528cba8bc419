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
 * Legacy geofencing calls: removal by PendingIntent only; adding geofences and removal by id
 * are not offered.
 */
public final class GeofencingApiImpl implements GeofencingApi {

    @Override
    public PendingResult<Status> removeGeofences(GoogleApiClient apiClient, final PendingIntent intent) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                client.removeGeofences(intent);
                setResult(Status.RESULT_SUCCESS);
            }
        });
    }

    @Override
    public PendingResult<Status> addGeofences(GoogleApiClient apiClient, GeofencingRequest request, PendingIntent intent) {
        throw new UnsupportedOperationException(FusedLocationProviderApiImpl.NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> addGeofences(GoogleApiClient apiClient, List<Geofence> geofences, PendingIntent intent) {
        throw new UnsupportedOperationException(FusedLocationProviderApiImpl.NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> removeGeofences(GoogleApiClient apiClient, List<String> ids) {
        throw new UnsupportedOperationException(FusedLocationProviderApiImpl.NOT_OFFERED);
    }
}
