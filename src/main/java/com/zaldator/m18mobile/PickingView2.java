package com.zaldator.m18mobile;

/**
 * Callbacks the picking screen exposes: progress, empty state, list refresh, item selection,
 * submit state and errors.
 */
public interface PickingView2 extends AssistantEbiPresenterBase {
    void checkAccessAndLoad();

    void showProgress();

    void showEmptyState();

    void refreshList();

    void selectItem(long productId,int position);

    void setSubmitEnabled(boolean enabled);

    void hideProgress();

    void showError();
}
