package com.zaldator.m18mobile;

/**
 * The point a map shows and its address, as the map views read and update it.
 */
public interface MapCallback {
    double getLatitude();

    void setLatitude(double latitude);

    double getLongitude();

    void setLongitude(double longitude);

    void setGeoAddress(String geoAddress);
}
