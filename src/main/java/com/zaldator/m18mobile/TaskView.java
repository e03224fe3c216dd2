package com.zaldator.m18mobile;

/**
 * Adds a message display (the screen's prompt for another attachment title), hideLoading2 and notices by text
 * or string resource to BaseView.
 */
public interface TaskView extends BaseView {

    void showMessage(String msg);

    void hideLoading2();

    void showSnackBarRes(int stringRes);

    void showSnackBarText(String message);
}
