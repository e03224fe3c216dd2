/*
 * Declares the text and rights the manager's detail screen reads (department, employee, position,
 * leave type, reason, days), the footer lines, and a workflow check with its opener.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;

import java.util.List;

/**
 * Presenter of the manager's detail of one leave application (LeaveAppDetailPresenter).
 */
public interface LeaveAppDetailContract extends BasePresenter {

    String getDeptDesc();

    FieldRight getReasonRight();

    String getLeaveAppNo();

    String getLeaveTypeDesc();

    String getPositionDesc();

    boolean hasWorkflow();

    String getReason();

    String getDays();

    boolean checkEntitleTypeUom();

    void openWorkflow();

    List<LeaveAppFooter> getLeaveAppFooters();

    String getEmpName();

    FieldRight getEmpRight();

    FieldRight getLeaveTypeRight();

    FieldRight getDaysRight();
}
