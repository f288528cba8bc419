/*
 * Fused location provider client bound to LocationServices.api with no options and default
 * settings. The two constructors differ only in whether the GoogleApi base receives an Activity or
 * a plain Context; nothing else is added.
 */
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
public class FusedLocationClient extends GoogleApi<Api.ApiOptions.NoOptions> {

    public FusedLocationClient(@NonNull Activity activity) {
        super(activity, LocationServices.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }

    public FusedLocationClient(@NonNull Context context) {
        super(context, LocationServices.api, Api.ApiOptions.NO_OPTIONS, GoogleApi.Settings.DEFAULT_SETTINGS);
    }
}
