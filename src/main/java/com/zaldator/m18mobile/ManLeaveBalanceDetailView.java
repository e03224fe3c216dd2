package com.zaldator.m18mobile;

/**
 * The manager leave balance detail screen, as LeaveBalanceDetailPresenter sees it.
 */
public interface ManLeaveBalanceDetailView extends BaseView {
}
