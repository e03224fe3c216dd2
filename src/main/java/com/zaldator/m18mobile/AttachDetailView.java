package com.zaldator.m18mobile;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * View of a workflow attachment's detail: download progress and result, and the password prompt.
 */
public interface AttachDetailView extends BaseView {

    Context getContext();

    String getString(int resId);

    void showDownloadResult(boolean result);

    void showPasswordDialog();

    void showSnackBarRes(int stringRes);

    void showSnackBarText(String message);

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();
}
