package com.google.android.gms.location;

import java.util.List;

/**
 * Builds a GeofencingRequest from all four of its parcelled fields (its constructor is package
 * private in the served library).
 */
public final class GeofencingRequests {

    private GeofencingRequests() {
    }

    public static GeofencingRequest create(List geofences, int initialTrigger, String tag, String attributionTag) {
        return new GeofencingRequest(geofences, initialTrigger, tag, attributionTag);
    }
}
