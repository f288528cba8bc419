package com.google.android.gms.internal.location;

import android.app.PendingIntent;
import android.os.IBinder;

import com.google.android.gms.location.LocationRequest;

/**
 * Builds the location service's update request data, zzbh (its constructor is package private in
 * the served library): operation 1 requests updates for the intent or callback, 2 removes them.
 */
public final class LocationUpdateRequests {

    public static final int REQUEST = 1;

    public static final int REMOVE = 2;

    private LocationUpdateRequests() {
    }

    public static zzbh create(int operation, LocationRequest request, PendingIntent intent, IBinder callback, IBinder statusCallback) {
        return new zzbh(operation, request == null ? null : zzbf.zzc(null, request), null, callback, intent, statusCallback, null);
    }
}
