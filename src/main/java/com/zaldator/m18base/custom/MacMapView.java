/*
 * Location map view that picks a map provider and shares position and address through mapCallback.
 * setup stores the listener and coordinates, then initMapView inflates the layout, binds
 * rlMapContainer and makes a choice. With GSF installed, Google Play services reporting SUCCESS
 * and a saved count of zero, it embeds a MacGoogleView. Otherwise it marks MapProvider.BAIDU,
 * starts reverse geocoding and loads a local web map that receives the coordinates after each page
 * load. Both paths read and write latitude, longitude and geoAddress only through mapCallback, and
 * the getters expose the results. Only the Google path sets mapDelegate, so the lifecycle methods
 * do nothing on the web path.
 */
package com.zaldator.m18base.custom;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.net.http.SslError;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.zaldator.m18base.R;
import com.zaldator.m18mobile.ActionMarker;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.CoordinateConverter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.GsfChecker;
import com.zaldator.m18mobile.LifecycleCallbacks;
import com.zaldator.m18mobile.LocationService;
import com.zaldator.m18mobile.M18ApiClient;
import com.zaldator.m18mobile.MapCallback;
import com.zaldator.m18mobile.MapProvider;
import com.zaldator.m18mobile.PreferenceHelper;
import com.zaldator.m18mobile.Schedulers2;

public class MacMapView extends RelativeLayout {

  /**
   * Static, so it holds the application context of the most recently built instance.
   */
  public static Context appContext;
  @BindView(R.id.rl_map_container)
  public RelativeLayout rlMapContainer;
  public ActionMarker mapListener;
  public LifecycleCallbacks mapDelegate;
  public double latitude;
  public double longitude;
  public String geoAddress;
  public String mapUrl = "";
  public MapProvider mapType = MapProvider.GOOGLE;
  /**
   * Callback handed to MacGoogleView and also used by this view; its setters snap values within
   * 0.001 of zero to 0.0, so 0.0004 is stored as 0.0 while 0.002 is kept.
   */
  public final MapCallback mapCallback = new MapCallback() {
    @Override
    public double getLongitude() {
      return longitude;
    }

    @Override
    public void setLongitude(double longitude) {
      if (Math.abs(longitude) < 0.001) {
        longitude = 0.0;
      }
      MacMapView.this.longitude = longitude;
    }

    @Override
    public void setLatitude(double latitude) {
      if (Math.abs(latitude) < 0.001) {
        latitude = 0.0;
      }
      MacMapView.this.latitude = latitude;
    }

    @Override
    public double getLatitude() {
      return latitude;
    }

    @Override
    public void setGeoAddress(String geoAddress) {
      MacMapView.this.geoAddress = geoAddress;
    }
  };

  public MacMapView(Context context) {
    this(context, null);
  }

