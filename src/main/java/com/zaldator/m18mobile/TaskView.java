package com.zaldator.m18mobile;

/**
 * Adds a message display, hideLoading2 and a notice by string resource to BaseView.
 */
public interface TaskView extends BaseView {

    void showMessage(String msg);

    void hideLoading2();

    void showSnackBarRes(int stringRes);
}
