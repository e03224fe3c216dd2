/*
 * Contract a presenter uses to drive an alert screen: toasts and messages, a loading indicator, an
 * alert list or an empty state, and a pending count per alert list id.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18common.model.Alert;

import java.util.List;

public interface AlertView extends BaseView {
    android.content.Context getContext();

    String getString(int resId);

    void showToastText(String message);

    void showLoadingMessage(String message);

    void hideLoading();

    void showAlerts(List<Alert> alerts, boolean updateBadge);

    void requestShowAlert();

    void showEmpty();

    void updateBadge(long alertListId, int pendingCount);

    void showMessage(String string);

    void showAlertList(List<Alert> alerts);
}
