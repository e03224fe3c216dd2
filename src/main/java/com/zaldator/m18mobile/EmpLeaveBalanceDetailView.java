package com.zaldator.m18mobile;

/**
 * The leave balance detail screen, as LeaveBalancePresenter sees it.
 */
public interface EmpLeaveBalanceDetailView extends BaseView {

    void showLoadResult(boolean success, String message);
}
