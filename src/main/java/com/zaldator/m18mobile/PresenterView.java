package com.zaldator.m18mobile;

/**
 * Calls a presenter makes to report errors, show or hide loading, and toggle submit and editing.
 */
public interface PresenterView extends BaseView {
    void showError(String msg);
    void showLoading3();
    void hideLoading4();
    void setSubmitEnabled(boolean enabled);
    void setEditable(boolean enabled);
}
