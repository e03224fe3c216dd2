package com.zaldator.m18mobile;

/**
 * Screen of the leave applications and cancellations of one date: onLoadResult ends each load, with the
 * message of a failed or empty one.
 */
public interface LeaveDateDetailView extends LeaveBaseView {

    void showLoading();

    void onLoadResult(boolean isSucceed, String message);
}
