package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveBalance;

import java.util.List;

/**
 * View contract for searching, listing and picking staff leave balances.
 */
public interface LeaveBalanceView3 extends AssistantEbiPresenterBase {

  String getSearchText();

  void showLeaveBalances(List<ManLeaveBalance> staffList);

  void dismissDialog();

  void selectLeaveBalance(long leaveBalanceId);

  void showEmpty();
}
