package com.zaldator.m18mobile;

/**
 * Calls the announcement screen makes on its presenter: progress, empty state, list refresh, item selection,
 * submit state and errors.
 */
public interface AnnouncementContract extends AssistantEbiPresenterBase {
    void checkAccessAndLoad();

    void showProgress();

    void showEmptyState();

    void refreshList();

    void selectItem(long productId,int position);

    void setSubmitEnabled(boolean enabled);

    void hideProgress();

    void showError();
}
