package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.LeaveBalance;
import com.zaldator.m18leaveessp.model.ManLeaveBalance;

import java.util.List;

/**
 * The manager leave balance list, as ManLeaveBalanceListPresenter and the list adapter see it.
 */
public interface ManLeaveBalanceListView extends LeaveBaseView {

    /** One employee's entitlement rows, opened under that employee. */
    void showLeaveBalanceList(List<LeaveBalance> list);

    /** Nothing was found: the list shows its empty view. */
    void showEmptyList();

    /** The next page of employees; loadEnd when it was the last. */
    void showManBalances(List<ManLeaveBalance> list, boolean loadEnd);

    /** The first page of employees; hasNext when more may follow. */
    void appendManBalances(List<ManLeaveBalance> list, boolean hasNext);

    void showMessage(String message);

    /** The employee row at this position was opened: its entitlement rows are loaded. */
    void showCount(int position);
}
