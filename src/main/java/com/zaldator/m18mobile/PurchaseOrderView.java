/*
 * View contract that adds a three-string dialog call and a refresh callback to
 * AssistantEbiPresenterBase.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

public interface PurchaseOrderView extends AssistantEbiPresenterBase {

    void showDialog(String message, String pos, String title);

    @SuppressLint("CheckResult")
    void onRefresh();
}
