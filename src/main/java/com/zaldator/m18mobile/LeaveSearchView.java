/*
 * View callbacks for a leave search: apply a filter, reset it, and report whether loading
 * succeeded, with a message.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveSearchFilter;

public interface LeaveSearchView extends LeaveBaseView {

    void applySearchFilter(ManLeaveSearchFilter filter);

    void reset();

    void onLoadFinished(boolean isSuccess, String message);

}
