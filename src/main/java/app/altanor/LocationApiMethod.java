package app.altanor;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.internal.BaseImplementation;

import locationinternal.LocationGmsClient;

/**
 * Base for legacy location API calls. Each call is bound to LocationServices.api and the given
 * client.
 */
public abstract class LocationApiMethod<R extends Result> extends BaseImplementation.ApiMethodImpl<R, LocationGmsClient> {
    public LocationApiMethod(GoogleApiClient apiClient) {
        super(LocationServices.api, apiClient);
    }
}
