/*
 * Adds four calls to BaseView: show a message, clear input, toggle scanning, and finish a
 * load-more.
 */
package com.zaldator.m18mobile;

public interface StockTakeCountView extends BaseView {
    void showMessage(String msg);
    void clearInput();
    void setScanEnabled(boolean enabled);
    void finishLoadMore(boolean isLastPage);
}
