package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

/**
 * Stand-in for Google Maps' MapView (play-services-maps, not served here; this host has no map renderer): a plain
 * view whose map (camera and markers) is handed to getMapAsync callers once it is created.
 */
public class MapView extends FrameLayout {
    private final GoogleMap map;
    private boolean created;

    public MapView(Context context) {
        this(context, new GoogleMapOptions());
    }

    public MapView(Context context, GoogleMapOptions options) {
        super(context);
        CameraPosition start = options.getCamera();
        map = new GoogleMap(start != null ? start : new CameraPosition(new LatLng(0, 0), 0f, 0f, 0f));
    }

    public void onCreate(Bundle savedInstanceState) {
        created = true;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroy() {
        created = false;
    }

    /** The map is handed over on the main thread, after onCreate. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (created) {
                callback.onMapReady(map);
            }
        });
    }
}
