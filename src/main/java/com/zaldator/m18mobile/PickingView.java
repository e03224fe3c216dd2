/*
 * Callbacks a picking screen implements so that code driving it can change quantities, remove or
 * select items, refresh, report results and messages, and signal load completion.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;

public interface PickingView extends LeaveBaseView {

    void updateQuantity(PickingProduct p, double newQuantity);

    void removeItem(PickingProduct p);

    void refresh();

    void notifyResult(String msg, boolean success);

    void showToastText(String message);

    void onLoadFinished(boolean isSuccess, String message);

    void onItemSelected(PickingProduct materialProduct);
}
