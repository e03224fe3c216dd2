/*
 * Declares what one attachment's screen needs: a password prompt, a downloaded flag, context and
 * strings, a loading indicator tied to a Disposable, and snack bars by resource or text.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import io.reactivex.disposables.Disposable;

/**
 * View for one attachment: password prompt and downloaded state.
 */
public interface LeaveAttachDetailView extends BaseView {

    void showPasswordInput();

    void setDownloading(boolean downloaded);

    Context getContext();

    String getString(int resId);

    void showLoadingText(String message, Disposable disposable);

    void hideLoading();

    void showSnackBarRes(int stringRes);

    void showSnackBarText(String message);
}
