/*
 * Wraps a LocationSettingsResult as a task response and exposes its settings states.
 */
package app.altanor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Response;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;

public class LocationSettingsResponse extends Response<LocationSettingsResult> {
    public LocationSettingsResponse() {
        super();
    }

    public LocationSettingsResponse(@NonNull LocationSettingsResult result) {
        super(result);
    }

    @Nullable
    public LocationSettingsStates getLocationSettingsStates()
    {
        // Reads through getResult(). With the no-argument constructor, a result must be set before
        // this call or the dereference fails.
        return getResult().getLocationSettingsStates();
    }
}
