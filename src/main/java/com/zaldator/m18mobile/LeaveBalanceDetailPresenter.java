/*
 * Presents one leave balance record to a detail fragment, which it holds as the view. Each numeric
 * figure comes back as a display string from FormatUtils.formatDecimal, called with 4 as its
 * second argument. Whether details are shown is read from the activity's ManLeaveBalanceConfig on
 * every call, so no state is kept apart from the record itself, and restoreState does nothing.
 */
package com.zaldator.m18mobile;

import android.os.Bundle;

import com.zaldator.m18leaveessp.config.ManLeaveBalanceConfig;
import com.zaldator.m18leaveessp.fragment.ManLeaveBalanceDetailFragment;
import com.zaldator.m18leaveessp.model.LeaveBalance;

public class LeaveBalanceDetailPresenter implements LeaveBalanceDetailContract {

    public LeaveBalance leaveBalance;
    public ManLeaveBalanceDetailView view;

    public LeaveBalanceDetailPresenter(final ManLeaveBalanceDetailFragment detailFragment, final LeaveBalance leaveBalance) {
        this.view = detailFragment;
        this.leaveBalance = leaveBalance;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public boolean hasDetails() {
        // The config is fetched again through the view each time, so this follows the toggle's
        // current value rather than its value when the presenter was built.
        return getDetailModel().isToggleOn();
    }

    @Override
    public String getEntitleType() {
        return leaveBalance.getEntitleTypeDesc();
    }

    /**
     * Not cached, so each getter that needs the config pays for an activity config lookup.
     */
    public final ManLeaveBalanceConfig getDetailModel() {
        return this.view.getActivityConfig(ManLeaveBalanceConfig.class);
    }

    @Override
    public String getUom() {
        return leaveBalance.getUom();
    }

    @Override
    public String getLeaveEnt() {
        return FormatUtils.formatDecimal(
                leaveBalance.getLeaveEnt(),
                4);
    }

    @Override
    public String getAppDays() {
        return FormatUtils.formatDecimal(
                leaveBalance.getAppDays(),
                4);
    }

    @Override
    public String getBalApvDays() {
        return FormatUtils.formatDecimal(
                leaveBalance.getBalApvDays(),
                4);
    }

    @Override
    public String getApvDays() {
        return FormatUtils.formatDecimal(
                leaveBalance.getApvDays(),
                4);
    }

    @Override
    public String getBalAppDays() {
        return FormatUtils.formatDecimal(
                leaveBalance.getBalAppDays(),
                4);
    }


}
