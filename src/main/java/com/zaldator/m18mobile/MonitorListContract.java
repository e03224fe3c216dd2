package com.zaldator.m18mobile;

import com.zaldator.m18workflow.model.Monitor;

import java.util.List;

/**
 * The workflow history list: its pages of instances, the default start date and opening an item.
 */
public interface MonitorListContract extends BasePresenter {
    void updateMonitor(Monitor monitor);

    void loadAlertLimit();

    void loadNextPage();

    void refresh();

    List<Monitor> getMonitors();

    void checkModuleRight();
}
