package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveCancel;

import java.util.List;

/**
 * The manager's list of leave cancellations, as ManLeaveCancelPresenter sees it: appendCancels
 * fills the list anew (first page), showCancels adds a further page, hideLoading7 shows the empty
 * list.
 */
public interface LeaveCancelView3 extends BaseView {

    void showCancels(List<ManLeaveCancel> cancels, boolean hasMore);

    void appendCancels(List<ManLeaveCancel> cancels, boolean hasMore);

    void hideLoading7();

    void showErrorText(String error);
}
