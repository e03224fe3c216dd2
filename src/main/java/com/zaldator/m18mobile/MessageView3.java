package com.zaldator.m18mobile;

/**
 * Adds dismissDialog and the screen's snack bar message to BaseView.
 */
public interface MessageView3 extends BaseView {
    void dismissDialog();

    void showSnackBarText(String text);
}
