/*
 * Drives a leave calendar screen by fetching data through ApiFacade and writing every result into
 * the view's LeaveAppModuleConfig. loadData only checks menu access and reports the outcome.
 * clearSelection fetches leave info, setup and, when LeaveUtils.isEsspVersionAtLeast6011 holds,
 * field rights in parallel; onRangeLoaded then builds a date window and calls loadHolidays.
 * loadHolidays fetches three holiday lists and the per-day leave details for that window in
 * parallel, and refreshes the view once all four are stored. markDay and selectDay create or widen
 * the window for days outside it, and the getters read back what the store holds.
 */
package com.zaldator.m18mobile;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;
import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.CalendarRange;
import com.zaldator.m18leaveessp.model.DayRangeDetail;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18leaveessp.model.HKMLSetup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Presenter for the leave calendar; it keeps no data of its own and reads and writes everything
 * through the LeaveAppModuleConfig that the view supplies.
 */
public class LeaveCalendarPresenter implements LeaveCalendarView {

    /**
     * Supplies the data store, the lifecycle binder, the strings, and the progress, snackbar and
     * refresh calls used throughout.
     */
    public LoadingView view;

    public LeaveCalendarPresenter(LoadingView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * The store is looked up through the view on every call, so each step uses whatever store the
     * view returns at that moment.
     */
    public final LeaveAppModuleConfig getDataStore() {
        return view.getActivityConfig(LeaveAppModuleConfig.class);
    }

    /**
     * Returns the store's non-app leave map; there is no separate holiday map.
     */
    @Override
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getHolidayMap() {
        return getDataStore().getNonAppLeaveMap();
    }

    /**
     * Returns the store's cancelled non-app leave map.
     */
    @Override
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getLeaveRangeMap() {
        return getDataStore().getNonAppLeaveCancelMap();
    }

    /**
     * Returns the store's app leave map.
     */
    @Override
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getApvLeaveMap() {
        return getDataStore().getAppLeaveMap();
    }

    /**
     * A day is decorated when its detail has at least one non-app, app or non-app cancel entry; a
     * day with no detail is not decorated.
     */
    @Override
    public boolean isDecorated(CalendarDay day) {
        DayRangeDetail dayRangeDetail = getDayRange(day);
        if (dayRangeDetail == null) {
            return false;
        }
        if (!CollectionUtils.isEmpty(dayRangeDetail.getNonAppLeave()) ||
                !CollectionUtils.isEmpty(dayRangeDetail.getAppLeave()) ||
                !CollectionUtils.isEmpty(dayRangeDetail.getNonAppLeaveCancel())) {
            return true;
        }
        return false;
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // Only the access check runs here. A denied check and a failed call both end in
        // onLoadFinished(false, ...); the denied case uses the no-access string and the failed
        // case uses the error message.
        ApiFacade.checkMenuAccess("myLeaveEnquiry")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onAccessChecked, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    private void onAccessChecked(Boolean canAccess) throws Exception {
        if (canAccess) {
            view.onLoadFinished(true, "");
        } else {
            view.onLoadFinished(false, view.getString(R.string.m18base_error_no_access_right));
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public void clearSelection() {
        // Each request runs on its own new thread, and its map step stores the parsed result, so
        // the store is written off the main thread before the results are joined.
        Observable<Boolean> leaveInfoObservable = ApiFacade.fetchDefaultRecordsR()
                .map(this::applyLeaveInfo)
                .subscribeOn(Schedulers.newThread());

        Observable<Boolean> fetchSubmittedObservable = ApiFacade.fetchSubmittedItems()
                .map(this::applySetup)
                .subscribeOn(Schedulers.newThread());
        Observable<Boolean> o;
        // Without that version no field rights are fetched, and the store's rights are set to an
        // empty map.
        if (LeaveUtils.isEsspVersionAtLeast6011()) {
             o = ApiFacade.fetchByCode("myLeaveAppli")
                    .map(this::applyLeaveFieldRights)
                    .subscribeOn(Schedulers.newThread());
        }else {
            o = Observable.just(true).map(this::clearFieldRights);
        }
        // combineLatest emits only after all three sources have emitted, so onRangeLoaded runs
        // once every map step has written its data. An error from any source goes to the snackbar
        // instead.
        Observable
                .combineLatest(o, leaveInfoObservable, fetchSubmittedObservable, LeaveCalendarPresenter::combineLeaveResults)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onRangeLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });

    }

    /**
     * The three values are ignored; the combiner serves only as the join point.
     */
    public static Boolean combineLeaveResults(Boolean result1, Boolean result2, Boolean result3) throws Exception {
        return true;
    }

    private Boolean clearFieldRights(Boolean ignore) throws  Exception {
        getDataStore().setFieldRights(new HashMap<>());
        return  true;
    }

    /**
     * The store builds the window around the current time, and holidays for that window are loaded
     * right after the progress indicator is hidden.
     */
    private void onRangeLoaded(Boolean result) throws Exception {
        CalendarRange dayRange = getDataStore().buildCalendarRange(Calendar.getInstance());
        Calendar from = dayRange.getRangeFrom().e();
        Calendar to = dayRange.getRangeTo().e();
        view.hideProgress();
        loadHolidays(from, to);
    }

    @Override
    public void markDay(@NonNull CalendarDay day) {
        // With no window yet, one is created. Setting DAY_OF_MONTH to 0 rolls back to the last day
        // of the previous month, so a day in month M gives a window from day 1 of M-6 through the
        // end of M+5.
        CalendarRange dayRange = getDataStore().getCalendarRange();
        if (dayRange == null) {
            Calendar cFrom = day.e();
            cFrom.add(Calendar.MONTH, -6);
            cFrom.set(Calendar.DAY_OF_MONTH, 1);
            Calendar cTo = day.e();
            cTo.add(Calendar.MONTH, 6);
            cTo.set(Calendar.DAY_OF_MONTH, 0);
            CalendarRange newDayRange = new CalendarRange();
            newDayRange.setRangeFrom(CalendarDay.c(cFrom));
            newDayRange.setRangeTo(CalendarDay.c(cTo));
            getDataStore().setCalendarRange(newDayRange);
            view.hideProgress();
            loadHolidays(cFrom, cTo);
            return;
        }
        // For a day before the window, only the gap is loaded: from day 1 five months before the
        // day's month up to the last day of the month before the old start. The start then moves
        // back.
        if (day.isBefore(dayRange.getRangeFrom())) {
            Calendar cFrom = day.e();
            cFrom.add(Calendar.MONTH, -5);
            cFrom.set(Calendar.DAY_OF_MONTH, 1);

            Calendar cTo = dayRange.getRangeFrom().e();
            cTo.set(Calendar.DAY_OF_MONTH, 0);
            dayRange.setRangeFrom(CalendarDay.c(cFrom));
            view.hideProgress();
            loadHolidays(cFrom, cTo);
        } else if (day.isAfter(dayRange.getRangeTo())) {
            Calendar cFrom = dayRange.getRangeTo().e();
            cFrom.add(Calendar.DAY_OF_MONTH, 1);

            Calendar cTo = day.e();
            cTo.add(Calendar.MONTH, 6);
            cTo.set(Calendar.DAY_OF_MONTH, 0);
            dayRange.setRangeTo(CalendarDay.c(cTo));
            view.hideProgress();
            loadHolidays(cFrom, cTo);
        }
    }

    @Override
    public DayRangeDetail getDayRange(CalendarDay day) {
        return getDataStore().getDayDetail(day);
    }

    @Override
    public List<CalendarDay> getSelectedDays() {
        return getDataStore().getSelectedDays();
    }

    @Override
    public List<CalendarDay> getMarkedDays() {
        return getDataStore().getHolidayDays();
    }

    @SuppressLint("checkResult")
    public final void loadHolidays(@NonNull Calendar from, @NonNull Calendar to) {
        // Four requests for the same yyyy-MM-dd window run on separate new threads. Each map step
        // writes its part into the store, and the view is refreshed once all four have emitted.
        String dateFrom = formatDay(CalendarDay.c(from));
        String dateTo = formatDay(CalendarDay.c(to));
        Observable
                .combineLatest(
                        ApiFacade.fetchHoldRecords(dateFrom, dateTo, "empHldInfo")
                                .map(this::applyEmpHolidays)
                                .subscribeOn(Schedulers.newThread()),
                        ApiFacade.fetchHoldRecords(dateFrom, dateTo, "roster")
                                .map(this::applyRosterHolidays)
                                .subscribeOn(Schedulers.newThread()),
                        ApiFacade.fetchHoldRecords(dateFrom, dateTo, "pubHldCal")
                                .map(this::applyPublicHolidays)
                                .subscribeOn(Schedulers.newThread()),
                        ApiFacade.fetchByDateRange(dateFrom, dateTo)
                                .map(this::applyDayRanges)
                                .subscribeOn(Schedulers.newThread()),
                        LeaveCalendarPresenter::combineHolidayResults
                )
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onLoadSuccess, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // The page is refreshed on failure too, so the view shows whatever the
                        // store holds, and the message goes to a snackbar.
                        view.refreshPage();
                        view.showSnackBarText(throwable.getMessage());
                    }
                });

    }

    /**
     * The four values are ignored; only the join matters.
     */
    public static Boolean combineHolidayResults(Boolean result1, Boolean result2, Boolean result3, Boolean result4) throws Exception {
        return true;
    }

    /**
     * A null day is sent as 1900-01-01, while a real day that formats to 1900-01-01 is sent as an
     * empty string.
     */
    public final String formatDay(CalendarDay calendarDay) {
        if (calendarDay == null) {
            return "1900-01-01";
        }
        String dateStr = DateUtil.formatCalendarDay(calendarDay, "yyyy-MM-dd");
        if (dateStr.equals("1900-01-01")) {
            return "";
        }
        return dateStr;
    }

    private void onLoadSuccess(Boolean result) throws Exception {
        view.showProgress();
        view.refreshPage();
    }

    /**
     * holidayList is a comma-separated list of yyyy-MM-dd dates, and a missing or empty list
     * stores an empty list. The roster and public-holiday methods below do the same for their own
     * store fields.
     */
    private Boolean applyEmpHolidays(@NonNull JSONObject jsonObj) throws Exception {
        JSONObject jsonObject = jsonObj.getJSONObject("data");
        String holidayList = jsonObject.getString("holidayList");
        List<CalendarDay> calendarDayList = new ArrayList<>();
        if (!TextUtils.isEmpty(holidayList)) {
            String[] dates = holidayList.split(",");
            for (String date : dates) {
                calendarDayList.add(CalendarDay.d(DateUtil.parseDate(date, "yyyy-MM-dd")));
            }
        }
        getDataStore().setEmployeeHolidays(calendarDayList);
        return true;
    }

    private Boolean applyRosterHolidays(@NonNull JSONObject jsonObj) throws Exception {
        JSONObject jsonObject = jsonObj.getJSONObject("data");
        String holidayList = jsonObject.getString("holidayList");
        List<CalendarDay> calendarDayList = new ArrayList<>();
        if (!TextUtils.isEmpty(holidayList)) {
            String[] dates = holidayList.split(",");
            for (String date : dates) {
                calendarDayList.add(CalendarDay.d(DateUtil.parseDate(date, "yyyy-MM-dd")));
            }
        }
        getDataStore().setRosterHolidays(calendarDayList);
        return true;
    }

    private Boolean applyPublicHolidays(@NonNull JSONObject jsonObj) throws Exception {
        JSONObject jsonObject = jsonObj.getJSONObject("data");
        String holidayList = jsonObject.getString("holidayList");
        List<CalendarDay> calendarDayList = new ArrayList<>();
        if (!TextUtils.isEmpty(holidayList)) {
            String[] dates = holidayList.split(",");
            for (String date : dates) {
                calendarDayList.add(CalendarDay.d(DateUtil.parseDate(date, "yyyy-MM-dd")));
            }
        }
        getDataStore().setPublicHolidays(calendarDayList);
        return true;
    }

    /**
     * The data array is parsed into DayRangeDetail objects and passed to the store's initDayMaps.
     */
    private Boolean applyDayRanges(@NonNull JSONObject jsonObj) throws Exception {
        JSONArray jsonArray = jsonObj.getJSONArray("data");
        List<DayRangeDetail> dayRangeList = JSON.parseArray(jsonArray.toJSONString(), DayRangeDetail.class);
        getDataStore().initDayMaps(dayRangeList);
        return true;
    }

    /**
     * Like markDay, it creates the default window when none exists. Unlike markDay, it always
     * reloads the whole window rather than only the newly added part, and it does not hide the
     * progress indicator.
     */
    @Override
    public void selectDay(CalendarDay calendarDay) {
        CalendarRange dayRange = getDataStore().getCalendarRange();
        if (dayRange == null) {
            Calendar cFrom = calendarDay.e();
            cFrom.add(Calendar.MONTH, -6);
            cFrom.set(Calendar.DAY_OF_MONTH, 1);
            Calendar cTo = calendarDay.e();
            cTo.add(Calendar.MONTH, 6);
            cTo.set(Calendar.DAY_OF_MONTH, 0);
            dayRange = new CalendarRange();
            dayRange.setRangeFrom(CalendarDay.c(cFrom));
            dayRange.setRangeTo(CalendarDay.c(cTo));
            getDataStore().setCalendarRange(dayRange);
        }
        loadHolidays(dayRange.getRangeFrom().e(), dayRange.getRangeTo().e());
    }

    /**
     * data holds one object per table, each with a tableName and a fieldRight array of key-to-code
     * objects. Code 9 maps to HIDDEN, 3 to READ_ONLY and 7 to CENSORED; any other code leaves the
     * field out. For table t with [{"a":9,"b":1}] the result is t -> {a: HIDDEN}. Tables with an
     * empty name are dropped.
     */
    private Boolean applyLeaveFieldRights(@NonNull JSONObject jsonObject) throws Exception {
        Map<String, Map<String, FieldRight>> tableFieldRights = new HashMap<>();
        JSONObject parseObject = JSON.parseObject(jsonObject.toJSONString());
        JSONArray jsonArray = parseObject.getJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject tableJsonObject = jsonArray.getJSONObject(i);
                Map<String, FieldRight> fieldRightMap = new HashMap<>();
                JSONArray fieldRightJsonArray = tableJsonObject.getJSONArray("fieldRight");
                if (fieldRightJsonArray != null) {
                    for (int j = 0; j < fieldRightJsonArray.size(); j++) {
                        JSONObject tableFieldRightsJsonObject = fieldRightJsonArray.getJSONObject(j);
                        Set<String> fieldKeySet = tableFieldRightsJsonObject.keySet();
                        for (String key : fieldKeySet) {
                            int fieldRight = tableFieldRightsJsonObject.getInteger(key);
                            switch (fieldRight) {
                                case 9:
                                    fieldRightMap.put(key, FieldRight.HIDDEN);
                                    break;
                                case 3:
                                    fieldRightMap.put(key, FieldRight.READ_ONLY);
                                    break;
                                case 7:
                                    fieldRightMap.put(key, FieldRight.CENSORED);
                                    break;
                                default:
                            }
                        }
                    }
                }
                String tableName = tableJsonObject.getString("tableName");
                if (!TextUtils.isEmpty(tableName)) {
                    tableFieldRights.put(tableName, fieldRightMap);
                }
            }
        }
        getDataStore().setFieldRights(tableFieldRights);
        return true;
    }

    /**
     * The data object is parsed into EmployeeLeaveInfo and stored.
     */
    private Boolean applyLeaveInfo(@NonNull JSONObject jsonObj) throws Exception {
        JSONObject jsonObject = jsonObj.getJSONObject("data");
        EmployeeLeaveInfo leaveInfo = JSON.parseObject(jsonObject.toJSONString(), EmployeeLeaveInfo.class);
        getDataStore().setEmployeeLeaveInfo(leaveInfo);
        return true;
    }

    /**
     * The data object is parsed into HKMLSetup and stored.
     */
    private Boolean applySetup(@NonNull JSONObject jsonObj) throws Exception {
        JSONObject jsonObject = jsonObj.getJSONObject("data");
        HKMLSetup hkmlSetup = JSON.parseObject(jsonObject.toJSONString(), HKMLSetup.class);
        getDataStore().setHkmlSetup(hkmlSetup);
        return true;
    }
}
