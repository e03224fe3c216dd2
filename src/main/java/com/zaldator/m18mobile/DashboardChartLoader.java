/*
 * Loads the chart for one dashboard widget into a ChartView through RxJava requests. refresh shows
 * an empty-chart message when no widget is set, then disposes the previous request. While the
 * stored dashboard's timestamp is still ahead of the clock, it asks for the widget data with the
 * stored context id. Otherwise it refetches the dashboard, keeps only widgets whose isRightFull()
 * is true, stamps a new expiry and posts a DashboardEvent, then asks for the widget data with the
 * new context id. The disposable field holds the request in flight: subscribe callbacks set it,
 * and success and error callbacks clear it.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18common.model.DashboardData;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;
import java.util.Iterator;

public class DashboardChartLoader implements ChartPresenter {

  public DashboardData.WidgetsBean widget;
  public ChartView view;
  public Disposable disposable;
  @NonNull public DashboardData dashboardData;

  public DashboardChartLoader(ChartView view,
      @NonNull DashboardData dashboardData,
      @Nullable DashboardData.WidgetsBean widget) {
    this.view = view;
    this.dashboardData = dashboardData;
    this.widget = widget;
  }

  @Override public void setWidget(DashboardData.WidgetsBean widget) {
    this.widget = widget;
  }

  @Override public void setDashboardData(DashboardData dashboardData) {
    this.dashboardData = dashboardData;
  }

  @SuppressLint("checkResult") @Override public void refresh() {
    if (widget == null) {
      view.showEmptyMessage(view.getString(com.zaldator.m18common.R.string.m18common_message_empty_chart));
      return;
    }
    // Cancels any earlier request so its result cannot reach the view after this one starts.
    if (disposable != null) {
      disposable.dispose();
    }
    long fid = dashboardData.getFormatId();
    String key = widget.getKey();
    // The timestamp is an expiry time set 210000 ms ahead by parseDashboard and
    // loadWidgetsFromJson, so a refresh inside those 3.5 minutes takes the else branch and skips
    // the dashboard fetch.
    if (dashboardData.getTimeStamp() < System.currentTimeMillis()) {
      // Packages whose name contains "m18" call fetchDashboard directly; any other package tries
      // fetchDashboardFallback first.
      if (view.getContext().getPackageName().contains("m18")) {
        ChartApi.fetchDashboard(fid)
            .map(json -> parseDashboard(json))
            .flatMap(contextId -> requestChart(fid, key, contextId))
            .compose(view.createPresenter().createTransformer())
            .compose(Schedulers2.applySchedulers())
            .doOnSubscribe(newDisposable -> setDisposable(newDisposable))
            .subscribe(data -> showError(data), new ErrorConsumer() {
              @Override public void accept(Throwable throwable) {
                DashboardChartLoader.this.disposable = null;
                view.showMessage(throwable.getMessage());
              }
            });
      } else {
        // On success, loadWidgetsFromJson both stores the dashboard and starts the widget request
        // itself.
        ChartApi.fetchDashboardFallback(fid)
            .compose(view.createPresenter().createTransformer())
            .compose(Schedulers2.applySchedulers())
            .subscribe(json -> loadWidgetsFromJson(fid, key, json), new ErrorConsumer() {
              @Override public void accept(Throwable throwable) {
                RxApiException apiException = (RxApiException) throwable;
                // a missing endpoint falls back to getDashboard
                if (apiException != null && apiException.getCode() == 404) {
                  ChartApi.fetchDashboard(fid)
                      .map(json -> parseDashboard(json))
                      .flatMap(contextId -> requestWidgetChart(fid, key, contextId))
                      .compose(view.createPresenter().createTransformer())
                      .compose(Schedulers2.applySchedulers())
                      .doOnSubscribe(newDisposable -> setDisposable(newDisposable))
                      .subscribe(data -> showErrorMessage(data), new ErrorConsumer() {
                        @Override public void accept(Throwable throwable) {
                          disposable = null;
                          view.showMessage(throwable.getMessage());
                        }
                      });
                  return;
                }
                // Codes other than 404 end the request here.
                disposable = null;
                view.showMessage(throwable.getMessage());
              }
            });
      }
    } else {
      // The dashboard is still fresh: reuse its stored context id and request the widget data
      // directly.
      Observable.just(dashboardData.getContextId())
          .flatMap(contextId -> requestChartUpdate(fid, key, contextId))
          .compose(view.createPresenter().createTransformer())
          .compose(Schedulers2.applySchedulers())
          .doOnSubscribe(newDisposable -> storeDisposable(newDisposable))
          .subscribe(data -> showErrorMessage(data), new ErrorConsumer() {
            @Override public void accept(Throwable throwable) {
              disposable = null;
              view.showMessage(throwable.getMessage());
            }
          });
    }
  }

  /**
   * Turns the dashboard response into its context id for the next flatMap step; a null parse
   * result raises IOException, which reaches the error consumer. It also replaces dashboardData
   * and posts a DashboardEvent carrying it.
   */
  private Long parseDashboard(JSONObject json) throws Exception {
    DashboardData dashboard = JSON.parseObject(json.toJSONString(), DashboardData.class);
    if (dashboard == null) {
      throw new IOException();
    }
    // Example: parsed at time t, any refresh before t + 210000 ms reuses this dashboard's context
    // id.
    dashboard.setTimeStamp(System.currentTimeMillis() + 210000L);
    if (!CollectionUtils.isEmpty(dashboard.getWidgets())) {
      // Iterator.remove drops widgets whose isRightFull() is false during the traversal without a
      // ConcurrentModificationException.
      Iterator<DashboardData.WidgetsBean> iter = dashboard.getWidgets().iterator();
      while (iter.hasNext()) {
        DashboardData.WidgetsBean item = iter.next();
        if (!item.isRightFull()) {
          iter.remove();
        }
      }
    }
    dashboardData = dashboard;
    EventBus.getDefault().post(new DashboardEvent(dashboardData));
    return dashboardData.getContextId();
  }

  /**
   * Records the request in flight so the next refresh can dispose it.
   */
  private void setDisposable(Disposable newDisposable) throws Exception {
    disposable = newDisposable;
  }

  /**
   * Request finished: clear disposable and pass the response string to view.showChart.
   */
  private void showErrorMessage(String data) throws Exception {
    disposable = null;
    view.showChart(data);
  }

  private void storeDisposable(Disposable newDisposable) throws Exception {
    disposable = newDisposable;
  }

  /**
   * Same success handling as showErrorMessage: clear disposable, then show the chart data.
   */
  private void showError(String data) throws Exception {
    disposable = null;
    view.showChart(data);
  }

  /**
   * requestChartUpdate, requestWidgetChart and requestChart all make this same call; getWidgetData
   * takes the context id before the key.
   */
  public static Observable<String> requestChartUpdate(long fid, String key, Long contextId) throws Exception {
    return ChartApi.getWidgetData(fid, contextId, key);
  }

  public static Observable<String> requestWidgetChart(long fid, String key, Long contextId) throws Exception {
    return ChartApi.getWidgetData(fid, contextId, key);
  }

  public static Observable<String> requestChart(long fid, String key, Long contextId) throws Exception {
    return ChartApi.getWidgetData(fid, contextId, key);
  }

  /**
   * Handler for the fallback endpoint: it parses and filters as parseDashboard does, but instead
   * of returning the context id it starts the widget request here.
   */
  private void loadWidgetsFromJson(long fid, String key, JSONObject json)
      throws Exception {
    DashboardData dashboard = JSON.parseObject(json.toJSONString(), DashboardData.class);
    if (dashboard == null) {
      throw new IOException();
    }
    dashboard.setTimeStamp(System.currentTimeMillis() + 210000L);
    if (!CollectionUtils.isEmpty(dashboard.getWidgets())) {
      Iterator<DashboardData.WidgetsBean> iter = dashboard.getWidgets().iterator();
      while (iter.hasNext()) {
        DashboardData.WidgetsBean item = iter.next();
        if (!item.isRightFull()) {
          iter.remove();
        }
      }
    }
    dashboardData = dashboard;
    EventBus.getDefault().post(new DashboardEvent(dashboardData));

    // Uses the context id of the dashboard stored just above.
    Observable.just(dashboardData.getContextId())
        .flatMap(contextId -> requestWidgetChart(fid, key, contextId))
        .compose(view.createPresenter().createTransformer())
        .compose(Schedulers2.applySchedulers())
        .doOnSubscribe(newDisposable -> replaceDisposable(newDisposable))
        .subscribe(data -> showWidgetError(data), new ErrorConsumer() {
          @Override public void accept(Throwable throwable) {
            DashboardChartLoader.this.disposable = null;
            DashboardChartLoader.this.view.showMessage(throwable.getMessage());
          }
        });
  }

  private void replaceDisposable(final Disposable newDisposable) throws Exception {
    disposable = newDisposable;
  }

  /**
   * Request finished: clear disposable and pass the response string to view.showChart.
   */
  private void showWidgetError(final String message) throws Exception {
    disposable = null;
    view.showChart(message);
  }

}
