package com.zaldator.m18mobile;

/**
 * View contract for showing, clearing and dismissing a message.
 */
public interface MessageView4 extends LeaveBaseView {

    void showMessage(String message);

    void dismissDialog();

    void clearMessage();
}
