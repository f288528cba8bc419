/*
 * Routes settings calls through GoogleApi, bound to LocationServices.api with no options and the
 * default settings.
 */
package app.altanor;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

/**
 * The settings client, bound to LocationServices.api.
 */
public class LocationSettingsClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    /**
     * The Activity form lets GoogleApi tie connection-failure handling to that activity; the
     * Context form cannot.
     */
    public LocationSettingsClient(@NonNull Activity activity) {
        super(activity, LocationServices.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public LocationSettingsClient(@NonNull Context context) {
        super(context, LocationServices.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
