package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Play services' FusedLocationProviderClient (play-services-location, not served here): the callbacks
 * that take location updates, until removed.
 */
public class FusedLocationProviderClient {
    private final List<LocationCallback> callbacks = new ArrayList<>();

    public void removeLocationUpdates(LocationCallback callback) {
        callbacks.remove(callback);
    }
}
