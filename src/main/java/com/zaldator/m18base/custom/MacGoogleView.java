/*
 * Shows a Google Maps MapView for the coordinates held by a MapCallback and reports an address
 * back to it. setup creates and starts the map. Once the map is ready, moveToLocation moves the
 * camera and places a single marker, converting the coordinates first when
 * CoordinateConverter.needsConversion says so. Separately, reverseGeocode fetches an address
 * through M18ApiClient and writes it into the callback, or writes a "Lat.: …; Long.: …" text on
 * failure or without network, and then stores the coordinates rounded to six decimals. The owner
 * forwards pause, stop and destroy through LifecycleCallbacks.
 */
package com.zaldator.m18base.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.GoogleMapOptions;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.zaldator.m18mobile.CoordinateConverter;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.LifecycleCallbacks;
import com.zaldator.m18mobile.LocationService;
import com.zaldator.m18mobile.M18ApiClient;
import com.zaldator.m18mobile.MapCallback;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.Schedulers2;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class MacGoogleView extends LinearLayout implements LifecycleCallbacks {

  public static final String TAG = MacGoogleView.class.getName();
  /**
   * Shared by all instances and overwritten by each constructor with the application context.
   */
  @SuppressLint("StaticFieldLeak")
  public static Context appContext = null;
  public MapView mapView;
  public GoogleMap googleMap;
  public Marker marker;
  public LocationUpdateCallback locationCallback;
  public FusedLocationProviderClient locationClient;
  public Location lastLocation;

  public MapCallback callback;

  public MacGoogleView(Context context) {
    this(context, null);
  }

  public MacGoogleView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MacGoogleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // The view itself is built on the application context, not on the context passed in.
    super(context.getApplicationContext(), attrs, defStyleAttr);
    appContext = context.getApplicationContext();
  }

  /**
   * Expects a body shaped like {"result":{"addressComponent":{"address":…}}} and passes only that
   * address to the callback.
   */
  private void parseGeoAddress(String response) throws Exception {
    JSONObject result = JSON.parseObject(response);
    JSONObject jsonObject = result.getJSONObject("result");
    JSONObject geoObject = jsonObject.getJSONObject("addressComponent");
    callback.setGeoAddress(geoObject.getString("address"));
  }

  public void setup(MapCallback callback) {
    this.callback = callback;
    // A latitude within 0.0001 of zero counts as no position: 0.00005 gives a map with the default
    // camera, while 22.3 opens at zoom 18 with no tilt and bearing 0.
    if (Math.abs(callback.getLatitude()) < 0.0001) {
      mapView = new MapView(appContext);
    } else {
      mapView = new MapView(appContext,
          new GoogleMapOptions().camera(
              new CameraPosition(
                  new LatLng(callback.getLatitude(), callback.getLongitude()),
                  18f, 0f, 0f)));
    }
    // MapView only works once its lifecycle methods are called; this view starts it right away
    // with no saved state.
    mapView.onCreate(null);
    mapView.onResume();
    mapView.getMapAsync(this::moveToLocation);

    CoordinateConverter.needsConversion(callback.getLatitude(), callback.getLongitude(), appContext);

    ensureLocationServices(callback.getLatitude(), callback.getLongitude());

    addView(mapView);
  }

  private void moveToLocation(GoogleMap map) {
    this.googleMap = map;

    LatLng destLatLng;

    if (CoordinateConverter.needsConversion(callback.getLatitude(), callback.getLongitude(), appContext)) {
      double[] googleLatLng = CoordinateConverter.convert(callback.getLatitude(), callback.getLongitude());
      destLatLng = new LatLng(googleLatLng[0], googleLatLng[1]);
    } else {
      destLatLng = new LatLng(callback.getLatitude(), callback.getLongitude());
    }
    // The same near-zero test as in setup skips the camera move and marker; a second call moves
    // the existing marker instead of adding another.
    if (googleMap != null && !(Math.abs(callback.getLatitude()) < 0.0001)) {
      googleMap.moveCamera(
          CameraUpdateFactory.newLatLngZoom(destLatLng, 16f));
      if (marker == null) {
        marker = googleMap.addMarker(new MarkerOptions().position(destLatLng));
      } else {
        marker.setPosition(destLatLng);
      }
    }
  }

  /**
   * Location access is requested only when the coordinates need conversion and neither the
   * permission nor the GPS provider is available; reverse geocoding always runs on the unconverted
   * coordinates.
   */
  public final void ensureLocationServices(final double latitude, final double longitude) {

    double[] latlon = CoordinateConverter.convert(latitude, longitude);

    if (CoordinateConverter.needsConversion(latitude, longitude, appContext.getApplicationContext())) {
      double convertedLatitude = latlon[0];
      double convertedLongitude = latlon[1];
      if (!LocationService.hasLocationPermission(appContext.getApplicationContext())
          && !LocationService.isGpsProviderEnabled()) {
        LocationService.requestLocationAccess();
      }
    }
    reverseGeocode(latitude, longitude, null);
  }

  @SuppressLint("CheckResult")
  public final void reverseGeocode(final double latitude, final double longitude, @Nullable final Address address) {
    if (AppUtils.isNetworkAvailable()) {

      M18ApiClient.geocodeLocation(latitude, longitude)
          .observeOn(Schedulers2.mainThread())
          .subscribe(this::parseGeoAddress, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
              if (callback != null) {
                callback.setGeoAddress("Lat.: " + latitude + "; Long.: " + longitude);
              }
            }
          });
    } else {
      // without network the coordinates serve as the address
      callback.setGeoAddress("Lat.: " + latitude + "; Long.: " + longitude);
    }
    lastLocation = new Location("1");
    // Locale.US keeps '.' as the decimal separator so parseDouble can read the text back; for
    // example, 22.1234567 is formatted as 22.123457.
    DecimalFormat df = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
    // These run at once, before the asynchronous address request finishes.
    callback.setLatitude(Double.parseDouble(df.format(latitude)));
    callback.setLongitude(Double.parseDouble(df.format(longitude)));
  }

  public final void stopLocationUpdates() {
    locationClient.removeLocationUpdates(locationCallback);
  }

  @Override
  public void onPause() {
    // Each lifecycle method checks mapView because setup may not have run yet.
    if (mapView != null)
      mapView.onPause();
  }

  @Override
  public void onDestroy() {
    // stopLocationUpdates is only reached when locationClient has been set.
    if (locationClient != null)
      stopLocationUpdates();
    if (mapView != null)
      mapView.onDestroy();
  }

  @Override
  public void onStop() {
    if (mapView != null)
      mapView.onStop();
  }

  public static class LocationUpdateCallback extends LocationCallback {
  }
}
