/*
 * Chooses a map provider, shows it, and keeps the chosen position and its address. init must come
 * first: it stores the listener, writes coordinates through mapBridge, inflates the layout and
 * picks a provider. Google mode adds a MacGoogleView bound to mapBridge and keeps it as
 * mapDelegate; otherwise a WebView loads a bundled page, receives the coordinates through
 * JavaScript once the page loads, and the address is reverse-geocoded here. mapBridge is the
 * shared state: it reads and writes this view's latitude, longitude and geoAddress, and each
 * address update notifies the listener. The pause, stop and destroy methods reach only a Google
 * map, because mapDelegate stays null in web mode.
 */
package com.zaldator.m18attessp.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.zaldator.m18attessp.R;
import com.zaldator.m18mobile.CoordinateConverter;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.GeocodeApi;
import com.zaldator.m18mobile.GoogleMapSupport;
import com.zaldator.m18mobile.LocationServiceUtil;
import com.zaldator.m18mobile.MapListener;
import com.zaldator.m18mobile.MapModel;
import com.zaldator.m18mobile.MapSettings;
import com.zaldator.m18mobile.MapType;
import com.zaldator.m18mobile.MapViewDelegate;
import com.zaldator.m18mobile.MessageDialogBuilder;

public class MacMapView extends RelativeLayout {

  /**
   * Holds the context given to the constructor; it is used for location checks and to build the
   * SSL dialog.
   */
  public Context appContext;

  /**
   * Null until initViews runs ButterKnife.bind; addGoogleMap and addWebMap both add their map into
   * it.
   */
  @BindView(R.id.rl_map_container)
  public RelativeLayout rlMapContainer;

  /**
   * Set only by addGoogleMap; in web mode it stays null, so destroyMap, pauseMap and stopMap do
   * nothing.
   */
  public MapViewDelegate mapDelegate;
  /**
   * setAddress calls this without a null check, so it must be set before any geocoding result can
   * arrive; init assigns it before starting the map.
   */
  public MapListener callback;
  /**
   * Only the default; initViews always overwrites it with the provider it picks.
   */
  public MapType mapType = MapType.GOOGLE;
  /**
   * Null until the first geocoding result or coordinate fallback arrives through
   * mapBridge.setAddress.
   */
  public String geoAddress;

  public double latitude;
  public double longitude;

  public MacMapView(Context context) {
    this(context, null);
  }

