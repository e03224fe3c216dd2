package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;

/**
 * View contract of the purchase order lines tab: redraw one line or all of them, open the rich
 * editor on a line's detailed description, and show progress and errors.
 */
public interface PurchaseOrderFooterView extends BaseView2 {
    void refreshItem(PurchaseOrderFooter footer);

    void reload();

    void openDescEditor(int position, String html);

    String getString(int resId);

    void showLoadingMessage(String message);

    void hideLoading();

    void showSnackBarText(String message);
}
