package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18common.model.DashboardData;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.IOException;
import java.util.Iterator;

public class DashboardChartLoader implements ChartPresenter {

  public DashboardData.WidgetsBean widget;
  public ChartView view;
  public et0 disposable;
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
    if (disposable != null) {
      disposable.dispose();
    }
    long fid = dashboardData.getFormatId();
    String key = widget.getKey();
    if (dashboardData.getTimeStamp() < System.currentTimeMillis()) {
      if (view.getContext().getPackageName().contains("m18")) {
        ChartApi.getDashboard(fid)
            .O(json -> parseDashboard(json))
            .F(contextId -> requestChart(fid, key, contextId))
            .l(view.getLifecycleBinder().bindLifecycle())
            .l(Schedulers2.applySchedulers())
            .C(newDisposable -> setDisposable(newDisposable))
            .Z(data -> showError(data), new ErrorConsumer() {
              @Override public void accept(Throwable throwable) {
                DashboardChartLoader.this.disposable = null;
                view.showLoadError(throwable.getMessage());
              }
            });
      } else {
        ChartApi.getDashboardConfig(fid)
            .l(view.getLifecycleBinder().bindLifecycle())
            .l(Schedulers2.applySchedulers())
            .Z(json -> loadWidgetsFromJson(fid, key, json), new ErrorConsumer() {
              @Override public void accept(Throwable throwable) {
                RxApiException apiException = (RxApiException) throwable;
                // a missing endpoint falls back to getDashboard
                if (apiException != null && apiException.getCode() == 404) {
                  ChartApi.getDashboard(fid)
                      .O(json -> parseDashboard(json))
                      .F(contextId -> requestWidgetChart(fid, key, contextId))
                      .l(view.getLifecycleBinder().bindLifecycle())
                      .l(Schedulers2.applySchedulers())
                      .C(newDisposable -> setDisposable(newDisposable))
                      .Z(data -> showErrorMessage(data), new ErrorConsumer() {
                        @Override public void accept(Throwable throwable) {
                          disposable = null;
                          view.showLoadError(throwable.getMessage());
                        }
                      });
                  return;
                }
                disposable = null;
                view.showLoadError(throwable.getMessage());
              }
            });
      }
    } else {
      ho3.N(dashboardData.getContextId())
          .F(contextId -> requestChartUpdate(fid, key, contextId))
          .l(view.getLifecycleBinder().bindLifecycle())
          .l(Schedulers2.applySchedulers())
          .C(newDisposable -> storeDisposable(newDisposable))
          .Z(data -> showErrorMessage(data), new ErrorConsumer() {
            @Override public void accept(Throwable throwable) {
              disposable = null;
              view.showLoadError(throwable.getMessage());
            }
          });
    }
  }

  private Long parseDashboard(JSONObject json) throws Exception {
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
    l51.d().l(new DashboardEvent(dashboardData));
    return dashboardData.getContextId();
  }

  private void setDisposable(et0 newDisposable) throws Exception {
    disposable = newDisposable;
  }

  private void showErrorMessage(String data) throws Exception {
    disposable = null;
    view.showChartData(data);
  }

  private void storeDisposable(et0 newDisposable) throws Exception {
    disposable = newDisposable;
  }

  private void showError(String data) throws Exception {
    disposable = null;
    view.showChartData(data);
  }

  public static ApiResult requestChartUpdate(long fid, String key, Long contextId) throws Exception {
    return ChartApi.getWidgetData(fid, contextId, key);
  }

  public static ApiResult requestWidgetChart(long fid, String key, Long contextId) throws Exception {
    return ChartApi.getWidgetData(fid, contextId, key);
  }

  public static ApiResult requestChart(long fid, String key, Long contextId) throws Exception {
    return ChartApi.getWidgetData(fid, contextId, key);
  }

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
    l51.d().l(new DashboardEvent(dashboardData));

    ho3.N(dashboardData.getContextId())
        .F(contextId -> requestWidgetChart(fid, key, contextId))
        .l(view.getLifecycleBinder().bindLifecycle())
        .l(Schedulers2.applySchedulers())
        .C(newDisposable -> replaceDisposable(newDisposable))
        .Z(data -> showWidgetError(data), new ErrorConsumer() {
          @Override public void accept(Throwable throwable) {
            DashboardChartLoader.this.disposable = null;
            DashboardChartLoader.this.view.showLoadError(throwable.getMessage());
          }
        });
  }

  private void replaceDisposable(final et0 newDisposable) throws Exception {
    disposable = newDisposable;
  }

  private void showWidgetError(final String message) throws Exception {
    disposable = null;
    view.showChartData(message);
  }

}
