package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.util.List;

/**
 * The multi-select lookup screen as its presenter sees it: a first page of results or more of them, nothing found,
 * an error, and done (the picks were handed on).
 */
public interface SearchMultipleView<T extends SearchBean> extends LookupMultipleView<T>, BaseView {

    void setData(List<T> data, boolean loadMoreEnable);

    void appendData(List<T> data, boolean loadMoreEnable);

    void showEmptyView();

    void showError(String message);

    void onComplete();
}
