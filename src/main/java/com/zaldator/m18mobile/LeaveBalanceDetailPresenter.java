package com.zaldator.m18mobile;

import android.os.Bundle;

import com.zaldator.m18leaveessp.fragment.ManLeaveBalanceDetailFragment;
import com.zaldator.m18leaveessp.model.LeaveBalance;

/**
 * Reads its values from the LeaveBalance passed in at construction. The detail model is fetched
 * from the view each time it is needed.
 */
public class LeaveBalanceDetailPresenter implements LeaveBalanceDetailContract {

    public LeaveBalance leaveBalance;
    public LeaveBalanceDetailView view;

    public LeaveBalanceDetailPresenter(final ManLeaveBalanceDetailFragment detailFragment, final LeaveBalance leaveBalance) {
        this.view = detailFragment;
        this.leaveBalance = leaveBalance;
    }

    /**
     * Nothing to restore, because all state arrives through the constructor.
     */
    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public boolean hasDetails() {
        return getDetailModel().hasDetails();
    }

    @Override
    public String getEntitleType() {
        return leaveBalance.getEntitleTypeDesc();
    }

    /**
     * Looked up through the view's holder on every call rather than kept in a field.
     */
    public final LeaveBalanceModel getDetailModel() {
        return this.view.getHolder(LeaveBalanceModel.class);
    }

    @Override
    public String getUom() {
        return leaveBalance.getUom();
    }

    /**
     * All five amount getters pass the same precision, 4. Change them together so the columns stay
     * consistent.
     */
    @Override
    public String getLeaveEnt() {
        return AmountFormatter.formatDecimal(
                leaveBalance.getLeaveEnt(),
                4);
    }

    @Override
    public String getAppDays() {
        return AmountFormatter.formatDecimal(
                leaveBalance.getAppDays(),
                4);
    }

    @Override
    public String getBalApvDays() {
        return AmountFormatter.formatDecimal(
                leaveBalance.getBalApvDays(),
                4);
    }

    @Override
    public String getApvDays() {
        return AmountFormatter.formatDecimal(
                leaveBalance.getApvDays(),
                4);
    }

    @Override
    public String getBalAppDays() {
        return AmountFormatter.formatDecimal(
                leaveBalance.getBalAppDays(),
                4);
    }


}
