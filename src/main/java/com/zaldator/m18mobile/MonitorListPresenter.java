/*
 * Drives a paged monitor list screen. refresh resets the page counter and the shared monitorList,
 * then loads page 0 through requestMonitors, while loadNextPage raises pageIndex first and rolls
 * it back on failure. Each request reads the view's current filter, queries
 * Repository.searchInstances and maps the JSON values array into Monitor objects. checkModuleRight
 * starts the first refresh only when the right allows visiting. Opening a monitor first runs an
 * entity right check, and the default date range comes from the alert limit setting.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18workflow.model.Monitor;
import com.zaldator.m18workflow.model.MonitorFilter;
import com.zaldator.m18workflow.model.TrackingOption;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class MonitorListPresenter implements MonitorListContract {
  public MonitorListView view;
  /**
   * Collects every loaded page; refresh clears it and both page callbacks append to it, and
   * getMonitors returns this same list.
   */
  public List<Monitor> monitorList = new ArrayList<>();
  /**
   * Zero-based page number read by requestMonitors; raised before a next-page request and lowered
   * again if that request fails.
   */
  public int pageIndex = 0;
  public MonitorListPresenter(MonitorListView monitorsView) {
    this.view = monitorsView;
  }

  @Override
  public void restoreState(Bundle state) {

  }

  @Override
  @SuppressLint("checkResult")
  public void updateMonitor(Monitor monitor) {
    String module = monitor.getModule();
    // The view code falls back from the limited code to the plain view code and then to the module
    // name, each time the previous one is null or empty.
    String viewCode = monitor.getViewCodeLimited();
    if (TextUtils.isEmpty(viewCode)) {
      viewCode = monitor.getViewCode();
    }
    if (TextUtils.isEmpty(viewCode)) {
      viewCode = monitor.getModule();
    }
    long documentId = monitor.getDocumentId();
    long workflowId = monitor.getWorkflowId();
    // Loading shows on subscribe and hides on the first result, on error and again in doFinally.
    // Any Boolean result opens the monitor detail, and errors show a toast with the message.
    Repository
        .checkEntityRight(module, viewCode, documentId, workflowId
        )
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(disposable -> showLoading(disposable))
        .doOnNext(isSuccess -> hideLoading(isSuccess))
        .doOnError(throwable -> onError(throwable))
        .doFinally(view::hideLoading)
        .subscribe(success -> onMonitorUpdated(monitor, success), new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
            view.showToastText(e.getMessage());
          }
        });
  }

  @Override
  @SuppressLint("CheckResult")
  public void loadAlertLimit() {
    // On failure the view is told there is no default start date, passing false, 0 and an empty
    // unit.
    Repository
        .fetchDefaultOrdered()
        .compose(Schedulers2.applySchedulers())
        .compose(view.getLifecycleBinder().createTransformer())
        .subscribe(alertLimitJson -> onAlertLimitLoaded(alertLimitJson), new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
            view.setDefaultDateFrom(false, 0, "");
          }
        });
  }

  @Override
  @SuppressLint("checkResult")
  public void loadNextPage() {
    // Raised before the request, because requestMonitors reads pageIndex when it builds the query.
    pageIndex++;
    requestMonitors(20)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .subscribe(values -> onFirstPageLoaded(values), new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
            pageIndex--;
            view.onLoadMoreSuccess(false);
          }
        });
  }

  @Override
  @SuppressLint("checkResult")
  public void refresh() {
    // Page and list are reset before requesting, so page 0 replaces older rows instead of being
    // added to them.
    pageIndex = 0;
    monitorList.clear();
    requestMonitors(20)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .subscribe(values -> onPageLoaded(values), new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
            view.onLoadError(e.getMessage());
          }
        });
  }

  @Override
  public List<Monitor> getMonitors() {
    return monitorList;
  }

  public final Observable<List<Monitor>> requestMonitors(int pageSize) {
    // The filter is read at call time, so a filter change takes effect on the next refresh or next
    // page.
    MonitorFilter filter = view.getFilter();

    String sourceName = filter.getKeyword();
    String dateFrom   = filter.getDateFrom();
    String dateTo     = filter.getDateTo();
    String status     = filter.getStatus();
    String orderBy    = filter.getSortBy();

    new TrackingOption(sourceName, status, dateFrom, dateTo);
    // Passes keyword, date range, status, the current pageIndex, sort key and true; the JSON reply
    // is turned into Monitors by parseMonitors.
    return Repository
        .searchInstances(sourceName, dateFrom, dateTo, status,
            pageIndex, orderBy, true)
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .map(monitors -> parseMonitors(monitors));
  }

  @Override
  @SuppressLint("CheckResult")
  public void checkModuleRight() {
    HttpRequest
        .fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleRightMonitor)
        .map(moduleRightJson -> checkAccessRight(moduleRightJson))
        .compose(view.getLifecycleBinder().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .subscribe(isGranted -> onRightChecked(isGranted), new ErrorConsumer() {
          @Override
          public void onError(Throwable e) {
            view.onLoadError(e.getMessage());
          }
        });
  }

  private void showLoading(Disposable disposable) throws Exception {
    view.showLoading();
  }

  /**
   * Parses the right JSON into ModuleRight. Without visit rights it throws an RxApiException with
   * HTTP 400 and the localized no-access text, which reaches the subscriber's error handler and is
   * shown as a load error.
   */
  private Boolean checkAccessRight(JSONObject moduleRightJson) throws Exception {
    String jsonString = moduleRightJson.toJSONString();
    ModuleRight right = JSON.parseObject(jsonString, ModuleRight.class);
    if (right.isVisit()) {
      return true;
    } else {
      throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
          view.getString(com.zaldator.m18workflow.R.string.m18base_error_no_access_right));
    }
  }

  /**
   * Only true can arrive here, because a denial throws instead; it starts the first refresh.
   */
  private void onRightChecked(Boolean isGranted) throws Exception {
    refresh();
  }

  private void hideLoading(Boolean isSuccess) throws Exception {
    view.hideLoading();
  }

  private void onError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  private void onAlertLimitLoaded(JSONObject alertLimitJson) throws Exception {
    // Reads the limit count and its unit and hands both to the view as the enabled default start
    // date.
    int limit = alertLimitJson.getInteger("alertLimit");
    String unit = alertLimitJson.getString("alertLimitUnit");
    view.setDefaultDateFrom(true, limit, unit);
  }

  /**
   * Next-page result: null is treated as no more data. Otherwise rows are appended, and fewer than
   * 20 rows, for example 7, passes true to onLoadMoreSuccess.
   */
  private void onFirstPageLoaded(List<Monitor> monitors) throws Exception {

    if (monitors == null) {
      view.onLoadMoreSuccess(true);
    } else {
      monitorList.addAll(monitors);
      view.onLoadMoreSuccess(monitors.size() < 20);
    }
  }

  private void onPageLoaded(List<Monitor> monitors) throws Exception {
    // Refresh result: a null or empty list shows the empty state. Otherwise rows are added, and
    // onRefreshSuccess gets true for 20 or more rows, for example 20 gives true and 13 gives
    // false.
    if(CollectionUtils.isEmpty(monitors))view.onLoadEmpty();
    else{
      monitorList.addAll(monitors);
      view.onRefreshSuccess(monitors.size() >= 20);
    }
  }

  private void onMonitorUpdated(Monitor monitor, Boolean isSuccess) throws Exception {
    view.openMonitorDetail(monitor);
  }

  /**
   * Expects the reply to hold a values array; its JSON text is parsed again by fastjson into
   * Monitor objects.
   */
  public static List<Monitor> parseMonitors(JSONObject response) throws Exception {
    // use fastjson
    return JSON.parseArray(response.getJSONArray("values").toString(), Monitor.class);
  }
}
