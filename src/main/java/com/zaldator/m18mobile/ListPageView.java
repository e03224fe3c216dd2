/*
 * View callbacks for a list page: text and toast messages, retry, clearing and load completion.
 */
package com.zaldator.m18mobile;

public interface ListPageView extends LeaveBaseView {

    void showText(String text);

    void onRetry();

    void clear();

    void showToastText(String message);

    /** The access check's outcome (BaseFragment3). */
    void onLoadFinished(boolean ok, String message);
}
