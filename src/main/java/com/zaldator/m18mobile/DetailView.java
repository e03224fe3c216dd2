package com.zaldator.m18mobile;

/**
 * The detail screen as its model sees it.
 */
public interface DetailView extends BaseView {

    void showToastText(String message);

    boolean allowsBackPress();
}