  public MacMapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }


  public MacMapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.appContext = context;
  }

  /**
   * With no address yet, a coordinate text is returned instead, for example "Lat.: 22.5; Long.:
   * 114.1".
   */
  public String getGeoAddress() {
    if (TextUtils.isEmpty(geoAddress)) {
      return "Lat.: " + latitude + "; Long.: " + longitude;
    }
    return geoAddress;
  }

  public double getLatitude() {
    return latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public MapType getMapType() {
    return mapType;
  }

  /**
   * The model handed to MacGoogleView: its getters and setters read and write this view's fields,
   * so both views share one position and address.
   */
  public final MapModel mapBridge = new MapModel() {

    @Override
    public void setAddress(String address) {
      // The value is stored before the listener is notified, so the listener can read it at once
      // through getGeoAddress.
      geoAddress = address;
      callback.onAddressChanged();
    }

    @Override
    public double getLongitude() {
      return longitude;
    }

    @Override
    public double getLatitude() {
      return latitude;
    }

    @Override
    public void setLatitude(double latitude) {
      // Values within 0.001 of zero are stored as exactly 0, for example 0.0005 becomes 0 while
      // 0.002 is kept; MacGoogleView treats a zero latitude as no position.
      double newLatitude = Math.abs(latitude) < 0.001 ? 0 : latitude;
      MacMapView.this.latitude = newLatitude;
    }

    @Override
    public void setLongitude(double longitude) {
      double newLongitude = Math.abs(longitude) < 0.001 ? 0 : longitude;
      MacMapView.this.longitude = newLongitude;
    }
  };


  @SuppressWarnings("ConstantConditions")
  @SuppressLint("CheckResult")
  public final void reverseGeocode(double latitude, double longitude, @Nullable Address address) {
    GeocodeApi.reverseGeocode(latitude, longitude)
        .subscribe(this::applyAddressJson, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            // geocode not available, or geocode failed
            if (mapBridge != null) {
              mapBridge.setAddress("Lat.: " + latitude + "; Long.: " + longitude);
            }
          }
        });
  }


  /**
   * Takes the address from result.addressComponent.address; an absent object makes the chained
   * getter throw, so no address is set from that reply.
   */
  private void applyAddressJson(final String json) throws Exception {
    JSONObject jb = JSON.parseObject(json);
    String formattedAddress = jb.getJSONObject("result").getJSONObject("addressComponent")
        .getString("address");
    mapBridge.setAddress(formattedAddress);
  }

  /**
   * Order matters: the listener is set before anything can report an address, and the coordinates
   * are stored before initViews, because both provider branches read them.
   */
  public void init(MapListener callback, double latitude, double longitude) {
    this.callback = callback;
    this.mapBridge.setLatitude(latitude);
    this.mapBridge.setLongitude(longitude);
    initViews(appContext);
  }


  public final void initViews(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.view_mac_map, this, true);
    // Inflation attaches view_mac_map to this view, and the binding then fills rlMapContainer from
    // it.
    ButterKnife.bind(this, view);

    boolean isGoogle = GoogleMapSupport.isSupported(context);
    boolean isGoogleApi =
        GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==
            ConnectionResult.SUCCESS;
    // Google is chosen only when all three hold: Google Maps is supported, Play services report
    // SUCCESS, and the provider setting is 0; anything else selects the web map.
    if (isGoogle
        && isGoogleApi
        && MapSettings.getMapProvider(context) == 0) {
      mapType = MapType.GOOGLE;
      addGoogleMap(context);
    } else {
      mapType = MapType.BAIDU;
      // Location setup and geocoding start before the web map is built; the page itself receives
      // the coordinates later, in onPageFinished.
      setupLocation(mapBridge.getLatitude(), mapBridge.getLongitude());
      addWebMap(context);
    }
  }

  public void destroyMap() {
    if (mapDelegate != null) {
      mapDelegate.onDestroy();
    }
  }

  public void pauseMap() {
    if (mapDelegate != null) {
      mapDelegate.onPause();
    }
  }

  public void stopMap() {
    if (mapDelegate != null) {
      mapDelegate.onStop();
    }
  }


  @SuppressLint("CheckResult")
  public final void setupLocation(double lgc, double lgc2) {
    double[] coordinates = CoordinateConverter.convert(lgc, lgc2);

    if (CoordinateConverter.needsConversion(lgc, lgc2, appContext)) {
      double convertedLatitude = coordinates[0];
      double convertedLongitude = coordinates[1];
    }

    if (!LocationServiceUtil.isEnabled(appContext)) {
      if (!LocationServiceUtil.isRequesting()) {
        LocationServiceUtil.request();
      }
    }
    reverseGeocode(lgc, lgc2, null);
  }


  /**
   * The Google view is bound to mapBridge before it becomes mapDelegate, so it shares this view's
   * position and the lifecycle methods reach its MapView.
   */
  public final void addGoogleMap(Context context) {
    MacGoogleView macGoogleMapView = new MacGoogleView(context);
    macGoogleMapView.bindModel(mapBridge);
    this.mapDelegate = macGoogleMapView;
    rlMapContainer.addView(macGoogleMapView);
  }

  @SuppressLint("SetJavaScriptEnabled")
  public final void addWebMap(Context context) {
    WebView webView = new WebView(context);
    webView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT));

    WebSettings webViewSettings = webView.getSettings();
    // With no settings, the method returns before any view is added, leaving the container empty.
    if (webViewSettings == null) {
      return;
    }

    webViewSettings.setDomStorageEnabled(true);
    webViewSettings.setDatabaseEnabled(true);
    webViewSettings.setLoadsImagesAutomatically(true);
    webViewSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    webViewSettings.setSavePassword(false);
    webViewSettings.setSupportZoom(true);
    webViewSettings.setUserAgentString("");
    webViewSettings.setAllowFileAccess(false);
    webViewSettings.setAllowFileAccessFromFileURLs(false);
    webViewSettings.setAllowUniversalAccessFromFileURLs(false);
    webViewSettings.setUseWideViewPort(true);
    webViewSettings.setLoadWithOverviewMode(true);
    webViewSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    webViewSettings.setJavaScriptEnabled(true);
    webViewSettings.setGeolocationEnabled(true);
    if (Build.VERSION.SDK_INT > 21) {
      webViewSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    webViewSettings.setBlockNetworkImage(false);

    webView.setBackgroundColor(this.getResources().getColor(com.zaldator.m18base.R.color.white));

    webView.setWebViewClient(new WebViewClient() {

      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.loadUrl("javascript:callJS('" + mapBridge.getLatitude()
            + "','" + mapBridge.getLongitude() + "');");
      }

      @SuppressLint({"WebViewClientOnReceivedSslError", "CheckResult"})
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        MessageDialogBuilder alertDialog = new MessageDialogBuilder();
        alertDialog.setMessage(com.zaldator.m18base.R.string.m18base_error_ssl_cert_invalid);
        alertDialog.setPositiveButton(com.zaldator.m18base.R.string.m18base_btn_allow_access, dialog -> handler.proceed());
        alertDialog.setNegativeButton(com.zaldator.m18base.R.string.m18base_btn_block_access, dialog -> handler.cancel());
        alertDialog.build(appContext).show();
      }

      @Override
      public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
      }
    });

    // The page comes from the app's assets, and the WebView is added to rlMapContainer, which
    // initViews has already bound.
    webView.loadUrl("file:///android_asset/map.html");
    rlMapContainer.addView(webView);
  }
}
