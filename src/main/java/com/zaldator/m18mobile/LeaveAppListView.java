package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveApp;

import java.util.List;

/**
 * The leave applications of one calendar day, as ManLeavePresenter sees them.
 */
public interface LeaveAppListView extends BaseView {

    void setData(List<ManLeaveApp> list, boolean isEnd);

    void appendData(List<ManLeaveApp> list, boolean isEnd);

    void showError(String msg);

    void showEmpty();
}
