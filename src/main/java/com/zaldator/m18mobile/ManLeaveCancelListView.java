package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveCancel;

import java.util.List;

/**
 * The manager's list of leave cancellations, as ManLeaveCancelPresenter sees it: appendCancels
 * fills the list anew (first page), showCancels adds a further page, showEmptyList shows the empty
 * list.
 */
public interface ManLeaveCancelListView extends BaseView {

    void showCancels(List<ManLeaveCancel> cancels, boolean hasMore);

    void appendCancels(List<ManLeaveCancel> cancels, boolean hasMore);

    void showEmptyList();

    void showErrorText(String error);
}
