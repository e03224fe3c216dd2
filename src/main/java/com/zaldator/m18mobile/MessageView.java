package com.zaldator.m18mobile;

public interface MessageView extends LeaveBaseView {

    /**
     * Shows the given message text; this is the only method added to LeaveBaseView.
     */
    void showMessage(String message);

}
