package com.zaldator.m18mobile;

/**
 * Adds dismissDialog and redeclares showText from BaseView.
 */
public interface MessageView3 extends BaseView {
    void dismissDialog();

    @Override
    void showText(String text);
}
