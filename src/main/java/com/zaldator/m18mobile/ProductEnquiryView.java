package com.zaldator.m18mobile;

/**
 * Product search screen, told by its presenter how a load of the list ended.
 */
public interface ProductEnquiryView extends BaseView {

    void onLoadFinished(boolean isSuccess, String message);

    void onRefreshRequested(boolean reload, String source);

    void onRefreshComplete(boolean hasMore);

    void onLoadEmpty();

    void onLoadFailed(String error);

    void onLoadMoreComplete(boolean isEnd);

    String getString(int resId);
}
