package com.zaldator.m18mobile;

/**
 * The dashboard list screen as its presenter sees it.
 */
public interface DashboardListView extends BaseView {

    void showError(String e);

    void showEmpty();

    /** The first page is in the presenter's items; noMoreData false ends the loading of more. */
    void showData(boolean noMoreData);

    void appendData(boolean noMoreData);
}
