package com.zaldator.m18mobile;

/**
 * Screen of the leave application header: hideLoading4 reloads every field from the presenter,
 * showLoading4 closes the page.
 */
public interface LeaveAppHeaderView extends LeaveBaseView {

    void hideLoading4();

    void showLoading4();

    void showLoading();

    void showToastText(String message);

    String getString(int resId, Object... formatArgs);
}
