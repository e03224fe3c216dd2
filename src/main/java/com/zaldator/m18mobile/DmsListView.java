package com.zaldator.m18mobile;

import androidx.annotation.StringRes;

/**
 * The DMS document list screen as its presenter sees it.
 */
public interface DmsListView extends BaseView {

    String getString(@StringRes int resId);

    /** The first page is in the presenter's list. */
    void showList(boolean hasNextPage);

    void finishLoadMore(boolean isLastPage);

    void showEmpty();

    void showError(String message);

    /** The list screen starts no module right check of its own, so it ignores the answer. */
    default void onModuleRightChecked(boolean hasRight, String message) {
    }
}
