package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * The chart page of a dashboard: shows a chart option, an empty tip or an error.
 */
public interface ChartView extends BaseView2 {

    Context getContext();

    String getString(@StringRes int resId);

    void showChart(String optionJson);

    void showEmpty(String message);

    void showEmptyMessage(String message);

    void showMessage(String message);
}
