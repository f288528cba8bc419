package com.google.android.gms.location;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;

import app.altanor.LocationServices;

/**
 * The fused location provider client, bound to LocationServices.api.
 */
public class OooO00o_2 extends GoogleApi<Api.ApiOptions.NoOptions> {

    public OooO00o_2(@NonNull Activity activity) {
        super(activity, LocationServices.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public OooO00o_2(@NonNull Context context) {
        super(context, LocationServices.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
