/*
 * A leave view contract for showing and dismissing messages and for reporting a load's outcome.
 */
package com.zaldator.m18mobile;

public interface MessageView5 extends LeaveBaseView {
    void showMessage(String message);

    void dismissMessage();

    void onLoadFinished(boolean isSuccess, String message);
}
