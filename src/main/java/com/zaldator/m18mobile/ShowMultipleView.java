package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.show.ShowBean;

import java.util.List;

/**
 * View side of a multiple-choice read-only list (ShowMultipleFragment), as BarcodeSearchPresenter drives it: a page
 * of rows, a failed scan, a message, and done (the picks were handed on).
 */
public interface ShowMultipleView<T extends ShowBean> extends BaseView {
    void showLoadedData(List<T> data, boolean loadMoreEnable);

    void stopRefreshing();

    void showSearchResult(List<T> data);

    void showSnackBarText(String message);

    String getString(int resId);

    void onComplete();
}
