/*
 * Home screen that hosts HomeFragment, asks for notification access and turns notification
 * payloads into navigation. Three sources reach onNotificationEvent: the launch intent extras
 * (from initView), the launcher extras held by ActivityStack (from onResume) and NotificationEvent
 * posts on EventBus. It picks one branch by the first of wfId, noticeId or alertId found in the
 * event data. The workflow branch chains remote checks (module right, visible workflow module,
 * instance lookup, record access) before opening the workflow module. The notice and alert
 * branches fetch a list, find the matching entry and open the announcement module, and every path
 * must reset handlingNotification or later events are dropped.
 */
package com.zaldator.m18core.activity;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18core.R;
import com.zaldator.m18core.fragment.HomeFragment;
import com.zaldator.m18core.model.Module;
import com.zaldator.m18mobile.AccountProvider;
import com.zaldator.m18mobile.ActivityStack;
import com.zaldator.m18mobile.AppUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.HomePresenter;
import com.zaldator.m18mobile.ApiFacade;
import com.zaldator.m18mobile.MobileModuleHelper;
import com.zaldator.m18mobile.NotificationEvent;
import com.zaldator.m18mobile.Repository;
import com.zaldator.m18mobile.Schedulers2;
import com.zaldator.m18mobile.HttpRequest;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.net.HttpURLConnection;

@Route(path = "/m18core/HomeActivity")
public class HomeActivity extends M18Activity {
  /**
   * Time in milliseconds of the back press that last showed the exit hint; 0 means none yet, so
   * the first press always shows the hint.
   */
  public long lastBackPressTime = 0L;
  // Set while a notification is being resolved, so that only one is handled at a time.
  public boolean handlingNotification = false;

  /**
   * Ignores the access-check result and emits the record id read from the workflow instance JSON,
   * so the chain goes on with that id once the check emits.
   */
  public static ObservableSource<Long> extractApvRecordId(JSONObject jsonObject, Boolean success) throws Exception {
    return Observable.just(jsonObject.getLong("apvRecordId"));
  }

  /**
   * Picks the view code from the first non-empty of apvViewCodeLimited, apvViewCode and apvModule;
   * e.g. {apvViewCodeLimited:"", apvViewCode:"V1", apvModule:"M"} gives "V1". When
   * skipAccessCheckWfOption is true it emits apvRecordId at once and does not copy apvModule into
   * the bundle. Otherwise apvModule is stored for the opened module, and the id is emitted only
   * after Repository.checkEntityRight emits, so an error from that call stops the module from
   * opening.
   */
  public static ObservableSource<Long> checkWfAccess(Bundle bundle, NotificationEvent event, JSONObject object) throws Exception {
    if (object.containsKey("skipAccessCheckWfOption") && object.getBoolean("skipAccessCheckWfOption")) {
      return Observable.just(object.getLong("apvRecordId"));
    }
    String apvViewCode = "";
    if (object.containsKey("apvViewCodeLimited")) {
      apvViewCode = object.getString("apvViewCodeLimited");
    }
    if (TextUtils.isEmpty(apvViewCode) && object.containsKey("apvViewCode")) {
      apvViewCode = object.getString("apvViewCode");
    }
    if (TextUtils.isEmpty(apvViewCode) && object.containsKey("apvModule")) {
      apvViewCode = object.getString("apvModule");
    }
    if (object.containsKey("apvModule")) {
      bundle.putString("apvModule", object.getString("apvModule"));
    }
    return Repository.checkEntityRight(object.getString("apvModule"), apvViewCode, object.getLong("apvRecordId"),
      event.getData().getLong("wfId"))
      .compose(Schedulers2.ioToMain())
      .flatMap(success -> extractApvRecordId(object, success));
  }

  /**
   * Maps the module-right JSON onto ModuleRight by re-serialising it, and emits its visit flag.
   */
  public static ObservableSource<Boolean> checkWorkflowVisit(JSONObject json) throws Exception {
    return Observable.just(JSON.parseObject(json.toJSONString(), ModuleRight.class).isVisit());
  }

