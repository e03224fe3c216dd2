/*
 * Lets MonitorListPresenter read the list filter and resource strings, show and hide loading,
 * report an empty list, an error or a loaded page, open one monitor and preset the filter's start
 * date.
 */
package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

import com.zaldator.m18workflow.model.Monitor;
import com.zaldator.m18workflow.model.MonitorFilter;

/**
 * The workflow history list screen as MonitorListPresenter drives it.
 */
public interface MonitorListView extends BaseView {
    MonitorFilter getFilter();

    String getString(@StringRes int resId);

    void showLoading();

    void hideLoading();

    void showToastText(String message);

    void onLoadEmpty();

    void onLoadError(String errorMessage);

    /**
     * isEnd is passed with each loaded page, on a refresh here and on a further page below.
     */
    void onRefreshSuccess(boolean isEnd);

    void onLoadMoreSuccess(boolean isEnd);

    void openMonitorDetail(Monitor monitor);

    void setDefaultDateFrom(boolean hasDateFrom, Integer value, String filterDateMonthOrDay);
}
