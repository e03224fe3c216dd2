/*
 * Loads alerts page by page from HttpRequest into the alerts list, tracks the current page in
 * pageResult, and pushes the results to the AlertView. Selection lives in the alert read map held
 * by the activity's NotificationState, keyed by alert id, with 1 meaning selected. The bulk
 * actions build a comma-separated id list from that map, send it with the account uid, then update
 * or prune the local list to match. Every request is composed with the view's lifecycle
 * transformer and Schedulers2.ioToMain, and failures are shown as a toast or message.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18common.model.Alert;
import com.zaldator.m18common.model.ResultPoor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AlertListPresenter implements SimpleActionView {
  public final AlertView view;
  /**
   * Holds the number of the last page loaded, which the paging requests add 1 to, and the total
   * that clearSelection sets.
   */
  public final ResultPoor<Alert> pageResult;

  /**
   * Loaded alerts in display order; paging appends to it, parseFirstPage swaps in a new list, and
   * onMarkRead removes from it in place.
   */
  public List<Alert> alerts = new ArrayList<>();
  public HashMap<Long, Integer> selectionMap = new HashMap<>();

  public AlertListPresenter(AlertView view) {
    this.view = view;
    pageResult = new ResultPoor<>();
  }

  @SuppressLint("CheckResult")
  @Override
  public void showEmpty() {

    // Resetting to 0 before the request makes the call below ask for page 1, and onFirstPageLoaded
    // then moves the counter to 1.
    pageResult.setPageNo(0);
    alerts.clear();

    // The loading message is shown on subscribe and hidden on the first page, on error or on
    // completion, so it is hidden however the request ends.
    HttpRequest.fetchPagedArray(
      view.getActivityConfig(NotificationState.class).getUnreadCount(),
      pageResult.getPageNo() + 1, 100)
      .compose(view.getLifecycleBinder().createTransformer())
      .compose(Schedulers2.ioToMain())
      .doOnSubscribe(this::showLoading)
      .doOnNext(this::hideLoading)
      .doOnError(this::hideLoadingOnError)
      .doOnComplete(view::hideLoading)
      .subscribe(this::onFirstPageLoaded, new ErrorConsumer() {
        @Override
        public void accept(Throwable throwable) {
          view.showToastText(throwable.getMessage());
        }
      });
  }

  @Override
  public void setSelectedItem(long alertId, int selected) {
    // Writes into the map shared through NotificationState rather than into this presenter, so
    // removeSelected and setEditable read these values later; 1 means selected.
    view.getActivityConfig(NotificationState.class).getAlertReadMap().put(alertId, selected);
  }

  @Override
  public void refresh() {
    // Marks every loaded alert selected (1) and then calls the view's showEmpty; showError does
    // the same with 0 to unselect all.
    for (Alert alert : alerts) {
      view.getActivityConfig(NotificationState.class).getAlertReadMap()
        .put(alert.getAlertId(), 1);
    }
    view.showEmpty();
  }

  @SuppressLint("CheckResult")
  @Override
  public void removeSelected() {
    // comma-separated ids of the selected alerts
    StringBuilder selectedIds = new StringBuilder();
    // Only entries equal to 1 are sent: for {5=1, 7=0, 9=1} the string becomes "5,9", in HashMap
    // iteration order rather than list order. An empty selection sends an empty string.
    HashMap<Long, Integer> selectionMap = view.getActivityConfig(NotificationState.class).getAlertReadMap();
    for (Long key : selectionMap.keySet()) {
      if (selectionMap.containsKey(key)) {
        if (selectionMap.get(key) != null && selectionMap.get(key) == 1) {
          if (String.valueOf(selectedIds).isEmpty()) {
            selectedIds.append(key);
          } else {
            selectedIds.append(",").append(key);
          }
        }
      }
    }

    // The uid is the logged-in account's.
    HttpRequest.fetchStatusText(
      AccountProvider.getAccount().getUid(),
      String.valueOf(selectedIds))
      .compose(view.getLifecycleBinder().createTransformer())
      .compose(Schedulers2.ioToMain())
      .subscribe(this::onMarkRead, new ErrorConsumer() {
        @Override
        public void accept(Throwable throwable) {
          view.showToastText(throwable.getMessage());
        }
      });
  }

  /**
   * Runs after the server accepts the ids and drops each alert whose id is marked 1 in the read
   * map. The iterator's remove is used because removing through the list inside a for-each loop
   * would throw ConcurrentModificationException.
   */
  private void onMarkRead(String s) throws Exception {
    if (alerts != null && !alerts.isEmpty()) {
      for (Iterator<Alert> it = alerts.iterator(); it.hasNext(); ) {
        Alert alert = it.next();
        Integer selected = view.getActivityConfig(NotificationState.class).getAlertReadMap().get(alert.getAlertId());
        if (selected != null && selected == 1) {
          it.remove();
        }
      }
    }
    view.showToastText(view.getString(com.zaldator.m18common.R.string.m18common_toast_tip3));
    view.showAlertList(alerts);
    view.requestShowAlert();
  }

  @SuppressLint("CheckResult")
  @Override
  public void clearSelection() {
    HttpRequest.fetchCountByType(0)
      .compose(view.getLifecycleBinder().createTransformer())
      .compose(Schedulers2.ioToMain())
      .subscribe(this::setTotalEmployees, new ErrorConsumer() {
        @Override
        public void accept(Throwable throwable) {
          view.showMessage(throwable.getMessage());
        }
      });
  }

  /**
   * Integer.parseInt throws on a non-numeric body; inside subscribe that exception reaches the
   * ErrorConsumer, which shows its message.
   */
  private void setTotalEmployees(String s) throws Exception {
    pageResult.setTotalEmp(Integer.parseInt(s));
  }

  @Override
  public void showError() {
    for (Alert alert : alerts) {
      view.getActivityConfig(NotificationState.class).getAlertReadMap()
        .put(alert.getAlertId(), 0);
    }
    view.showEmpty();
  }

  @SuppressLint("CheckResult")
  public void refreshAlerts() {
    // Always asks for page 1 whatever pageResult holds; parsing moves to the computation scheduler
    // to keep JSON work off the main thread, then results switch back for display.
    HttpRequest.fetchPagedArray(
      view.getActivityConfig(NotificationState.class).getUnreadCount(),
      1, 100)
      .compose(view.getLifecycleBinder().createTransformer())
      .compose(Schedulers2.ioToMain())
      .observeOn(Schedulers.computation())
      .map(this::parseFirstPage)
      .observeOn(SchedulerProvider.getMainThread())
      .subscribe(this::showRefreshResult, new ErrorConsumer() {
        @Override
        public void accept(Throwable throwable) {
          view.showMessage(throwable.getMessage());
        }
      });
  }

  /**
   * Replaces the loaded list with page 1 rather than appending, and sets the page number to 1.
   */
  private Boolean parseFirstPage(JSONArray jsonArray) throws Exception {
    alerts = JSON.parseArray(jsonArray.toJSONString(), Alert.class);
    pageResult.setPageNo(1);
    return true;
  }

  /**
   * The Boolean only signals that parsing finished; the list itself is read from the field.
   */
  private void showRefreshResult(Boolean success) throws Exception {
    view.showAlertList(alerts);
  }

  @SuppressLint("CheckResult")
  @Override
  public void setEditable(boolean selectable) {
    // comma-separated ids of the selected alerts
    StringBuilder selectedIds = new StringBuilder();
    HashMap<Long, Integer> selectionMap = view.getActivityConfig(NotificationState.class).getAlertReadMap();
    for (Long key : selectionMap.keySet()) {
      if (selectionMap.containsKey(key)) {
        if (selectionMap.get(key) != null && selectionMap.get(key) == 1) {
          if (String.valueOf(selectedIds).isEmpty()) {
            selectedIds.append(key);
          } else {
            selectedIds.append(",").append(key);
          }
        }
      }
    }

    // Uses the same id list as removeSelected; the flag sent is !selectable while the callback
    // takes selectable as isRead, so true marks the chosen alerts read locally.
    HttpRequest.fetchListByIds(
      AccountProvider.getAccount().getUid(),
      String.valueOf(selectedIds),
      !selectable)
      .compose(view.getLifecycleBinder().createTransformer())
      .compose(Schedulers2.ioToMain())
      .subscribe(s -> onReadStatusChanged(selectable, s), new ErrorConsumer() {
        @Override
        public void accept(Throwable throwable) {
          view.showToastText(throwable.getMessage());
        }
      });
  }

  private void onReadStatusChanged(boolean isRead, String message) throws Exception {
    boolean toastShown = false;

    if (alerts != null && !alerts.isEmpty()) {
      for (Alert alert : alerts) {
        Integer selectionStatus = view.getActivityConfig(NotificationState.class)
          .getAlertReadMap().get(alert.getAlertId());
        if (selectionStatus != null && selectionStatus == 1) {
          // A toast shows only if at least one selected alert actually changes state: with isRead
          // true an alert that was unread flips, with isRead false one that was read flips; alerts
          // already in the target state change nothing.
          if (alert.isUnread() == isRead) {
            toastShown = true;
          }
          alert.setUnread(!isRead);
        }
      }

      if (toastShown) {
        if (isRead) {
          view.showToastText(view.getString(com.zaldator.m18common.R.string.m18common_toast_tip2));
        } else {
          view.showToastText(view.getString(com.zaldator.m18common.R.string.m18common_toast_tip1));
        }
      }
    }
    // Clearing the shared map after the update leaves no alert selected for the next bulk action.
    view.getActivityConfig(NotificationState.class).getAlertReadMap().clear();

    view.showAlertList(alerts);
    view.requestShowAlert();
  }

  @SuppressLint("CheckResult")
  @Override
  public void dismissDialog() {
    // Requests the page after the last one loaded; with pageNo 2 it fetches page 3, and
    // appendNextPage then stores 3.
    HttpRequest.fetchPagedArray(
      view.getActivityConfig(NotificationState.class).getUnreadCount(),
      pageResult.getPageNo() + 1, 100)
      .compose(view.getLifecycleBinder().createTransformer())
      .compose(Schedulers2.ioToMain())
      .subscribe(this::appendNextPage, new ErrorConsumer() {
        @Override
        public void accept(Throwable throwable) {
          view.showToastText(throwable.getMessage());
        }
      });
  }

  private void appendNextPage(JSONArray jsonArray) throws Exception {
    List<Alert> newAlerts = JSON.parseArray(jsonArray.toJSONString(), Alert.class);
    alerts.addAll(newAlerts);
    pageResult.setPageNo(pageResult.getPageNo() + 1);

    // The second argument is false when this page came back empty.
    view.showAlerts(alerts, newAlerts.size() > 0);
  }

  private void showLoading(Disposable d) throws Exception {
    view.showLoadingMessage(ResourceHelper.getString(com.zaldator.m18common.R.string.m18base_loading));
  }

  private void hideLoading(JSONArray jsonArray) throws Exception {
    view.hideLoading();
  }

  private void hideLoadingOnError(Throwable throwable) throws Exception {
    view.hideLoading();
  }

  /**
   * Same steps as appendNextPage, but reached from showEmpty, which cleared the list and reset the
   * page first, so the list holds only page 1 and pageNo becomes 1.
   */
  private void onFirstPageLoaded(JSONArray jsonArray) throws Exception {
    List<Alert> newAlerts = JSON.parseArray(jsonArray.toJSONString(), Alert.class);
    alerts.addAll(newAlerts);
    pageResult.setPageNo(pageResult.getPageNo() + 1);

    view.showAlerts(alerts, newAlerts.size() > 0);
  }

  @Override
  public void restoreState(Bundle savedInstanceState) {

  }
}
