/*
 * Shifts a WGS-84 point onto the GCJ-02 grid. needsConversion is a bounding-box test. convert adds
 * an offset built from two polynomial-and-sine terms, scaled by the ellipsoid's radii of curvature
 * at that latitude, and doesn't test the box itself.
 */
package com.zaldator.m18mobile;

import android.content.Context;

/**
 * Converts GPS coordinates (WGS-84) to the offset grid (GCJ-02) that maps of mainland China use.
 */
public final class CoordinateConverter {
    /**
     * A and EE appear only in convert's radius formulas, A as the semi-major axis and EE as the
     * squared eccentricity.
     */
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    private CoordinateConverter() {
    }

    /** Whether the point lies in the area where maps use the offset grid (roughly mainland China). */
    public static boolean needsConversion(double latitude, double longitude, Context context) {
        // A latitude/longitude rectangle that excludes all four edges: latitude 56.0 fails the
        // latitude < 55.8271 bound, so the result is false for any longitude.
        return longitude > 72.004 && longitude < 137.8347 && latitude > 0.8293 && latitude < 55.8271;
    }

    /** The point on the offset grid: {latitude, longitude}. */
    public static double[] convert(double latitude, double longitude) {
        // Both terms take offsets from longitude 105, latitude 35. At exactly that point x = y = 0
        // and every sine vanishes, so transformLat gives -100 and transformLon gives 300.
        double dLat = transformLat(longitude - 105.0, latitude - 35.0);
        double dLon = transformLon(longitude - 105.0, latitude - 35.0);
        double radLat = latitude / 180.0 * Math.PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // Turns the raw terms into degrees: dLat is divided by the meridian radius of curvature,
        // and dLon by the prime-vertical radius times cos(latitude).
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * Math.PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{latitude + dLat, longitude + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * Math.PI) + 320 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        return ret;
    }
}
