package com.zaldator.m18mobile;

/**
 * Presenter of one employee's balance of one entitlement type (LeaveBalanceDetailPresenter).
 */
public interface LeaveBalanceDetailContract extends AssistantEbiPresenterBase {

    /** Whether the query included future leave (the figures are then the future/expiry ones). */
    boolean hasDetails();

    String getEntitleType();

    String getUom();

    String getLeaveEnt();

    String getAppDays();

    String getBalApvDays();

    String getApvDays();

    String getBalAppDays();
}
