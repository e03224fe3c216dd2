package com.zaldator.m18mobile;

/**
 * Adds a message display and hideLoading2 to BaseView.
 */
public interface TaskView extends BaseView {

    void showMessage(String msg);

    void hideLoading2();
}
