package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * The dashboard screen as its presenter sees it: the load result, messages and the loading
 * dialog of the exports.
 */
public interface DashboardHost extends DashboardView {

    Context getContext();

    String getString(@StringRes int resId);

    void onLoadFinished(boolean isSuccess, String message);

    void showSnackBarText(String message);

    void showLoadingMessage(String message);

    void hideLoading();
}
