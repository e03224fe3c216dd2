/*
 * Shows a live clock-in screen: read-only date and time fields that follow the device clock, a map
 * with the current position and its geocoded address, and a button that sends a punch record.
 * initPresenterView creates the map view and starts a Timer whose task re-reads the clock and the
 * map's address, with each tick posted to the host activity's UI thread. onResume attaches the map
 * to its container and runs the permission check and location lookup, whose callbacks position the
 * map through the mapView field. Pause, stop and destroy are forwarded to the map, and onDestroy
 * also cancels the timer.
 */
package com.zaldator.m18attessp.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.location.Location;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18attessp.R;
import com.zaldator.m18base.custom.MacMapView;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18mobile.BaseFragment3;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DateFormatType;
import com.zaldator.m18mobile.DateUtils2;
import com.zaldator.m18mobile.DefaultHolder;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.IntHolder;
import com.zaldator.m18mobile.LocationHelper;
import com.zaldator.m18mobile.ERealTimePunchCardPresenter;
import com.zaldator.m18mobile.SaveResultView;
import com.zaldator.m18mobile.SavedHtmlEvent;

import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ERealTimePunchCardFragment extends BaseFragment3 implements SaveResultView {
  @BindView(R.id.iv_back) public ImageView ivBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.dp_start_date) public TimeFieldHorizontal dpCardDate;
  @BindView(R.id.dp_start_time) public TimeFieldHorizontal dpCardPoint;
  @BindView(R.id.gps_address) public TextView address;
  @BindView(R.id.punch_card) public TextView punchCard;
  @BindView(R.id.map) public LinearLayout location;
  /**
   * Created in initPresenterView and again in onResume when null; onDestroy sets it back to null,
   * so the location callbacks, refreshTimeAndAddress and the lifecycle methods check it for null
   * first.
   */
  public MacMapView mapView;
  public Timer timer;
  public ConfirmDialog dialog;
  /**
   * Set once the location permission is refused; nothing in this class resets it, so
   * requestLocation stops asking for the rest of this instance's life.
   */
  public boolean permissionDenied;
  public TimerTask timerTask;
  public ERealTimePunchCardPresenter presenter;

  public ERealTimePunchCardFragment() {
    permissionDenied = false;
  }

  /**
   * Static accessor used by the anonymous location callbacks; it reads the field when the callback
   * fires, so a map destroyed in the meantime shows up as null and is skipped.
   */
  public static MacMapView getMapView(ERealTimePunchCardFragment fragment) {
    return fragment.mapView;
  }

  @Override
  public void initPresenterView() {
    mapView = new MacMapView(context.getApplicationContext());
    ivBack.setOnClickListener(this::onBackClick);
    tvTitle.setText(getPageTitle());
    dpCardDate.setLabel(R.string.m18attessp_label_time_card_date);
    dpCardDate.setType(DateFormatType.YEAR_MONTH_DAY);
    dpCardDate.setRequire(true);
    dpCardDate.setFieldRight(FieldRight.READ_ONLY);

    dpCardPoint.setLabel(R.string.m18attessp_label_actual_log_point);
    dpCardPoint.setType(DateFormatType.HOUR_MIN);
    dpCardPoint.setRequire(true);
    dpCardPoint.setFieldRight(FieldRight.READ_ONLY);
    punchCard.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        submitPunchCard();
      }
    });
    // Fills the fields once at once; the timer below also fires immediately because its delay is
    // 0.
    refreshOnUiThread();
    // Refresh the shown time and address every 3 seconds
    timer = new Timer();
    timerTask = new TimerTask() {
      @Override
      public void run() {
        refreshOnUiThread();
      }
    };
    // Delay 0 and period 3000 ms; the task runs on the Timer's own thread, which is why it only
    // posts work to the UI thread through refreshOnUiThread.
    timer.schedule(timerTask, 0L, 3000L);
  }

  public void onLoadStart() {
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (timer != null) {
      // The timer is created only in initPresenterView, so once it is cancelled here the clock
      // fields stop updating.
      timer.cancel();
      timer = null;
    }
    if (mapView != null) {
      mapView.onDestroyMap();
      mapView = null;
    }
    // Empties the container so the destroyed map view is no longer attached to it.
    location.removeAllViews();
  }

  @Override
  public void onPause() {
    super.onPause();
    if(mapView != null) {
      mapView.onPauseMap();
    }
  }

  @Override
  public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    // 1000 is the request code that requestLocation passes to requestPermissions; other codes are
    // left to the superclass call above.
    if (requestCode == 1000) {
      // Only the first result is checked, which is ACCESS_FINE_LOCATION in the order
      // requestLocation asks for the permissions.
      if (grantResults.length > 0
          && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        final LocationHelper locationMgr = new LocationHelper(context);
        locationMgr.setCallback(new LocationHelper.LocationCallback() {
          @Override
          public void onLocation(Location location) {
            MacMapView map = ERealTimePunchCardFragment.getMapView(ERealTimePunchCardFragment.this);
            if (map != null) {
              map.setup(DefaultHolder.INSTANCE, location.getLatitude(), location.getLongitude());
            }
          }

          @Override
          public void onFailed() {
            MacMapView map = ERealTimePunchCardFragment.getMapView(ERealTimePunchCardFragment.this);
            if (map != null) {
              // When no fix is available the map is still set up, at latitude and longitude 0.0.
              map.setup(DefaultHolder.INSTANCE, 0.0, 0.0);
            }
          }
        });
        locationMgr.requestLocation();
      } else {
        // Marking the denial keeps requestLocation, which onResume calls, from asking again.
        permissionDenied = true;
        // Back and outside touches can't dismiss this dialog, so the only exit it offers is the
        // confirm button, which calls allowsBackPress.
        dialog = new DialogBuilder()
            .titleText(getString(R.string.m18base_message_dialog_warning))
            .messageRes(R.string.m18attessp_dialog_message1)
            .positiveText(getString(R.string.m18base_btn_confirm), this::onPermissionDialogConfirm)
            .cancelable(false)
            .cancelOnTouchOutside(false)
            .build(context);
        dialog.show();
      }
    }
  }

  @Override
  public void onResume() {
    super.onResume();
    // onDestroy nulls the map, so a fresh one is built when the page resumes without one.
    if(mapView == null){
      mapView = new MacMapView(context.getApplicationContext());
    }
    // Clearing first means the same map view is never added twice; Android throws if a view that
    // already has a parent is added again.
    location.removeAllViews();
    location.addView(mapView);
    requestLocation();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedAttachEvent(IntHolder e) {
    //do nothing
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onSavedHtmlEvent(SavedHtmlEvent e) {
    if (e.getFieldName().equals("otApp.reason")) {

    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if(mapView != null) {
      mapView.onStopMap();
    }
  }

  @Override
  public void refreshView() {
    super.refreshView();
    refreshOnUiThread();
  }

  private void refreshTimeAndAddress() {
    // formatNow yields "yyyy-MM-dd HH:mm:ss"; characters 0 to 9 are the date and 11 to 15 the
    // hours and minutes, so a time of 08:30:15 shows as 08:30.
    dpCardDate.setValue(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss").substring(0, 10));
    dpCardPoint.setValue(DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss").substring(11, 16));
    // The address text keeps its last value until the map has a geocoded address.
    if (mapView != null && mapView.getGeoAddress() != null) {
      address.setText(mapView.getGeoAddress());
    }
  }

  private void onBackClick(View view) {
    allowsBackPress();
  }

  private void onPermissionDialogConfirm(ConfirmDialog dialog) {
    allowsBackPress();
  }

  public void requestLocation() {
    if (!permissionDenied) {
      // Both fine and coarse location must be granted; if either is missing, both are requested
      // again.
      if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
          && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
        final LocationHelper locationMgr = new LocationHelper(context);
        locationMgr.setCallback(new LocationHelper.LocationCallback() {
          @Override
          public void onLocation(Location location) {
            MacMapView map = getMapView(ERealTimePunchCardFragment.this);
            if (map != null) {
              map.setup(DefaultHolder.INSTANCE, location.getLatitude(), location.getLongitude());
            }
          }

          @Override
          public void onFailed() {
            MacMapView map = getMapView(ERealTimePunchCardFragment.this);
            if (map != null) {
              map.setup(DefaultHolder.INSTANCE, 0.0, 0.0);
            }
          }
        });
        locationMgr.requestLocation();
      } else {
        // Any earlier denial dialog is cancelled before the system prompt is shown.
        if (dialog != null) {
          dialog.cancel();
        }
        requestPermissions(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, 1000);
      }
    }
  }

  /**
   * Takes the date from the date field, but reads the time afresh from the clock with seconds
   * (characters 11 to 18, e.g. 08:30:15), so it can differ from the minute on screen. Coordinates
   * come from mapView, and the JSON text is handed to the presenter's showMessage.
   */
  public void submitPunchCard() {
    JSONObject param = new JSONObject();
    param.put("tcDate", dpCardDate.getValue());
    param.put("tcType", 9);
    param.put("remarks", "");
    param.put("tcTime", DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss").substring(11, 19));
    param.put("address", address.getText().toString());
    param.put("gpsLat", mapView.getLatitude());
    param.put("gpsLong", mapView.getLongitude());
    presenter.showMessage(param.toJSONString());
  }

  public void setPresenter(ERealTimePunchCardPresenter presenter) {
    this.presenter = presenter;
  }

  /**
   * When getHostActivity returns null the tick is dropped, since there is no activity to post to.
   */
  public void refreshOnUiThread() {
    Activity activity = getHostActivity();
    if (activity != null) {
      activity.runOnUiThread(() -> refreshTimeAndAddress());
    }
  }

  @Override
  public int getLayoutId() {
    return R.layout.m18attessp_fragment_real_time;
  }

  @Override
  public void onSaveResult(SaveResult result) {
    // On success a dialog shows the server message, and its confirm clears the map container and
    // leaves the page; on failure only a snackbar with the message appears.
    if (result.isSaveSucceed()) {
      new DialogBuilder()
        .titleText(getString(R.string.m18base_message_save_success))
        .messageText(result.getMessage())
        .positiveText(getString(R.string.m18base_btn_confirm), this::onSaveDialogConfirm)
        .cancelOnTouchOutside(false)
        .showInFragment(this);
    } else {
      showSnackBarText(result.getMessage());
    }
  }

  private void onSaveDialogConfirm(ConfirmDialog dialog) {
    location.removeAllViews();
    allowsBackPress();
  }

  @Override
  public ERealTimePunchCardPresenter getPresenter() {
    return presenter;
  }
}
