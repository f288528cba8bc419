package locationinternal;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.SettingsApi;

/**
 * Legacy settings check: not offered.
 */
public final class SettingsApiImpl implements SettingsApi {

    @Override
    public PendingResult<LocationSettingsResult> checkLocationSettings(GoogleApiClient apiClient, LocationSettingsRequest request) {
        throw new UnsupportedOperationException(FusedLocationProviderApiImpl.NOT_OFFERED);
    }
}
