package com.zaldator.m18mobile;

import com.zaldator.m18common.model.DashboardData;

/**
 * Loads the chart of the chosen widget of a dashboard.
 */
public interface ChartPresenter {

    void setWidget(DashboardData.WidgetsBean widget);

    void setDashboardData(DashboardData dashboardData);

    void refresh();
}
