/*
 * View callback for the end of a data load, plus string resource lookup.
 */
package com.zaldator.m18mobile;

public interface DataListener extends BaseView {

    void onLoadFinished(boolean isSuccess, String message);

    String getString(int resId);
}
