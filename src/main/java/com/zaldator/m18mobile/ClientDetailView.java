package com.zaldator.m18mobile;

/**
 * A customer's or vendor's detail page.
 */
public interface ClientDetailView extends BaseView {

    void onLoadFinished(boolean isSuccess, String message);

    String getString(int resId);
}
