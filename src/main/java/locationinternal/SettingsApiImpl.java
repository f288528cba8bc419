/*
 * Checks location settings through the LocationGmsClient and completes the PendingResult with
 * whatever LocationSettingsResult the service hands its zzap callback.
 */
package locationinternal;

import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.location.zzap;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

import app.altanor.LocationApiMethod;

/**
 * Legacy settings check: the result is the one the service reports.
 */
public final class SettingsApiImpl implements SettingsApi {

    @Override
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient apiClient, final LocationSettingsRequest request) {
        return apiClient.execute(new LocationApiMethod<LocationSettingsResult>(apiClient) {
            @Override
            protected void doExecute(LocationGmsClient client) throws RemoteException {
                // A new callback object per call, so each result completes only the call that sent
                // it.
                client.checkLocationSettings(request, new zzap() {
                    @Override
                    public void zzb(LocationSettingsResult result) {
                        // The service's result is passed on as is, status and all.
                        setResult(result);
                    }
                });
            }

            @NonNull
            @Override
            protected LocationSettingsResult createFailedResult(@NonNull Status status) {
                // The result for a failed call carries the failure status and null in place of the
                // rest.
                return new LocationSettingsResult(status, null);
            }
        });
    }
}
