package com.zaldator.m18mobile;

/**
 * The interview list screen: rows loaded, nothing found, or the search failed.
 */
public interface InterviewListView extends LeaveBaseView {

    void onDataLoaded(boolean hasMore);

    void showEmpty();

    void showError(String message);
}
