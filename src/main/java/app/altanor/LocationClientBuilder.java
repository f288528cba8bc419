/*
 * Supplies the factory the Api framework calls to make a location client: each buildClient call
 * returns a new LocationGmsClient built from the context, looper, client settings and connection
 * callbacks passed in. The NoOptions argument carries nothing and is not passed on.
 */
package app.altanor;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

import locationinternal.LocationGmsClient;

/**
 * Builds the location service client for LocationServices.api.
 */
public final class LocationClientBuilder extends Api.AbstractClientBuilder<LocationGmsClient, Api.ApiOptions.NoOptions> {

    @Override
    public final LocationGmsClient buildClient(Context context, Looper looper, ClientSettings clientSettings, Api.ApiOptions.NoOptions options, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
        return new LocationGmsClient(context, looper, clientSettings, connectionCallbacks, onConnectionFailedListener);
    }
}
