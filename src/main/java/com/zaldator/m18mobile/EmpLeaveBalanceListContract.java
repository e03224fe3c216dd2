/*
 * Presenter contract for a leave-balance list: it sets the leave year and supplies settings,
 * balance rows, identifying names and ids, and an empty-state hook.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.EmpLeaveBalance;

import java.util.List;

public interface EmpLeaveBalanceListContract extends AssistantEbiPresenterBase {

  void setLeaveYear(int leaveYear);

  BalanceFieldSettings getConfig();

  List<EmpLeaveBalance> getLeaveBalances();

  String getLeaveTypeId();

  String getLeaveTypeName();

  String getEmployeeId();

  String getCompanyName();

  void showEmptyState();
}
