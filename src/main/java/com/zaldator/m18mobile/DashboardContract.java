package com.zaldator.m18mobile;

import android.os.Bundle;

import com.zaldator.m18common.model.DashboardData;

import java.util.List;

/**
 * Presenter of one dashboard: loadData loads it, the rest reads it and runs its exports.
 */
public interface DashboardContract extends BasePresenter {

    void onInit(Bundle savedInstanceState);

    List<DashboardData.WidgetsBean> getWidgets();

    DashboardData getDashboard();

    void setDashboard(DashboardData dashboard);

    String getTitle();

    void checkExcelRight();

    void checkPdfRight();

    void exportExcel();

    void exportPdf();
}
