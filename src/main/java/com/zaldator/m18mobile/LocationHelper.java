package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

/**
 * Gets one location fix from the device's location service (GPS, else the network provider): the last known fix
 * when there is one, else the next update. The caller holds the location permissions.
 */
public class LocationHelper {
    public final Context context;
    public LocationCallback callback;

    public LocationHelper(Context context) {
        this.context = context;
    }

    public void setCallback(LocationCallback callback) {
        this.callback = callback;
    }

    @SuppressLint("MissingPermission")
    public void requestLocation() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        String provider = null;
        if (manager != null && manager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            provider = LocationManager.GPS_PROVIDER;
        } else if (manager != null && manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            provider = LocationManager.NETWORK_PROVIDER;
        }
        if (provider == null) {
            callback.onFailed();
            return;
        }
        Location last = manager.getLastKnownLocation(provider);
        if (last != null) {
            callback.onLocation(last);
        } else {
            manager.requestSingleUpdate(provider, location -> callback.onLocation(location), Looper.getMainLooper());
        }
    }

    public interface LocationCallback {
        void onLocation(Location location);

        void onFailed();
    }
}
