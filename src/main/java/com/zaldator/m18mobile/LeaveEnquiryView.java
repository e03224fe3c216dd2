package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveSearchFilter;

/**
 * The manager leave application search form, as its presenter sees it.
 */
public interface LeaveEnquiryView extends LeaveBaseView {

    void refreshView();

    void openLeaveAppList(ManLeaveSearchFilter filter);

    void onLoadFinished(boolean isSuccess, String message);
}
