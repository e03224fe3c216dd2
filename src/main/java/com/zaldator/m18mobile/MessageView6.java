package com.zaldator.m18mobile;

public interface MessageView6 extends BasePresenter {
    /**
     * Callback that hands the view a message string to show.
     */
    void showMessage(String message);
}
