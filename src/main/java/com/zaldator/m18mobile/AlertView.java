package com.zaldator.m18mobile;

import com.zaldator.m18common.model.Alert;

import java.util.List;

public interface AlertView extends LeaveBaseView {
    void showAlerts(List<Alert> alerts, boolean updateBadge);

    void hideLoading();

    void showEmpty();

    /**
     * Updates the badge for one alert list, identified by its id, with its pending count.
     */
    void updateBadge(long alertListId, int pendingCount);

    void showMessage(String string);

    void showAlertList(List<Alert> alerts);
}
