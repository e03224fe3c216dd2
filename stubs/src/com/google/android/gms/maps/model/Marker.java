package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Marker (play-services-maps, not served here): a marker on the map, moved by setPosition.
 */
public final class Marker {
    private LatLng position;

    public Marker(LatLng position) {
        this.position = position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public LatLng getPosition() {
        return position;
    }
}
