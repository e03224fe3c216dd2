package com.zaldator.m18mobile;

import com.zaldator.m18common.model.DashboardData;

/**
 * Posted when a dashboard was loaded again, so every part of the screen uses the new data.
 */
public class DashboardEvent {
    private final DashboardData data;

    public DashboardEvent(DashboardData data) {
        this.data = data;
    }

    public DashboardData getData() {
        return data;
    }
}
