/*
 * Declares the view for a leave record: its fields, people and dates, the approval and edit flags,
 * the balance field settings, the entry list, and loadLeaveEntries.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.model.EmpLeaveEnt;

import java.util.List;

public interface LeaveView extends AssistantEbiPresenterBase {
    String getLeaveCode();

    String getLeaveName();

    String getLeaveStatus();

    boolean isApproved();

    String getStartDate();

    String getEndDate();

    String getRemark();

    String getEmpCode();

    String getEmpName();

    String getDeptName();

    String getPeriod();

    BalanceFieldSettings getConfig();

    List<EmpLeaveEnt> getLeaveList();

    String getCompanyName();

    boolean isEditable();

    String getCreator();

    String getApprover();

    String getSubmitDate();

    void loadLeaveEntries();
}
