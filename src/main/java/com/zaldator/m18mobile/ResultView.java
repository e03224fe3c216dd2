/*
 * View contract adding toasts, dismissal and a load-finished callback with a success flag and
 * message.
 */
package com.zaldator.m18mobile;

public interface ResultView extends LeaveBaseView {
    void showToast(long time, String msg);
    void dismiss();

    void onLoadFinished(boolean isSuccess, String message);
}
