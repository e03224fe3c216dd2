package com.zaldator.m18mobile;

/**
 * Adds a message display (the screen's prompt for another attachment title), closePage and notices by text
 * or string resource to BaseView.
 */
public interface TaskView extends BaseView {

    void showMessage(String msg);

    void closePage();

    void showSnackBarRes(int stringRes);

    void showSnackBarText(String message);
}
