package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.ManLeaveBalance;

import java.util.List;

/**
 * Presenter contract for searching, listing and picking staff leave balances.
 */
public interface ManLeaveBalanceListContract extends AssistantEbiPresenterBase {

  String getSearchText();

  void showLeaveBalances(List<ManLeaveBalance> staffList);

  void dismissDialog();

  void selectLeaveBalance(long leaveBalanceId);

  void showEmpty();
}
