/*
 * Entry point for location features. Static factories build fused-location, settings and
 * geofencing clients from either an Activity or a Context. Static fields define the
 * LocationServices.API registration and the deprecated GoogleApiClient-style APIs.
 * getLocationClient finds the LocationGmsClient that a GoogleApiClient built for that API, using
 * the same clientKey the Api was registered with.
 */
package app.altanor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.location.FusedLocationClient;
import com.google.android.gms.location.FusedLocationProviderApi;
import com.google.android.gms.location.GeofencingApi;
import com.google.android.gms.location.SettingsApi;

import locationinternal.FusedLocationProviderApiImpl;
import locationinternal.GeofencingApiImpl;
import locationinternal.LocationGmsClient;
import locationinternal.SettingsApiImpl;

public class LocationServices
{
    @NonNull
    public static FusedLocationClient getFusedLocationProviderClient(@NonNull Activity activity)
    {
        return new FusedLocationClient(activity);
    }

    @NonNull
    public static FusedLocationClient getFusedLocationProviderClient(@NonNull Context context)
    {
        return new FusedLocationClient(context);
    }

    @NonNull
    public static LocationSettingsClient getSettingsClient(@NonNull Activity activity)
    {
        return new LocationSettingsClient(activity);
    }

    @NonNull
    public static LocationSettingsClient getSettingsClient(@NonNull Context context)
    {
        return new LocationSettingsClient(context);
    }

    @NonNull
    public static LocationGeofencingClient getGeofencingClient(@NonNull Context context)
    {
        return new LocationGeofencingClient(context);
    }

    @NonNull
    public static LocationGeofencingClient getGeofencingClient(@NonNull Activity activity)
    {
        return new LocationGeofencingClient(activity);
    }

    /**
     * A GoogleApiClient stores the client it builds under this key, so getLocationClient finds it
     * only with this same instance.
     */
    public static final Api.ClientKey<LocationGmsClient> clientKey = new Api.ClientKey<>();

    /**
     * Builds the LocationGmsClient when api is added to a GoogleApiClient.
     */
    public static final Api.AbstractClientBuilder<LocationGmsClient, Api.ApiOptions.NoOptions> clientBuilder = new LocationClientBuilder();

    /**
     * Static fields initialize in textual order, so api must stay below clientBuilder and
     * clientKey or it would receive null for them.
     */
    @NonNull
    public static final Api<Api.ApiOptions.NoOptions> api = new Api<>("LocationServices.API", clientBuilder, clientKey);

    @Deprecated
    @NonNull
    public static final FusedLocationProviderApi fusedLocationApi;
    @Deprecated
    @NonNull
    public static final GeofencingApi geofencingApi;
    @Deprecated
    @NonNull
    public static final SettingsApi settingsApi;

    static {
        // The legacy implementations are created once, when the class loads.
        fusedLocationApi = new FusedLocationProviderApiImpl();
        geofencingApi = new GeofencingApiImpl();
        settingsApi = new SettingsApiImpl();
    }

    public static LocationGmsClient getLocationClient(GoogleApiClient apiClient) {
        // Throws IllegalArgumentException for a null apiClient. Throws IllegalStateException when
        // the lookup yields no client, which happens when the client was built without adding api.
        Preconditions.checkArgument(apiClient != null, "GoogleApiClient parameter is required.");
        Api.ClientKey<LocationGmsClient> key = clientKey;
        LocationGmsClient client = apiClient.getClient(key);
        Preconditions.checkState(client != null, "GoogleApiClient is not configured to use the LocationServices.API Api. Pass this" + "into GoogleApiClient.Builder#addApi() to use this feature.");
        return client;
    }
}
