/*
 * View contract for screens that show and hide progress, reload their page and receive a load
 * result with a success flag and message.
 */
package com.zaldator.m18mobile;

public interface LoadingView extends LeaveBaseView {

    void showProgress();

    void hideProgress();

    void refreshPage();

    void onLoadFinished(boolean isSuccess, String message);
}
