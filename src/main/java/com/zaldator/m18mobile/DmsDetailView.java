package com.zaldator.m18mobile;

import android.content.Context;

import androidx.annotation.StringRes;

import io.reactivex.disposables.Disposable;

/**
 * The DMS document screen as its presenter sees it: download progress and result, the password
 * prompt.
 */
public interface DmsDetailView extends BaseView {

    Context getContext();

    String getString(@StringRes int resId);

    void showDownloadLoading(String message, Disposable disposable);

    void showDownloadButton();

    void onDownloadResult(boolean isSuccess);

    void showPasswordDialog();

    void showSnackBarText(String message);
}
