package com.zaldator.m18mobile;

/**
 * Screen of one leave application line: refreshFields reloads every field from the presenter,
 * onConfirmSuccess closes the page after a save.
 */
public interface LeaveFooterView extends LeaveBaseView {

    void refreshFields();

    void onConfirmSuccess();
}
