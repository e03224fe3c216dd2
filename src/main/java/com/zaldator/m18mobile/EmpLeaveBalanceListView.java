package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.EmpLeaveBalance;

/**
 * The leave balance list screen, as its presenter (EmpLeaveBalanceListPresenter) and its adapter see it.
 */
public interface EmpLeaveBalanceListView extends BaseView {

    void showBalanceInfo(String description);

    void onLeaveBalanceSelected(EmpLeaveBalance info);
}
