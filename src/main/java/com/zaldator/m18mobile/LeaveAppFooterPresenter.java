/*
 * Backs the editor for one leave line (a LeaveAppFooter) inside a LeaveApp: the view reads values
 * and field rights through it and pushes edits back through its setters. Rights come from the
 * module config's getFieldRight for table "leaveappt", and several of them turn NORMAL into
 * READ_ONLY depending on isAdhoc() or the main record. Each date, time or period edit is written
 * into the shared footer object, followed by recalculateDays, and then refreshFields redraws the
 * view. save() puts the footer into the application's footer list, rebuilds the order summary and
 * tells the view the edit is confirmed.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.LeaveType;

import java.util.ArrayList;
import java.util.List;

public class LeaveAppFooterPresenter implements LeaveFooterPresenter {

    public LeaveFooterView view;
    @NonNull
    public LeaveApp leaveApp;
    @NonNull
    public LeaveAppFooter footer;
    @NonNull
    public LeaveType leaveType;
    /**
     * -1 marks a new line that save() appends; any other value is the list index that save()
     * overwrites.
     */
    public int position;

    public LeaveAppFooterPresenter(LeaveFooterView view, @NonNull LeaveApp leaveApp, @NonNull LeaveAppFooter footer, int position) {
        this.view = view;
        this.leaveApp = leaveApp;
        this.footer = footer;
        this.position = position;
        // This may be null. getLeaveType() substitutes an empty LeaveType on first access, and
        // recalculateDays reads it through getLeaveType().
        this.leaveType = footer.getLeaveType();
    }

    @Override
    public FieldRight getLeaveTypeRight() {
        return getDataService().getFieldRight("leaveappt", "leaveTypeId");
    }

    @Override
    public FieldRight getStartDateRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "startDate");
        // NORMAL becomes READ_ONLY unless isAdhoc() is true; HIDDEN and any other right pass
        // through unchanged. The end date, start time, end time and days rights use the same rule.
        return rawRight == FieldRight.NORMAL && !isAdhoc() ? FieldRight.READ_ONLY : rawRight;
    }

    @Override
    public FieldRight getGrantRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "grant");
        // When canGrant() is false the grant field is hidden whatever the configured right;
        // otherwise it is shown at most read-only, because NORMAL is downgraded.
        if (canGrant()) {
            if (rawRight == FieldRight.NORMAL) {
                return FieldRight.READ_ONLY;
            } else {
                return rawRight;
            }
        } else {
            return FieldRight.HIDDEN;
        }
    }

    @Override
    public LeaveType getLeaveType() {
        // Created on first access and kept, so later calls return the same object and
        // recalculateDays can read its rounding settings without a null check.
        if (leaveType == null) {
            leaveType = new LeaveType();
        }
        return leaveType;
    }

    @Override
    public FieldRight getFilingDateRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "filingDate");
        return rawRight == FieldRight.NORMAL ? FieldRight.READ_ONLY : rawRight;
    }

    @Override
    public String getFilingDate() {
        String value = footer.getFilingDate();
        // Null comes back as an empty string; the date, time and period getters do the same, so
        // callers can compare or concatenate without null checks.
        return value == null ? "" : value;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    // Rejects a start date/time that is not before the end date/time when all four parts are set.
    public final boolean validateDateRange(String startDate, String endDate, String startTime, String endTime) {
        // If any of the four parts is empty the check is skipped and the edit is accepted, so
        // partly filled lines are not rejected here.
        if (!TextUtils.isEmpty(startDate) && !TextUtils.isEmpty(endDate) &&
                !TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            String start = startDate + " " + startTime;
            String end = endDate + " " + endTime;
            // The comparison is on strings, so it follows time order only while all parts share
            // one zero-padded layout. Example: "2024-05-01 09:00" against the same end gives 0 and
            // is rejected; an end of "2024-05-01 13:00" compares greater and passes.
            if (start.compareTo(end) >= 0) {
                view.showToastRes(R.string.m18leaveessp_error_start_date_late_than_end_date);
                return false;
            }
        }
        return true;
    }

    // Dates and times are editable only for the "nil" period on documents not in status "I" or "Y".
    public boolean isAdhoc() {
        String status = getLeaveAppMain().getStatus();
        // Status "Y" or "I" makes the line non-ad hoc before the period is looked at; an empty
        // status falls through to the period test.
        if (!TextUtils.isEmpty(status)) {
            switch (status) {
                case "Y":
                case "I":
                    return false;
            }
        }
        String period = getPeriod();
        return period.equals("nil");
    }

    public final LeaveAppModuleConfig getDataService() {
        // Looked up from the view on every call, so the view must be able to supply its activity
        // config whenever rights, employee info or calendar data are read.
        return view.getActivityConfig(LeaveAppModuleConfig.class);
    }

    public final List<LeaveAppFooter> getFooterList() {
        // Creates and attaches an empty list when the application has none, so save() can add to
        // or set on the returned list.
        if (leaveApp.getOrderFooter() == null) {
            leaveApp.setOrderFooter(new ArrayList<>());
        }
        return leaveApp.getOrderFooter();
    }

    public final LeaveAppMain getLeaveAppMain() {
        if (leaveApp.getOrderMain() == null) {
            leaveApp.setOrderMain(new LeaveAppMain());
        }
        return leaveApp.getOrderMain();
    }

    public boolean canGrant() {
        return hasEntitlement();
    }

    @Override
    public String getStartTime() {
        String result = footer.getStartTime();
        return result == null ? "" : result;
    }

    @Override
    public FieldRight getEndDateRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "endDate");
        return rawRight == FieldRight.NORMAL && !isAdhoc() ? FieldRight.READ_ONLY : rawRight;
    }

    public boolean hasEntitlement() {
        return LeaveAppCalculator.isHkmlEntitlement(getLeaveAppMain());
    }

    // Sets the day count from the employee's configured values for the period, with defaults when unset.
    public final void recalculateDays() {
        EmployeeLeaveInfo info = getDataService().getEmployeeLeaveInfo();
        String period = footer.getPeriod();
        // The period is read straight from the footer, so it must be non-null here: a switch on a
        // null String throws NullPointerException. A period outside the four cases leaves the day
        // count as it was.
        switch (period) {
            case "fullDay":
                // A configured value of 0 counts as unset: full day then gets 1 day, and am or pm
                // gets 0.5; any non-zero value is copied as is.
                if (info.getFullDayDay() != 0) {
                    footer.setDays(info.getFullDayDay());
                } else {
                    footer.setDays(1);
                }
                break;
            case "pm":
                if (info.getPmDay() != 0) {
                    footer.setDays(info.getPmDay());
                } else {
                    footer.setDays(0.5d);
                }
                break;
            case "am":
                if (info.getAmDay() != 0) {
                    footer.setDays(info.getAmDay());
                } else {
                    footer.setDays(0.5d);
                }
                break;
            case "nil":
                // Ad hoc lines get a count computed from the employee info, the footer and the
                // leave type's adhoc rounding settings; getLeaveType() supplies an empty LeaveType
                // when none was chosen.
                footer.setDays(LeaveAppCalculator.calculateDays(getDataService().getEmployeeLeaveInfo(), footer, getLeaveType().getAdhocRoundingcomb(), getLeaveType().getAdhocRoundingnum()));
                break;
        }
    }

    @Override
    public void showLeaveTypePicker() {
        LeaveTypeSelector dialog = new LeaveTypeSelector(
                ResourceHelper.getString(R.string.m18leaveessp_leave_type)
        );
        // The main record's entitle type id is handed to the selector before the view shows it.
        dialog.setEntitleTypeId(getLeaveAppMain().getEntitleTypeId());
        view.handleRequest(dialog);
    }

    @Override
    public String getDaysText() {
        return LeaveAppCalculator.formatDays(footer.getDays());
    }

    @Override
    public void setLeaveType(LeaveType leaveType) {
        // Copies the type's id, code and both descriptions onto the footer so the label and the
        // saved line reflect the choice, and keeps the type for later rounding; the day count is
        // not recalculated here.
        footer.setLeaveTypeId(leaveType.getId());
        footer.setLeaveTypeCode(leaveType.getCode());
        footer.setLeaveTypeDesc(leaveType.getDesc());
        footer.setLeaveTypeStDesc(leaveType.getStDesc());
        this.leaveType = leaveType;
        view.refreshFields();
    }

    @Override
    public void setDays(double days) {
        footer.setDays(days);
    }

    @Override
    public String getEndTime() {
        String result = footer.getEndTime();
        return result == null ? "" : result;
    }

    @Override
    public boolean isEntitleUomDay() {
        return TextUtil.isDayUom(footer.getEntitleTypeUom());
    }

    @Override
    public String getEndDate() {
        String result = footer.getEndDate();
        return result == null ? "" : result;
    }

    @Override
    public void setEndDate(String endDate) {
        // The new end date is checked together with the stored start date and both times. On
        // rejection the footer keeps its old value and a toast has already been shown;
        // refreshFields runs either way so the view shows what is stored. The other date and time
        // setters follow the same pattern.
        if (validateDateRange(getStartDate(), endDate, getStartTime(), getEndTime())) {
            footer.setEndDate(endDate);
            recalculateDays();
        }
        view.refreshFields();
    }

    @Override
    public String getLeaveTypeLabel() {
        // A non-empty short description wins; otherwise the label comes from
        // FormatUtils.appendParenthesized on the description and the code.
        if (footer.getLeaveTypeStDesc() != null && !footer.getLeaveTypeStDesc().isEmpty()) {
            return footer.getLeaveTypeStDesc();
        } else {
            return FormatUtils.appendParenthesized(footer.getLeaveTypeDesc(), footer.getLeaveTypeCode());
        }
    }

    @Override
    public boolean isGrant() {
        return footer.isGrant();
    }

    @Override
    public FieldRight getPeriodRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "period");
        // Here the downgrade depends on the main record's entitle type unit: NORMAL becomes
        // READ_ONLY when TextUtil.isDayUom accepts it.
        return rawRight == FieldRight.NORMAL && TextUtil.isDayUom(getLeaveAppMain().getEntitleTypeUom()) ?
                FieldRight.READ_ONLY : rawRight;
    }

    @Override
    public String getStartDate() {
        String result = footer.getStartDate();
        return result == null ? "" : result;
    }

    @Override
    public void save() {
        if (position == -1) {
            getFooterList().add(footer);
            LeaveAppCalculator.updateOrderSummary(leaveApp);
        } else {
            // An index at or beyond the list size is skipped without error; the summary update and
            // onConfirmSuccess still run.
            if (getFooterList().size() > position)
                getFooterList().set(position, footer);
        }
        LeaveAppCalculator.updateOrderSummary(leaveApp);
        view.onConfirmSuccess();
    }

    @Override
    public void setStartDate(String startDate) {
        if (validateDateRange(startDate, getEndDate(), getStartTime(), getEndTime())) {
            footer.setStartDate(startDate);
            recalculateDays();
        }
        view.refreshFields();
    }

    @Override
    public void setEndTime(String endTime) {
        if (validateDateRange(getStartDate(), getEndDate(), getStartTime(), endTime)) {
            footer.setEndTime(endTime);
            recalculateDays();
        }
        view.refreshFields();
    }

    @Override
    public FieldRight getEndTimeRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "endTime");
        return rawRight == FieldRight.NORMAL && !isAdhoc() ? FieldRight.READ_ONLY : rawRight;
    }

    @Override
    public FieldRight getDaysRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "days");
        return rawRight == FieldRight.NORMAL && !isAdhoc() ? FieldRight.READ_ONLY : rawRight;
    }

    @Override
    public void setStartTime(String startTime) {
        if (validateDateRange(getStartDate(), getEndDate(), startTime, getEndTime())) {
            footer.setStartTime(startTime);
            recalculateDays();
        }
        view.refreshFields();
    }

    @Override
    public String getPeriod() {
        String result = footer.getPeriod();
        return result == null ? "" : result;
    }

    @Override
    public double getDays() {
        return footer.getDays();
    }

    @Override
    public void setPeriod(String period) {
        // applyPeriod is given the employee info, the new period and the footer; recalculateDays
        // runs after it and reads the period from the footer.
        LeaveAppCalculator.applyPeriod(getDataService().getEmployeeLeaveInfo(), period, footer);
        recalculateDays();
        view.refreshFields();
    }

    @Override
    public FieldRight getStartTimeRight() {
        FieldRight rawRight = getDataService().getFieldRight("leaveappt", "startTime");
        return rawRight == FieldRight.NORMAL && !isAdhoc() ? FieldRight.READ_ONLY : rawRight;
    }
}
