package com.zaldator.m18mobile;

/**
 * The attachment list of a workflow item as AttachListPresenter drives it.
 */
public interface AttachListView extends BaseView {
    void showError(String message);

    void showEmptyState();

    void showData();
}
