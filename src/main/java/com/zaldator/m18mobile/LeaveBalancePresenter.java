/*
 * Turns one EmpLeaveBalance into the formatted strings a leave-balance detail view shows, and
 * loads that balance's leave entries. Two flags steer most getters: isEditable comes from the
 * balance's isAlEntitle, and isApproved from the activity's BalanceFieldSettings isInitialized.
 * Each getter picks one balance figure or 0.0 from those flags and formats it through the same
 * settings object. loadLeaveEntries fetches entries for the balance's entitle type, parses the
 * "data" array into leaveEntries and reports success or the error message back to the view. The
 * settings are fetched from the view on every call, so the view must be attached to an activity
 * that holds them.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18leaveessp.model.EmpLeaveBalance;
import com.zaldator.m18leaveessp.model.EmpLeaveEnt;

import java.util.List;

public class LeaveBalancePresenter implements
    LeaveView
{

    /**
     * Supplies the settings and the lifecycle binder, and receives the load result.
     */
    public EmpLeaveBalanceDetailView view;
    public @NonNull
    EmpLeaveBalance balance;
    /**
     * Null until a load succeeds; getLeaveList hands out this same reference.
     */
    public List<EmpLeaveEnt> leaveEntries;

    public LeaveBalancePresenter(EmpLeaveBalanceDetailView view,
        @NonNull EmpLeaveBalance balance) {
        this.view = view;
        this.balance = balance;
    }

    private Boolean parseLeaveEntries(JSONObject json) throws Exception {
        // Re-serialises the "data" array and parses it as EmpLeaveEnt rows; any exception thrown
        // here goes down the stream to the error consumer, so the view gets a failure result.
        this.leaveEntries = JSON.parseArray(json.getJSONArray("data").toJSONString(), EmpLeaveEnt.class);
        // The value only signals completion; onBalanceLoaded ignores it.
        return true;
    }

    private void onBalanceLoaded(Boolean aBoolean) throws Exception {
        // Success is always reported with an empty message; the view then reads the rows through
        // getLeaveList.
        view.showLoadResult(true, "");
    }

    public final String getConfigValue() {
        // The configured date format is passed to the fetch in loadLeaveEntries.
        return this.getConfig().getDateFormat();
    }

    @Override
    public String getEmpCode() {
        return balance.getUom();
    }

    @Override
    public String getLeaveCode() {
        // Non-editable balances always show a formatted 0.0 here.
        double v = isEditable() ? balance.getBalApvDaysExpiry() : 0.0;
        return getConfig().formatValue(v);
    }

    @Override
    public String getEmpName() {
        double v = balance.getLeaveEnt();
        return getConfig().formatValue(v);
    }

    @Override
    public String getLeaveName() {
        double v = 0.0;
        // Editable wins over approved: with both flags true the expiry entitlement is shown, and
        // with neither the value stays 0.0.
        if (isEditable()) {
            v = balance.getLeaveEntExpiry();
        } else if (isApproved()) {
            v = balance.getBalAppDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getDeptName() {
        double v = 0.0;
        // Shown only while not approved; an approved balance gives a formatted 0.0.
        if (!isApproved()) {
            v = balance.getAppDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getLeaveStatus() {
        double v = 0.0;
        if (isApproved()) {
            v = balance.getBalAppDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getEndDate() {
        double v = 0.0;
        if (isEditable()) {
            v = balance.getBalAppDaysExpiry();
        }
        return getConfig().formatValue(v);
    }


    @Override
    public String getRemark() {
        double v = 0.0;
        // Same precedence as getLeaveName: editable picks the expiry figure, else approved picks
        // getAppDays, else 0.0.
        if (isEditable()) {
            v = balance.getAppDaysExpiry();
        } else if (isApproved()) {
            v = balance.getAppDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getCreator() {
        double v = 0.0;
        if (!isApproved()) {
            v = balance.getApvDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getStartDate() {
        String startDate = "";
        // A null description becomes an empty string, so the caller never receives null.
        if (balance.getEntitleTypeDesc() != null) {
            startDate = balance.getEntitleTypeDesc();
        }
        return startDate;
    }

    @Override
    public String getCompanyName() {
        double v = 0.0;
        if (!isApproved()) {
            v = balance.getBalApvDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getSubmitDate() {
        double v = 0.0;
        if (!isApproved()) {
            v = balance.getBalAppDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getPeriod() {
        double v = 0.0;
        if (isApproved()) {
            v = balance.getBalApvDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    public String getApprover() {
        double v = 0.0;
        if (isEditable()) {
            v = balance.getApvDaysExpiry();
        } else if (isApproved()) {
            v = balance.getApvDays();
        }
        return getConfig().formatValue(v);
    }

    @Override
    @SuppressLint("checkResult")
    public void loadLeaveEntries() {
        // The parse runs in map before the lifecycle and scheduler transformers are composed on;
        // the subscription is not kept, so it cannot be disposed from here.
        ApiFacade.fetchEntitleTypes(balance.getEntitleTypeId(), getConfigValue())
            .map(this::parseLeaveEntries)
            .compose(view.getLifecycleBinder().createTransformer())
            .compose(Schedulers2.applySchedulers())
            .subscribe(this::onBalanceLoaded, new ErrorConsumer() {
                @Override
                public void onError(Throwable throwable) {
                    // getMessage can be null, so the view may receive a null message on failure.
                    view.showLoadResult(false, throwable.getMessage());
                }
            });
    }

    @Override
    public void restoreState(Bundle bundle)
    {

    }

    @Override
    public BalanceFieldSettings getConfig() {
        // Fetched from the view each call rather than cached, so it follows whatever settings the
        // host activity holds.
        return view.getActivityConfig(BalanceFieldSettings.class);
    }

    @Override
    public boolean isApproved() {
        // Approval state is read from the settings object, not from the balance.
        return getConfig().isInitialized();
    }

    @Override
    public List<EmpLeaveEnt> getLeaveList() {
        return leaveEntries;
    }

    @Override
    public boolean isEditable() {
        // Editability is read from the balance itself.
        return balance.isAlEntitle();
    }
}
