package com.zaldator.m18mobile;

/**
 * The page of one order line and how far it is fulfilled.
 */
public interface OrderFulfillDetailView extends BaseView {

    void onLoadFinished(boolean isSuccess, String message);

    String getString(int resId);
}
