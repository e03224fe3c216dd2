package com.zaldator.m18mobile;

/**
 * Screen of the leave application header: reloadFields reloads every field from the presenter,
 * closePage closes the page.
 */
public interface LeaveAppHeaderView extends LeaveBaseView {

    void reloadFields();

    void closePage();

    void showLoading();

    void showToastText(String message);

    String getString(int resId, Object... formatArgs);
}
