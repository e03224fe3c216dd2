/*
 * Presenter for a screen that books leave against a shift. It holds the selected WorkShift and
 * LeaveType, looks up codes from the server, and keeps the leave amount in step with the chosen
 * part of the day or time range. bindWorkShift starts the worksite and business-unit lookups.
 * bindLeaveType resets the leave to a full day and, until shiftInfo is set, fetches the roster day
 * to load its times. dayPart, dayFraction, startTime and endTime are shared state: the setters
 * change them, recompute through computeDayFraction, and copy the result to the LeaveType and the
 * view.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;
import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

import java.util.List;

public class LeaveShiftPresenter implements LeaveShiftContract {
    public final LeaveShiftView view;
    /**
     * Only the first element is read: its id for the roster fetch and its name as the date in
     * computeDayFraction.
     */
    public final List<ItemGroup> items;
    public WorkShift workShift;
    public LeaveType leaveType;

    /**
     * The defaults describe a full day from 00:00 to 23:59 with an amount of 1.00.
     */
    public double dayFraction = 1.00;
    public String dayPart = "fullDay";
    public String startTime = "00:00";
    public String endTime = "23:59";

    /**
     * Stays null until the roster fetch in bindLeaveType delivers; while it is null, each
     * bindLeaveType call starts another fetch.
     */
    public RosterDayData shiftInfo;

    public LeaveShiftPresenter(LeaveShiftView view, List<ItemGroup> items) {
        this.view = view;
        this.items = items;
    }

    @Override
    public void bindWorkShift(WorkShift workShift) {
        this.workShift = workShift;
        // A group id of 0 skips the lookup and clears the input at once; otherwise the input is
        // cleared only when the lookup completes.
        if(workShift.getGroupId() != 0) {
            new LookupRequest(null, view.getString(com.zaldator.m18roster.R.string.m18roster_worksite), view.getString(com.zaldator.m18roster.R.string.m18roster_worksite), "worksite", 0L, 0L, null).search("", 0)
                    .compose(SchedulerProvider.ioToMain())
                    .subscribe(new Observer<List<LookupResult>>() {
                        @Override
                        public void onNext(List<LookupResult> lookupResults) {
                            for (LookupResult item : lookupResults) {
                                // The field is read when the results arrive, so the shift bound at
                                // that moment is the one compared and updated; the first matching
                                // id wins.
                                if (item.getStId() == LeaveShiftPresenter.this.workShift.getGroupId()) {
                                    LeaveShiftPresenter.this.workShift.setWorksiteCode(item.getStCode());
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            view.clearInput();
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable token) {
                        }
                    });
        }else {
            view.clearInput();
        }
        // This is checked apart from the worksite branch; the matching business-unit code is only
        // shown as a message, not stored on the shift.
        if (this.workShift.getBusinessUnitId() != 0){
            new LookupRequest(null, view.getString(com.zaldator.m18roster.R.string.m18roster_shift_business_unit), view.getString(com.zaldator.m18roster.R.string.m18roster_shift_business_unit), "busunit", 0L, 0L, null).search("", 0)
                    .compose(SchedulerProvider.ioToMain())
                    .subscribe(new Observer<List<LookupResult>>() {
                        @Override
                        public void onNext(List<LookupResult> lookupResults) {
                            for (LookupResult item : lookupResults) {
                                if (item.getStId() == LeaveShiftPresenter.this.workShift.getBusinessUnitId()) {
                                    view.showMessage(item.getStCode());
                                    break;
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onSubscribe(Disposable token) {
                        }
                    });
        }
    }

    @Override
    public void setWorkShiftId(long workShiftId) {
        if (workShift != null) {
            workShift.setGroupId(workShiftId);
        }
    }

    @Override
    public void setWorkShiftName(String workShiftName) {
        if (workShift != null) {
            // The name is stored through setColor, and getShiftName reads it back through
            // getColor.
            workShift.setColor(workShiftName);
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public String getShiftName() {
        return workShift != null? workShift.getColor(): "";
    }

    @Override
    public double getHours() {
        return workShift != null && workShift.getHours() != 0d? workShift.getHours(): 0d;
    }

    @Override
    public String getDescription() {
        return workShift != null? workShift.getDesc(): "";
    }

    @Override
    public void setBusinessUnitId(long businessUnitId) {
        if (workShift != null) {
            workShift.setBusinessUnitId(businessUnitId);
        }
    }

    @Override
    public String getWorksiteName() {
        // A null shift and an empty worksite code both give an empty string.
        return workShift != null && !workShift.getWorksiteCode().isEmpty()? workShift.getWorksiteCode(): "";
    }

    @Override
    public void bindLeaveType(LeaveType leaveType) {
        this.leaveType = leaveType;
        if (this.leaveType != null) {
            // Any non-null leave type is reset to a full day with amount 1.0, while the
            // presenter's own dayPart and dayFraction fields are left as they are.
            this.leaveType.setDisplayName("fullDay");
            this.leaveType.setAmount(1.0);
        }

        if(shiftInfo == null) {
            // map(loadShiftTime) runs before onNext, so the dialog receives the start and end
            // times just loaded from the roster day.
            ApiFacade.fetchById(items.get(0).getId())
                    .compose(SchedulerProvider.io())
                    .subscribeOn(Schedulers.computation())
                    .observeOn(Schedulers.computation())
                    .map(this::loadShiftTime)
                    .compose(SchedulerProvider.getScheduler())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable token) {
                        }

                        @Override
                        public void onNext(Boolean b) {
                            view.showDialog(startTime, endTime);
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }
    }

    private Boolean loadShiftTime(JSONObject object) throws Exception {
        // The "data" object is parsed into RosterDayData, and the start and end times are taken
        // from getShiftKind and getBreakTime.
        shiftInfo = JSON.parseObject(object.getJSONObject("data").toJSONString(), RosterDayData.class);
        startTime = shiftInfo.getShiftKind();
        endTime = shiftInfo.getBreakTime();
        computeDayFraction();
        return Boolean.TRUE;
    }

    @Override
    public void setDayPart(String type) {
        // An unrecognised type leaves dayPart and dayFraction unchanged, but still copies them to
        // the leave type and disables the amount input.
        switch (type) {
            case "fullDay":
                dayPart = type;
                dayFraction = 1.00;
                break;
            case "am":
                dayPart = type;
                dayFraction = 0.5;
                break;
            case "pm":
                dayPart = type;
                dayFraction = 0.5;
                break;
            // Only "nil" derives the amount from the time range and enables editing. For example,
            // 09:00 to 13:00 is 4 hours: 4/24 rounds to 0.17 of a day, or 4.0 for an hourly leave
            // type.
            case "nil":
                dayPart = type;
                dayFraction = computeDayFraction();
                view.setAmount(dayFraction);
                break;
        }
        if (leaveType != null) {
            leaveType.setDisplayName(dayPart);
            leaveType.setAmount(dayFraction);
        }
        view.setEnabled(type.equals("nil"));
    }

    private static final String TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public double computeDayFraction() {
        // Both times are joined to the same date, the first item's name, so an end time earlier
        // than the start time yields a negative amount.
        final String workDate1 = items.get(0).getName();
        final String workDate2 = items.get(0).getName();

        final String startDate = workDate1 + " " + startTime;
        final String endDate = workDate2 + " " + endTime;
        long start = DateUtils2.parseMillis(startDate, TIME_FORMAT);
        long end = DateUtils2.parseMillis(endDate, TIME_FORMAT);
        // Milliseconds divided by 3,600,000 give hours.
        double hours = (end - start) / 3600000d;
        // A leave type counted in hours ("h") takes the hours; any other unit, or no leave type, the
        // part of a day of 24 hours. Rounded to two places, so the full-day default 00:00 to 23:59
        // gives 1.00.
        double amount = leaveType != null && "h".equals(leaveType.getLeaveUnit()) ? hours : hours / 24;
        return Math.round(amount * 100) / 100d;
    }

    @Override
    public void setAmountText(String amount) {
        WorkShift workShift = this.workShift;
        if (workShift != null) {
            // The text is parsed with Double.parseDouble, which throws NumberFormatException for
            // text that is not a number, and stored as the shift's hours.
            workShift.setHours(Double.parseDouble(amount));
        }
    }

    @Override
    public void setEndTime(String endTime) {
        // The new end time is stored before recomputing so that computeDayFraction sees it. It is
        // also kept on the leave type through setExtraInfo, just as setStartTime keeps the start
        // through setHint.
        this.endTime = endTime;
        dayFraction = computeDayFraction();
        if (leaveType != null) {
            leaveType.setExtraInfo(endTime);
            leaveType.setAmount(dayFraction);
        }
        view.setAmount(dayFraction);
    }

    @Override
    public void setStartTime(String startTime) {
        this.startTime = startTime;
        dayFraction = computeDayFraction();
        if (leaveType != null) {
            leaveType.setHint(startTime);
            leaveType.setAmount(dayFraction);
        }
        view.setAmount(dayFraction);
    }

    @Override
    public void showWorksiteLookup() {
         // Builds the same kind of worksite lookup as bindWorkShift, but hands it to the view
         // instead of running the search.
         LookupRequest item = new LookupRequest(null, view.getString(com.zaldator.m18roster.R.string.m18roster_worksite),
                view.getString(com.zaldator.m18roster.R.string.m18roster_worksite),
                "worksite", 0L, 0L, null);
        view.addSearchBean(item);
    }

    @Override
    public void showBusinessUnitLookup() {
        LookupRequest item = new LookupRequest(null, view.getString(com.zaldator.m18roster.R.string.m18roster_shift_business_unit),
                view.getString(com.zaldator.m18roster.R.string.m18roster_shift_business_unit),
                "busUnit", 0L, 0L, null);
        view.addSearchBean(item);
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }
}
