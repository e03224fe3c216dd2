/*
 * Hosts a Google MapView for one MapModel and keeps the model's coordinates and address current.
 * bindModel must be called first: it stores the model, builds the MapView, forwards create and
 * resume, asks for the map asynchronously, and runs prepareLocation, which reaches updateLocation.
 * When the map arrives, onMapReady centres the camera and places or moves a single marker.
 * updateLocation writes rounded coordinates to the model at once and the address later, from
 * reverse geocoding or a coordinate text. The static appContext is shared by all instances, and
 * pause, stop and destroy are forwarded to the MapView.
 */
package com.zaldator.m18attessp.util;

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
import com.zaldator.m18mobile.AppSchedulers;
import com.zaldator.m18mobile.CoordinateConverter;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.GeocodeApi;
import com.zaldator.m18mobile.LocationServiceUtil;
import com.zaldator.m18mobile.MapModel;
import com.zaldator.m18mobile.MapViewDelegate;
import com.zaldator.m18mobile.NetworkUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * StaticFieldLeak is suppressed for the static appContext field, which is only ever assigned the
 * application context.
 */
@SuppressLint("StaticFieldLeak")
public class MacGoogleView extends LinearLayout implements MapViewDelegate {

  public MapView mapView;
  public GoogleMap googleMap;
  public MapModel mapModel;
  /**
   * Created on the first onMapReady with a usable position, then only repositioned, so the map
   * never shows more than one marker from this view.
   */
  public Marker marker;
  /**
   * onDestroy checks this for null, and stopLocationUpdates sets it to null, so removal runs at
   * most once per client.
   */
  public FusedLocationProviderClient locationClient;
  public MapLocationCallback locationCallback;

  /**
   * Overwritten by every constructor call and read by onMapReady, updateLocation and
   * prepareLocation of every instance.
   */
  public static Context appContext = null;

  public MacGoogleView(Context context) {
    this(context, null);
  }

