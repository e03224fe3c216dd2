package com.google.android.gms.location;

/**
 * Stand-in for Play services' LocationCallback (play-services-location, not served here): what a
 * FusedLocationProviderClient reports location updates to.
 */
public class LocationCallback {
}
