package com.zaldator.m18mobile;

/**
 * The table page of a dashboard as its presenter sees it.
 */
public interface DashboardTableView extends BaseView2 {

    void showError(String e);

    void showEmpty();

    void showData(boolean noMoreData);

    void appendData(boolean noMoreData);

    /** Opens the picture a cell's value names. */
    void openPicture(String url);
}
