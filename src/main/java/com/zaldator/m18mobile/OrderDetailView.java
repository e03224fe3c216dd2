package com.zaldator.m18mobile;

/**
 * The page of one order line.
 */
public interface OrderDetailView extends BaseView {

    void onLoadFinished(boolean isSuccess, String message);
}
