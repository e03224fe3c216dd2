package com.zaldator.m18mobile;

/**
 * Presenter of the manager leave balance query (LeaveBalancePresenter3); loadData checks the menu access.
 */
public interface LeaveBalancePresenterContract extends BasePresenter {

    void loadAsAtDate();

    void setAsAtDate(String date);

    void selectEntitlementType();

    void onEntitlementTypesSelected(EntitlementList entitlementList);

    String getEntitlementTypeText();

    void setFilterFrom(String deptDesc);

    void setFilterTo(String empName);

    String getFilterFrom();

    String getFilterTo();

    boolean isToggleOn();

    void setToggleOn(boolean on);

    void loadFields();

    void reset();

    void retry();
}
