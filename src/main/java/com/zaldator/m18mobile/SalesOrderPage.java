package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;

/**
 * Sales order lines tab, as its presenter drives it: redraw one line or the whole list, open the
 * detailed-description editor, and show progress and messages.
 */
public interface SalesOrderPage extends BaseView2 {
    void refreshFooter(SalesOrderFooter footer);

    void reload();

    void openRichEditor(int position, String html);

    String getString(int resId);

    void showLoadingMessage(String message);

    void hideLoading();

    void showSnackBarText(String message);
}