  public MacGoogleView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MacGoogleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    // The view itself is built on the application context, not the context the caller passed.
    super(context.getApplicationContext(), attrs, defStyleAttr);
    appContext = context.getApplicationContext();
  }


  /**
   * Map callback from bindModel's getMapAsync; mapModel is already set because bindModel assigns
   * it before requesting the map.
   */
  private void onMapReady(GoogleMap googleMap) {
    this.googleMap = googleMap;
    LatLng latLng;
    double[] cLatLng;

    // When the converter says the point needs converting, the converted pair is shown, index 0 as
    // latitude and index 1 as longitude; otherwise the raw model values are used.
    if (CoordinateConverter.needsConversion(mapModel.getLatitude(), mapModel.getLongitude(), appContext)) {
      cLatLng = CoordinateConverter.convert(mapModel.getLatitude(), mapModel.getLongitude());
      latLng = new LatLng(cLatLng[0], cLatLng[1]);
    } else {
      latLng = new LatLng(mapModel.getLatitude(), mapModel.getLongitude());
    }

    // A raw model latitude within 0.0001 of zero counts as no position: the camera stays put and
    // no marker is placed; for example 0.00005 is skipped, while 22.3 moves the camera to zoom 16.
    if (this.googleMap != null && !(Math.abs(mapModel.getLatitude()) < 0.0001)) {
      this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));
      if (this.marker == null) {
        this.marker = this.googleMap.addMarker(new MarkerOptions().position(latLng));
      } else {
        this.marker.setPosition(latLng);
      }
    }
  }


  @SuppressWarnings("ConstantConditions")
  @SuppressLint("CheckResult")
  public final void updateLocation(double latitude, double longitude,
      @Nullable Address address) {
    // With a network, the address comes back on the main thread from reverse geocoding, and a
    // failure falls back to text such as "Lat.: 22.5; Long.: 114.1" built from the unrounded
    // inputs; offline, that text is set at once.
    if (NetworkUtil.isNetworkAvailable(appContext)) {
      GeocodeApi.reverseGeocode(latitude, longitude)
          .observeOn(AppSchedulers.mainThread())
          .subscribe(this::applyAddressJson, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
              // geocode not available, or geocode failed
              if (mapModel != null) {
                mapModel.setAddress("Lat.: " + latitude + "; Long.: " + longitude);
              }
            }
          });
    } else {
      mapModel.setAddress("Lat.: " + latitude + "; Long.: " + longitude);
    }

    Location loc = new Location("1");
    // US symbols keep '.' as the decimal separator so Double.parseDouble can read the text back;
    // six decimals with half-even rounding turn 22.5431234 into 22.543123.
    DecimalFormat df6dot = new DecimalFormat("0.000000", DecimalFormatSymbols.getInstance(Locale.US));
    mapModel.setLatitude(Double.parseDouble(df6dot.format(latitude)));
    mapModel.setLongitude(Double.parseDouble(df6dot.format(longitude)));
  }


  /**
   * Reads result.addressComponent.address; if either object is absent, fastjson's getJSONObject
   * yields null and the chained call throws, so no address is set from this reply.
   */
  private void applyAddressJson(final String json) throws Exception {
    JSONObject jb = JSON.parseObject(json);
    String formattedAddress = jb.getJSONObject("result").getJSONObject("addressComponent")
        .getString("address");
    mapModel.setAddress(formattedAddress);
  }

  public void bindModel(MapModel mapModel) {
    this.mapModel = mapModel;

    // A latitude near zero opens the map with the default camera; otherwise it starts on the raw
    // model point at zoom 18, until onMapReady re-centres at zoom 16 on possibly converted
    // coordinates.
    if (Math.abs(mapModel.getLatitude()) < 0.0001) {
      mapView = new MapView(appContext);
    } else {
      mapView = new MapView(appContext, new GoogleMapOptions().camera(
          new CameraPosition(new LatLng(this.mapModel.getLatitude(), this.mapModel.getLongitude()), 18, 0, 0)));
    }

    // The MapView has no owning Activity or Fragment here, so create and resume are called by
    // hand, and onPause, onStop and onDestroy below pass on the rest.
    mapView.onCreate(null);
    mapView.onResume();
    mapView.getMapAsync(this::onMapReady);
    CoordinateConverter.needsConversion(this.mapModel.getLatitude(), this.mapModel.getLongitude(), appContext);
    prepareLocation(mapModel.getLatitude(), mapModel.getLongitude());

    addView(mapView);
  }


  /**
   * Unregisters the callback and then clears locationClient, so onDestroy's null check will not
   * repeat the removal.
   */
  public final void stopLocationUpdates() {
    locationClient.removeLocationUpdates(locationCallback);
    locationCallback.release();
    locationClient = null;
  }

  /**
   * Asks for location services only when the point needs conversion, they are off and no request
   * is already pending; either way the model is then updated with the unconverted coordinates.
   */
  public final void prepareLocation(double lgc, double lgc2) {
    double[] gcj = CoordinateConverter.convert(lgc, lgc2);

    if (CoordinateConverter.needsConversion(lgc, lgc2, appContext.getApplicationContext())) {
      double convertedLatitude = gcj[0];
      double convertedLongitude = gcj[1];
      if (!LocationServiceUtil.isEnabled(appContext.getApplicationContext())) {
        if (!LocationServiceUtil.isRequesting()) {
          LocationServiceUtil.request();
        }
      }
    }
    updateLocation(lgc, lgc2, null);
  }

  @Override
  public void onDestroy() {
    if (locationClient != null) {
      stopLocationUpdates();
    }
    if (mapView != null) {
      mapView.onDestroy();
    }
  }

  @Override
  public void onPause() {
    if (mapView != null) {
      mapView.onPause();
    }
  }

  @Override
  public void onStop() {
    if (mapView != null) {
      mapView.onStop();
    }
  }

  /**
   * Type of locationCallback; stopLocationUpdates calls release right after the callback is
   * unregistered.
   */
  public static class MapLocationCallback extends LocationCallback {

    public void release() {

    }
  }
}
