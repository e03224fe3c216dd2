package com.zaldator.m18mobile;

/**
 * View that shows and hides progress and displays messages.
 */
public interface MessageView extends LeaveBaseView {
    void showProgress();

    void hideProgress();

    void showMessage(String message);
}
