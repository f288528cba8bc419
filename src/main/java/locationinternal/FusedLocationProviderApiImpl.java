package locationinternal;

import android.app.PendingIntent;
import android.location.Location;
import android.os.Looper;
import android.os.RemoteException;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;

import app.altanor.LocationServices;

/**
 * Legacy fused location calls over the client a GoogleApiClient holds. Location updates and
 * flushing are not offered.
 */
public final class FusedLocationProviderApiImpl implements FusedLocationProviderApi {

    static final String NOT_OFFERED = "Not offered by the legacy location API";

    @Override
    public Location getLastLocation(GoogleApiClient apiClient) {
        try {
            return LocationServices.getLocationClient(apiClient).getLastLocation();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public LocationAvailability getLocationAvailability(GoogleApiClient apiClient) {
        try {
            return LocationServices.getLocationClient(apiClient).getLocationAvailability();
        } catch (RemoteException e) {
            return null;
        }
    }

    @Override
    public PendingResult<Status> setMockMode(GoogleApiClient apiClient, final boolean mockMode) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                client.setMockMode(mockMode, statusCallback());
            }
        });
    }

    @Override
    public PendingResult<Status> setMockLocation(GoogleApiClient apiClient, final Location location) {
        return apiClient.execute(new StatusMethod(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                client.setMockLocation(location, statusCallback());
            }
        });
    }

    @Override
    public PendingResult<Status> flushLocations(GoogleApiClient apiClient) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, PendingIntent intent) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationListener listener) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationCallback callback, Looper looper) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> requestLocationUpdates(GoogleApiClient apiClient, LocationRequest request, LocationListener listener, Looper looper) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient apiClient, PendingIntent intent) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient apiClient, LocationCallback callback) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }

    @Override
    public PendingResult<Status> removeLocationUpdates(GoogleApiClient apiClient, LocationListener listener) {
        throw new UnsupportedOperationException(NOT_OFFERED);
    }
}