  public MacMapView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MacMapView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    appContext = context.getApplicationContext();
  }

  /**
   * Reads the same response shape that MacGoogleView reads: the address inside
   * result.addressComponent.
   */
  private void parseAddress(String response) throws Exception {
    JSONObject result = JSON.parseObject(response);
    JSONObject jsonObject = result.getJSONObject("result");
    JSONObject geoObject = jsonObject.getJSONObject("addressComponent");
    mapCallback.setGeoAddress(geoObject.getString("address"));
  }

  public String getGeoAddress() {
    // Until an address arrives this returns coordinate text, for example "Lat.: 22.5; Long.:
    // 114.1".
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

  public MapProvider getMapType() {
    return mapType;
  }

  @SuppressLint("CheckResult")
  public final void reverseGeocode(final double latitude, final double longitude, @Nullable final Address address) {

    // There is no network check here; a failed request writes the coordinate text through
    // mapCallback instead.
    M18ApiClient.geocodeLocation(latitude, longitude)
        .observeOn(Schedulers2.mainThread())
        .subscribe(this::parseAddress, new ErrorConsumer() {
          @Override
          public void onError(Throwable throwable) {
            if (mapCallback != null) {
              mapCallback.setGeoAddress("Lat.: " + latitude + "; Long.: " + longitude);
            }
          }
        });
  }

  /**
   * Each call inflates and attaches the layout again, so it is meant to run once per view.
   */
  public void setup(ActionMarker listener, double latitude, double longitude) {

    mapListener = listener;
    // Going through mapCallback applies the near-zero snapping before the map reads the values.
    mapCallback.setLatitude(latitude);
    mapCallback.setLongitude(longitude);

    initMapView(getContext());
  }

  public final void initMapView(Context context) {

    View rootView = LayoutInflater.from(context).inflate(R.layout.m18base_view_mac_map, this, true);
    ButterKnife.bind(this, rootView);

    // Any one of three conditions selects the web path: no GSF, Play services not reporting
    // SUCCESS, or a non-zero saved count from PreferenceHelper.
    boolean hasGsf = GsfChecker.isGsfInstalled(context);
    int resultCode = GoogleApiAvailability.getInstance()
        .isGooglePlayServicesAvailable(context);

    // fall back to the web map when Google Play services cannot be used
    if (!hasGsf || resultCode != ConnectionResult.SUCCESS || PreferenceHelper.getSavedCount(context) != 0) {
      mapType = MapProvider.BAIDU;
      // initBaiduMap runs before the WebView exists, so the address request is already in flight
      // when the page loads.
      initBaiduMap(mapCallback.getLatitude(), mapCallback.getLongitude());
      initWebMap(context);
    } else {
      mapType = MapProvider.GOOGLE;
      initGoogleMap(context);
    }
  }

  public void onDestroyMap() {
    // mapDelegate is set only by initGoogleMap; on the web path these forwarding calls do nothing.
    if (mapDelegate != null) {
      mapDelegate.onDestroy();
    }
  }

  public void onPauseMap() {
    if (mapDelegate != null) {
      mapDelegate.onPause();
    }
  }

  public void onStopMap() {
    if (mapDelegate != null) {
      mapDelegate.onStop();
    }
  }

  @SuppressLint("CheckResult")
  public final void initBaiduMap(final double latitude, final double longitude) {

    double[] latlon = CoordinateConverter.convert(latitude, longitude);

    if (CoordinateConverter.needsConversion(latitude, longitude, appContext)) {
      double convertedLatitude = latlon[0];
      double convertedLongitude = latlon[1];
    }
    // Location access is requested only when neither the permission nor the GPS provider is
    // available; geocoding then uses the coordinates as passed.
    if (!LocationService.hasLocationPermission(appContext) && !LocationService.isGpsProviderEnabled()) {
      LocationService.requestLocationAccess();
    }
    reverseGeocode(latitude, longitude, null);
  }

  public final void initGoogleMap(Context context) {
    // The Google view shares this view's mapCallback, so its address and six-decimal coordinates
    // land in this view's fields.
    MacGoogleView gmap = new MacGoogleView(context);
    gmap.setup(mapCallback);
    mapDelegate = gmap;
    rlMapContainer.addView(gmap);
  }

  @SuppressLint("ClickableViewAccessibility")
  public final void initWebMap(Context context) {

    final WebView webView = new WebView(context);
    ViewGroup.LayoutParams layoutParams =
        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT);
    webView.setLayoutParams(layoutParams);
    WebSettings settings = webView.getSettings();

    // If the WebView has no settings object, nothing is configured or added to the container.
    if (settings == null) return;
    settings.setDomStorageEnabled(true);
    settings.setDatabaseEnabled(true);
    settings.setLoadsImagesAutomatically(true);
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setSavePassword(false);
    settings.setSupportZoom(true);
    settings.setUserAgentString("");
    settings.setAllowFileAccess(true);
    settings.setUseWideViewPort(true);
    // 缩放至屏幕的大小
    settings.setLoadWithOverviewMode(true);
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    settings.setJavaScriptEnabled(true);
    settings.setGeolocationEnabled(true);
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
    }
    settings.setBlockNetworkImage(false);

    webView.setBackgroundColor(getResources().getColor(R.color.white));
    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onLoadResource(WebView view, String url) {
        super.onLoadResource(view, url);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        // Passes the current latitude and longitude as strings to the page's callJS function after
        // every finished load, including pages reached through shouldOverrideUrlLoading.
        super.onPageFinished(view, url);
        // 页面加载完成后调用js代码
        webView.loadUrl("javascript:callJS('" + getMapCallbackOf(MacMapView.this).getLatitude() + "','" +
            getMapCallbackOf(MacMapView.this).getLongitude() + "');");
      }

      private void allowSslError(SslErrorHandler handler, ConfirmDialog dialog) {
        handler.proceed();
      }

      private void blockSslError(SslErrorHandler handler, ConfirmDialog dialog) {
        handler.cancel();
      }

      @SuppressLint("WebViewClientOnReceivedSslError")
      @Override
      public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
        // The user's choice in this dialog decides the load: the positive button continues through
        // handler.proceed, and the negative one stops it with handler.cancel.
        new DialogBuilder()
            .messageRes(R.string.m18base_error_ssl_cert_invalid)
            .positiveResWithCallback(R.string.m18base_btn_allow_access, dialog ->
                allowSslError(handler, dialog))
            .negativeResWithCallback(R.string.m18base_btn_block_access, dialog ->
                blockSslError(handler, dialog))
            .build(getContext()).show();
      }

      /**
       * 加载webview中的地址
       */
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Every link is loaded inside this WebView, and returning true keeps the system from
        // opening it elsewhere.
        view.loadUrl(url);
        return true;
      }
    });


    // The page comes from the app's assets, and the coordinates reach it only through the callJS
    // call above.
    webView.loadUrl("file:///android_asset/map.html");

    webView.setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Consuming every touch here keeps the events from reaching the WebView's own handling, so
        // the map cannot be panned or zoomed by touch.
        return true;
      }
    });

    rlMapContainer.addView(webView);
  }

  private static Context getAppContext() {
    return appContext;
  }

  /**
   * Static accessor that the anonymous WebViewClient uses to reach mapCallback.
   */
  private static MapCallback getMapCallbackOf(MacMapView mapView) {
    return mapView.mapCallback;
  }
}
