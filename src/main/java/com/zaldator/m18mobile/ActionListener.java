package com.zaldator.m18mobile;

/**
 * A view whose presenter reports when a load or save has finished.
 */
public interface ActionListener extends BaseView {

    /** Called when the presenter's load or save ends; on failure, message is the error text. */
    void onLoadResult(boolean success, String message);
}
