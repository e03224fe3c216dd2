package com.zaldator.m18mobile;

public interface MessageView extends LeaveBaseView {

    /**
     * Shows the given message text; this is the only method added to LeaveBaseView.
     */
    void showMessage(String message);

    /** false with the error message when the page could not be opened. */
    void onLoadFinished(boolean isSuccess, String message);

}