  /**
   * Emits true only when the visit flag is set and a module with the workflow code is among the
   * visible modules under the root node; a false flag skips the scan.
   */
  public static ObservableSource<Boolean> hasWorkflowModule(Boolean isVisible) throws Exception {
    boolean hasWorkflow = false;
    if (isVisible) {
      for (Module module : MobileModuleHelper.INSTANCE.getVisibleModules(ModuleNode.ROOT.getCode())) {
        if (module.getModule().equals(ModuleNode.WORKFLOW.getCode())) {
          hasWorkflow = true;
        }
      }
      if (hasWorkflow) {
        return Observable.just(true);
      }
    }
    return Observable.just(false);
  }

  @Override
  public void bindConfig() {

  }

  @Override
  @SuppressLint("CheckResult")
  public void initData(Bundle bundle) {
    // Registration lets onNotificationEvent receive NotificationEvent posts on the main thread.
    EventBus.getDefault().register(this);
  }

  @Override
  public void initView() {
    if (getIntent().getExtras() != null) {
      Bundle extras = getIntent().getExtras();
      // Copies just one id into a new bundle as a long, checking wfInsId, noticeId, alertId and
      // wfId in that order; wfInsId is renamed wfId. String.valueOf before parsing accepts both
      // string and numeric extras, e.g. "42" or 42L both give 42, while a non-numeric value throws
      // NumberFormatException.
      Bundle safeExtras = new Bundle();
      if (extras.containsKey("wfInsId")) {
        safeExtras.putLong("wfId", Long.parseLong(String.valueOf(extras.get("wfInsId"))));
      } else if (extras.containsKey("noticeId")) {
        safeExtras.putLong("noticeId", Long.parseLong(String.valueOf(extras.get("noticeId"))));
      } else if (extras.containsKey("alertId")) {
        safeExtras.putLong("alertId", Long.parseLong(String.valueOf(extras.get("alertId"))));
      } else if (extras.containsKey("wfId")) {
        safeExtras.putLong("wfId", Long.parseLong(String.valueOf(extras.get("wfId"))));
      }
      // When none of the keys is present the bundle is empty, and onNotificationEvent falls to its
      // last branch, which only clears the flag.
      onNotificationEvent(new NotificationEvent(safeExtras));
    }
    HomeFragment homeFragment = new HomeFragment();
    // The fragment receives the raw launch extras, not the normalised bundle.
    homeFragment.setArguments(getIntent().getExtras());
    homeFragment.setContainerId(mContainerId);
    homeFragment.setPresenter(new HomePresenter(homeFragment));
    addFragment(homeFragment);

    // Before API 24 this state is not queried, so notifications are taken as enabled and no prompt
    // appears.
    boolean notificationEnabled = true;
    NotificationManager notificationManager = getSystemService(NotificationManager.class);
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      notificationEnabled = notificationManager.areNotificationsEnabled();
    }
    if (!notificationEnabled) {
      // From API 33 the runtime POST_NOTIFICATIONS permission is requested with request code 0;
      // older versions instead show a dialog whose confirm button leads to system settings.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        requestPermissions(new String[]{"android.permission.POST_NOTIFICATIONS"}, 0);
      } else {
        new DialogBuilder()
          .titleText(getString(R.string.m18base_tip_notifacation))
          .messageText(getString(R.string.m18base_tip_notifacation_open))
          .positiveResWithCallback(R.string.m18base_btn_confirm, this::onNotificationTipConfirmed)
          .negativeRes(R.string.m18base_btn_cancel)
          .build(this)
          .show();
      }
    }
  }

  @Override
  public void onBackPressedSupport() {
    long now = System.currentTimeMillis();
    // Two presses within 2500 ms exit. A press at 10000 ms shows the hint and one at 11000 ms (gap
    // 1000) finishes all activities, but one at 13000 ms (gap 3000) shows the hint again and
    // restarts the window.
    if (now - lastBackPressTime > 2500) {
      lastBackPressTime = now;
      showSnackBar(R.string.m18base_click_again_to_exit);
    } else {
      AppUtils.finishAllActivities();
    }
  }

  private void onNotificationTipConfirmed(ConfirmDialog dialog) {
    // openSystemNotificationSettings requires API 26, so on older versions confirming only
    // dismisses the dialog.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      openSystemNotificationSettings();
    }
    dialog.dismiss();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  @SuppressLint("CheckResult")
  public void onNotificationEvent(NotificationEvent event) {
    // Events that arrive while one is being handled are dropped, not queued.
    if (handlingNotification) {
      return;
    }
    handlingNotification = true;
    if (event.getData() != null && event.getData().containsKey("wfId")) {
      Bundle bundle = new Bundle();
      bundle.putLong("wfId", event.getData().getLong("wfId"));
      // Access needs the module right fetched for M18ModeleRightMyWorkflow to grant visit and the
      // workflow module to be visible; that boolean goes to handleWorkflowAccess.
      HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModeleRightMyWorkflow)
        .compose(Schedulers2.ioToMain())
        .flatMap(HomeActivity::checkWorkflowVisit)
        .flatMap(HomeActivity::hasWorkflowModule)
        .subscribe(success -> handleWorkflowAccess(event, bundle, success), new ErrorConsumer() {
          @Override
          public void onError(Throwable error) {
            // Each error handler clears the flag itself, because the success handlers that
            // normally do so are never reached.
            handlingNotification = false;
            showCommonDialog(getString(R.string.m18core_dialog_process_not_be_found), "");
          }
        });
    } else if (event.getData() != null && event.getData().containsKey("noticeId")) {
      HttpRequest.fetchListSummary(event.getData().getLong("noticeId"))
        .compose(Schedulers2.ioToMain())
        .subscribe(success -> handleNoticeList(event, success), new ErrorConsumer() {
          @Override
          public void onError(Throwable error) {
            handlingNotification = false;
            showSnackBar(error.getMessage());
          }
        });
    } else if (event.getData() != null && event.getData().containsKey("alertId")) {
      HttpRequest.fetchArrayById(event.getData().getLong("alertId"))
        .compose(Schedulers2.ioToMain())
        .subscribe(success -> handleAlertList(event, success), new ErrorConsumer() {
          @Override
          public void onError(Throwable error) {
            handlingNotification = false;
            showSnackBar(error.getMessage());
          }
        });
    } else {
      handlingNotification = false;
    }
  }

  private void handleWorkflowAccess(NotificationEvent event, Bundle bundle, Boolean success) throws Exception {
    // On false (no visit right or no visible workflow module) only a no-access dialog is shown. On
    // true the lookup chain starts, and its errors are shown as a dialog, including the
    // RxApiException from handleApvRecord. The flag below is cleared right after subscribing,
    // before that chain completes.
    if (success) {
      ApiFacade.fetchWorkflowInstance(event.getData().getLong("wfId"))
        .compose(Schedulers2.ioToMain())
        .flatMap(object -> resolveApvRecord(bundle, event, object))
        .flatMap(object -> checkWfAccess(bundle, event, object))
        .subscribe(recordId -> openWorkflowModule(bundle, recordId), new ErrorConsumer() {
          @Override
          public void onError(Throwable error) {
            showCommonDialog(error.getMessage(), "");
          }
        });
    } else {
      showCommonDialog(getString(R.string.m18base_error_no_access_right), "");
    }
    handlingNotification = false;
  }

  /**
   * The workflow module reads its input from the bundle filled along the chain: wfId, DocumentId,
   * outstandingStatus and, unless the access check was skipped, apvModule.
   */
  private void openWorkflowModule(Bundle bundle, Long recordId) throws Exception {
    MobileModuleHelper.INSTANCE.openModule(this, AccountProvider.findModule(ModuleNode.WORKFLOW), bundle);
  }

  private ObservableSource<JSONObject> resolveApvRecord(Bundle bundle, NotificationEvent event, JSONObject json) throws Exception {
    // Uses the first entry of the instance's values as the record and marks it outstanding. With
    // no entries it falls back to the workflow detail request, whose record handleApvRecord marks
    // as not outstanding.
    JSONArray values = json.getJSONArray("values");
    if (values == null || values.isEmpty()) {
      return Repository.fetchWorkflowDetail(event.getData().getLong("wfId"))
        .compose(Schedulers2.ioToMain())
        .flatMap(record -> handleApvRecord(bundle, record));
    }
    JSONObject record = values.getJSONObject(0);
    bundle.putLong("DocumentId", record.getLong("apvRecordId"));
    bundle.putBoolean("outstandingStatus", true);
    return Observable.just(record);
  }

  private ObservableSource<JSONObject> handleApvRecord(Bundle bundle, JSONObject json) throws Exception {
    JSONArray values = json.getJSONArray("values");
    if (values == null || values.isEmpty()) {
      // An empty detail becomes an error, so the chain stops and handleWorkflowAccess shows it
      // instead of opening the module.
      throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, getString(R.string.m18base_error_no_access_right));
    }
    JSONObject record = values.getJSONObject(0);
    bundle.putLong("DocumentId", record.getLong("apvRecordId"));
    bundle.putBoolean("outstandingStatus", false);
    return Observable.just(record);
  }

  private void handleNoticeList(NotificationEvent event, JSONArray listSummary) throws Exception {
    if (listSummary != null && !listSummary.isEmpty()) {
      for (int i = 0; i < listSummary.size(); i++) {
        JSONObject json = listSummary.getJSONObject(i);
        // Only the first entry whose id equals noticeId opens the announcement module, with that
        // entry serialised as data. With no match nothing opens, yet the flag is still cleared
        // below.
        if (json.containsKey("id") && json.getLong("id") == event.getData().getLong("noticeId")) {
          Bundle bundle = new Bundle();
          bundle.putLong("noticeId", event.getData().getLong("noticeId"));
          bundle.putString("data", json.toJSONString());
          MobileModuleHelper.INSTANCE.openModule(this, AccountProvider.findModule(ModuleNode.Announcement), bundle);
          break;
        }
      }
    }
    handlingNotification = false;
  }

  private void handleAlertList(NotificationEvent event, JSONArray listSummary) throws Exception {
    if (listSummary != null && !listSummary.isEmpty()) {
      for (int i = 0; i < listSummary.size(); i++) {
        JSONObject json = listSummary.getJSONObject(i);
        // Matches on alertId and, as for notices, opens the announcement module with the matching
        // entry as data.
        if (json.containsKey("alertId") && json.getLong("alertId") == event.getData().getLong("alertId")) {
          Bundle bundle = new Bundle();
          bundle.putLong("alertId", event.getData().getLong("alertId"));
          bundle.putString("data", json.toJSONString());
          MobileModuleHelper.INSTANCE.openModule(this, AccountProvider.findModule(ModuleNode.Announcement), bundle);
          break;
        }
      }
    }
    handlingNotification = false;
  }

  @Override
  public void onResume() {
    Bundle extras = ActivityStack.getInstance().getLauncherExtras();
    if (extras != null) {
      // Same normalisation as initView, except that values are read with getString, so they must
      // be stored as strings, and a plain wfId key is not recognised. This runs before
      // super.onResume.
      Bundle safeExtras = new Bundle();
      if (extras.containsKey("wfInsId")) {
        safeExtras.putLong("wfId", Long.parseLong(extras.getString("wfInsId")));
      } else if (extras.containsKey("noticeId")) {
        safeExtras.putLong("noticeId", Long.parseLong(extras.getString("noticeId")));
      } else if (extras.containsKey("alertId")) {
        safeExtras.putLong("alertId", Long.parseLong(extras.getString("alertId")));
      }
      onNotificationEvent(new NotificationEvent(safeExtras));
    }
    super.onResume();
  }

  @RequiresApi(api = Build.VERSION_CODES.O)
  public void openSystemNotificationSettings() {
    // If the per-app notification settings screen cannot be started, the app details screen for
    // this package opens instead.
    try {
      Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName());
      startActivity(intent);
    } catch (Exception e) {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      intent.setData(Uri.parse("package:" + getPackageName()));
      startActivity(intent);
    }
  }
}
