package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' OnMapReadyCallback (play-services-maps, not served here).
 */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
