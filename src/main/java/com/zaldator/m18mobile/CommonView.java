package com.zaldator.m18mobile;

/**
 * A view whose presenter reports when a load or save has finished.
 */
public interface CommonView extends BaseView {

    /** Called when the presenter's load or save ends; on failure, message is the error text. */
    void onLoadFinished(boolean success, String message);
}
