package com.zaldator.m18mobile;

/**
 * View contract of the payroll enquiry screens: the list, its empty view, an error in its place,
 * and the outcome of the first load.
 */
public interface MessageView4 extends LeaveBaseView {
    void showError(String message);
    void showNoData();
    void showData();
    void onLoadFinished(boolean isSuccess, String message);
}
