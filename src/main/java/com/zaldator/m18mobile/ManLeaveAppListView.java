package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveApp;

import java.util.List;

/**
 * The manager's result list of leave applications, as LeaveAppSearchPresenter sees it.
 */
public interface ManLeaveAppListView extends BaseView {

    void showEmpty();

    void showData(List<ManLeaveApp> manLeaveApps, boolean isSync);

    void showMoreData(List<ManLeaveApp> items, boolean isSync);

    void showError(String message);
}
