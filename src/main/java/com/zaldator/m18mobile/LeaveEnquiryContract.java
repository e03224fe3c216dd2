package com.zaldator.m18mobile;

/**
 * Presenter of the manager leave application search form (LeaveEnquiryPresenter2): holds the
 * search filter the form's fields edit, and hands it on with onSearch.
 */
public interface LeaveEnquiryContract extends BasePresenter {

    void selectLeaveType();

    void onLeaveTypesSelected(LeaveTypeEvent event);

    void setDeptDesc(String deptDesc);

    void setEmpName(String name);

    void setDateFrom(String dateFrom);

    void setDateTo(String dateTo);

    void setApvStatus(String apvStatus);

    void onSearch();

    String getDeptDesc();

    String getDateFrom();

    String getDateTo();

    String getApvStatus();

    String getEmpName();

    String getLeaveTypeDesc();

    String getEntitleTypeDesc();
}
