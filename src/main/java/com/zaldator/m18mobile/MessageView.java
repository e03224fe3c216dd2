package com.zaldator.m18mobile;

/**
 * View that shows and hides progress and displays messages.
 */
public interface MessageView extends LeaveBaseView {

    void showProgress();

    void hideProgress();

    /**
     * Shows the given message text.
     */
    void showMessage(String message);

    /** false with the error message when the page could not be opened. */
    void onLoadFinished(boolean isSuccess, String message);

}
