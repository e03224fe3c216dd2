/*
 * Presenter contract that adds one message-display call to BasePresenter.
 */
package com.zaldator.m18mobile;

public interface ERealTimePunchCardPresenter extends BasePresenter {
    void showMessage(String message);
}
