package com.zaldator.m18mobile;

/**
 * Calls a presenter makes to report errors, fill the filter fields, show an empty list, and toggle
 * submit and editing.
 */
public interface PresenterView extends BaseView {
    void showError(String msg);
    void showFilterFields();
    void showEmptyList();
    void setSubmitEnabled(boolean enabled);
    void setEditable(boolean enabled);
}
