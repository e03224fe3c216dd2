/*
 * Declares get and set methods for dates, employee name, department and approval status, and
 * read-only employee code and alias. It also declares clearing, a leave-type picker and a loading
 * call.
 */
package com.zaldator.m18mobile;

public interface LeaveSearchFilterView extends BasePresenter {
    void setDateFrom(String date);
    void setDateTo(String date);
    void setEmpName(String empName);
    void setDeptDesc(String deptDesc);
    void setApvStatus(String apvStatus);
    String getDateFrom();
    String getDateTo();
    String getEmpName();
    String getDeptDesc();
    String getApvStatus();
    String getEmpCode();
    String getAlias();
    void clearFilter();
    void showPicker(LeaveTypeEvent leaveTypeEvent);
    void showLoading();
}
