package app.altanor;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

/**
 * The activity recognition client, bound to LocationServices.api; its calls key their status
 * callbacks to it.
 */
public class ActivityRecognitionClientImpl extends GoogleApi<Api.ApiOptions.NoOptions> {

    public ActivityRecognitionClientImpl(@NonNull Context context) {
        super(context, LocationServices.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
