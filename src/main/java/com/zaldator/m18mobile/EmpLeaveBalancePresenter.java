/*
 * Declares what the leave balance screen asks of its presenter: loading settings and the as-at
 * date, choosing entitlement types, querying balances and checking the user's access.
 */
package com.zaldator.m18mobile;

/**
 * Presenter of the employee leave balance query screen (EntitlementPresenter).
 */
public interface EmpLeaveBalancePresenter extends AssistantEbiPresenterBase {

    void loadSettings();

    boolean isSettingLoaded();

    void setSettingLoaded(boolean initialized);

    void loadAsAtDate();

    void setEntitlementTypes(EntitlementList entitlementList);

    void openEntitlementTypeSelection();

    void loadData();

    void setAsAtDate(String date);

    void verifyAccess();

    String getEntitlementTypeText();
}
