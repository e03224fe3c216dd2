/*
 * Drives the header form of a leave application: the view's getters and setters read and write
 * fields of one LeaveAppMain, and field rights come from the module config's getFieldRight for
 * table "leaveapp". The date-from and date-to setters keep the range ordered and within about
 * three years, and when LeaveAppCalculator.isHkmlEntitlement accepts the record they derive the
 * other end and the expected confinement date from the HKMLSetup. clearFields is the confirm path:
 * validate, make sure calendar data covers the leave dates, then attach the header to the
 * LeaveApp, build its footers and close the page.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;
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
import com.zaldator.m18leaveessp.model.HKMLSetup;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppMain;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LeaveAppMainPresenter implements LeaveAppHeaderPresenter {

    public LeaveAppHeaderView view;
    public @NonNull
    LeaveApp leaveApp;
    public @NonNull
    LeaveAppMain leaveAppMain;

    public LeaveAppMainPresenter(LeaveAppHeaderView view, @NonNull LeaveApp leaveApp, @NonNull LeaveAppMain leaveAppMain) {
        this.view = view;
        this.leaveApp = leaveApp;
        this.leaveAppMain = leaveAppMain;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    public String getDescription() {
        return leaveAppMain.getExHoldType();
    }

    @Override
    public void setExHoldType(String exHoldType) {
        leaveAppMain.setExHoldType(exHoldType);
    }

    @Override
    public FieldRight getExHoldTypeRight() {
        // The exHoldType field is hidden when getCode(), which reads exHold, is "inc"; otherwise
        // the configured right applies.
        if ("inc".equals(getCode())) {
            return FieldRight.HIDDEN;
        }
        return getDataService().getFieldRight("leaveapp", "exHoldType");
    }

    @Override
    public FieldRight getOwnerRight() {
        return getDataService().getFieldRight("leaveapp", "exRest");
    }

    @Override
    public String getRemark() {
        return leaveAppMain.getExSat();
    }

    // Checks whether the range spans three years or more, allowing one extra day when a 29 February may fall inside it.
    public final boolean isMoreThanThreeYears(final String dateFrom, final String dateTo) {
        try {
            // Empty input means there is nothing to check, so the result is false; a parse failure
            // is logged and also gives false.
            if (dateFrom.isEmpty() || dateTo.isEmpty()) {
                return false;
            }
            final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            final Date date2 = dateFormat.parse(dateTo);
            final Date date1 = dateFormat.parse(dateFrom);
            // Example: 2021-03-01 to 2024-03-01 is 1096 days; 2024 is divisible by 4 and the end
            // month is March, so the limit is 1097 and the result is false, while 2024-03-02
            // reaches 1097 and gives true.
            final long diff = date2.getTime() - date1.getTime();
            // Whole days, by truncating the millisecond difference.
            final long days = diff / (1000 * 60 * 60 * 24);
            final int date1Year = date1.getYear() + 1900;
            final int date2Year= date2.getYear() + 1900;
            final int date1Month = date1.getMonth() + 1;
            final int date2Month = date2.getMonth() + 1;

            // Any year divisible by 4 counts as leap. The limit is 1097 days when the start year
            // is leap and starts by February, the end year is leap and ends after February, or one
            // of the two years after the start is leap and lies before the end year; otherwise it
            // is 1096.
            if ((date1Year % 4 == 0) && date1Month <= 2) {
                return (days >= 1097);
            } else if ((date2Year % 4 == 0) && date2Month > 2) {
                return (days >= 1097);
            } else if (date1Year + 1 < date2Year && (date1Year + 1) % 4 == 0) {
                return (days >= 1097);
            } else if (date1Year + 2 < date2Year && (date1Year + 2) % 4 == 0) {
                return (days >= 1097);
            } else
                return (days >= 1096);
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    public final boolean validateInputs() {
        // Date-from and date-to are always required, the expected confinement date only when
        // isDateRangeEditable(). On failure a toast is shown and clearFields stops before any
        // request.
        if (TextUtils.isEmpty(getType()) ||
                TextUtils.isEmpty(getId()) ||
                (isDateRangeEditable() && TextUtils.isEmpty(getName()))
        ) {
            view.showToastRes(R.string.m18leaveessp_error_field_empty);
            return false;
        }
        return true;
    }

    public final LeaveAppModuleConfig getDataService() {
        return view.getActivityConfig(LeaveAppModuleConfig.class);
    }

    @Override
    public void setRemark(String remark) {
        // Writes exHold, the field getCode reads and getExHoldTypeRight compares with "inc".
        leaveAppMain.setExHold(remark);
    }

    @Override
    public String getStatus() {
        return leaveAppMain.getExSun();
    }

    @Override
    public String getCode() {
        return leaveAppMain.getExHold();
    }

    @Override
    public void setCode(String code) {
        leaveAppMain.setExSun(code);
    }

    @Override
    public void setName(String name) {
        leaveAppMain.setExSat(name);
    }

    @Override
    public void setDescription(String dateFrom) {
        String dateTo = getId();
        if(TextUtils.isEmpty(dateFrom)) {
            leaveAppMain.setDateFrom(dateFrom);
            view.reloadFields();
            return;
        }
        if(!TextUtils.isEmpty(dateTo) && dateFrom.compareTo(dateTo) > 0) {
            view.showToastRes(R.string.m18leaveessp_app_date_from_must_be_earlier);
            view.reloadFields();
            return;
        }
        if(!TextUtils.isEmpty(dateTo) && this.isMoreThanThreeYears(dateFrom,dateTo)) {
            // The toast names the earliest allowed start: three years before the end, same month
            // and day. Example: end 2024-05-10 gives 2021-05-10.
            final int assigningYear = Integer.parseInt(dateTo.substring(0,4)) - 3;
            final StringBuilder sb = new StringBuilder();
            sb.append(assigningYear);
            sb.append(dateTo.substring(4));
            final String fromDate = sb.toString();
            this.view.showToastText(this.view.getString(R.string.m18leaveessp_error_date_range, new Object[] { fromDate, dateTo }));
            this.view.reloadFields();
            return;
        }
        // Stored before the calculator runs, since computeExpConfineDate and computeDateTo are
        // handed the record itself.
        leaveAppMain.setDateFrom(dateFrom);
        HKMLSetup hkmlSetup = getDataService().getHkmlSetup();
        if (isDateRangeEditable() && hkmlSetup != null) {
            LeaveAppCalculator.computeExpConfineDate(hkmlSetup, leaveAppMain);
            // Date-to is derived from the setup only while still empty, so a value the user chose
            // is kept.
            if (TextUtils.isEmpty(dateTo)) {
                LeaveAppCalculator.computeDateTo(hkmlSetup, leaveAppMain);
            }
        }
        view.reloadFields();
    }

    @Override
    public FieldRight getNameRight() {
        return getDataService().getFieldRight("leaveapp", "exHold");
    }

    @Override
    public FieldRight getTypeRight() {
        return getDataService().getFieldRight("leaveapp", "dateFrom");
    }

    @Override
    public FieldRight getDateToRight() {
        return getDataService().getFieldRight("leaveapp", "dateTo");
    }

    @Override
    public FieldRight getExpConfineDateRight() {
        // Hidden unless the record passes isDateRangeEditable().
        return isDateRangeEditable() ? getDataService().getFieldRight("leaveapp", "expConfineDate") : FieldRight.HIDDEN;
    }

    @Override
    public String getOwner() {
        return leaveAppMain.getExRest();
    }

    @SuppressLint("checkResult")
    @Override
    public void clearFields() {
        // Nothing runs unless validateInputs passes, and loadHolidays parses both leave dates as
        // soon as it is called, so they must be set. saveLeaveApp runs only on the value
        // loadHolidays emits, after the calendar data is stored; the loading indicator shows on
        // subscribe and is hidden on the value, on error and in doFinally. Success closes the
        // page, and an error shows its message as a toast.
        if (validateInputs()) {
            loadHolidays()
                    .map(this::saveLeaveApp)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .doOnSubscribe(this::showProgress)
                    .doOnNext(this::hideProgress)
                    .doOnError(this::handleError)
                    .doFinally(view::hideLoading)
                    .subscribe(this::onSaved, new ErrorConsumer(){

                        @Override
                        public void onError(Throwable e) {
                            LeaveAppMainPresenter.this.view.showToastText(e.getMessage());
                        }
                    });
        }
    }

    public boolean isDateRangeEditable() {
        // Also gates the expected confinement date: its right, its requirement in validateInputs
        // and the setup-driven date filling.
        return LeaveAppCalculator.isHkmlEntitlement(leaveAppMain);
    }

    @Override
    public void setOwner(String expConfineDate) {
        // The expected confinement date must fall within the stored range, compared as strings; an
        // empty bound is not checked. Outside the range a toast is shown and the old value stays;
        // reloadFields runs in every case.
        if (!TextUtils.isEmpty(leaveAppMain.getDateFrom()) && expConfineDate.compareTo(leaveAppMain.getDateFrom()) < 0) {
            view.showToastRes(R.string.m18leaveessp_error_exp_date_of_confine_early);
        } else if (!TextUtils.isEmpty(leaveAppMain.getDateTo()) && expConfineDate.compareTo(leaveAppMain.getDateTo()) > 0) {
            view.showToastRes(R.string.m18leaveessp_error_exp_date_of_confine_late);
        } else {
            leaveAppMain.setExpConfineDate(expConfineDate);
        }
        view.reloadFields();
    }

    @Override
    public String getId() {
        // Returns dateTo, or "" when unset; setDescription takes it as the end of the range.
        String result = leaveAppMain.getDateTo();
        return result == null ? "" : result;
    }

    @Override
    public FieldRight getRemarkRight() {
        return getDataService().getFieldRight("leaveapp", "exSat");
    }

    @Override
    public String getName() {
        String result = leaveAppMain.getExpConfineDate();
        return result == null ? "" : result;
    }

    @Override
    public FieldRight getStatusRight() {
        return getDataService().getFieldRight("leaveapp", "exSun");
    }

    @Override
    public String getType() {
        // Returns dateFrom, or "" when unset; setStatus takes it as the range start, and with ""
        // the three-year check returns false.
        String result = leaveAppMain.getDateFrom();
        return result == null ? "" : result;
    }

    @Override
    public void setType(String type) {
        leaveAppMain.setExRest(type);
    }

    @Override
    public void setStatus(String dateTo) {
        String dateFrom = getType();
        if(TextUtils.isEmpty(dateTo)) {
            leaveAppMain.setDateTo(dateTo);
            view.reloadFields();
            return;
        }
        if(!TextUtils.isEmpty(dateFrom) && dateFrom.compareTo(dateTo) > 0) {
            view.showToastRes(R.string.m18leaveessp_app_date_from_must_be_earlier);
            view.reloadFields();
            return;
        }
        if(!TextUtils.isEmpty(dateTo) && this.isMoreThanThreeYears(dateFrom,dateTo)) {
            // The toast names the latest allowed end: three years after the start, same month and
            // day. Example: start 2021-05-10 gives 2024-05-10.
            final int assigningYear = Integer.parseInt(dateFrom.substring(0,4)) + 3;
            final StringBuilder sb = new StringBuilder();
            sb.append(assigningYear);
            sb.append(dateFrom.substring(4));
            final String maxToDate = sb.toString();
            this.view.showToastText(this.view.getString(R.string.m18leaveessp_error_date_range, new Object[] { dateFrom, maxToDate }));
            this.view.reloadFields();
            return;
        }

        leaveAppMain.setDateTo(dateTo);
        HKMLSetup hkmlSetup = getDataService().getHkmlSetup();
        if (isDateRangeEditable() && hkmlSetup != null) {
            // A missing start is derived first, so computeExpConfineDate runs on a record that
            // already has it.
            if (TextUtils.isEmpty(dateFrom)) {
                LeaveAppCalculator.computeDateFrom(hkmlSetup, leaveAppMain);
            }
            LeaveAppCalculator.computeExpConfineDate(hkmlSetup, leaveAppMain);
        }
        view.reloadFields();
    }

    // A missing calendar maps to "1900-01-01"; that placeholder date itself maps to an empty string.
    public final String formatDate(Calendar calendar) {
        if (calendar == null) return "1900-01-01";
        String value = DateUtil.formatCalendar(calendar, "yyyy-MM-dd");
        return value.equals("1900-01-01") ? "" : value;
    }

    // Reloads calendar data only when the leave dates fall outside the range already loaded.
    public Observable<Boolean> loadHolidays() {
        CalendarRange dataRange = getDataService().getCalendarRange();
        Calendar dataStart = dataRange.getRangeFrom().e();
        Calendar dataEnd = dataRange.getRangeTo().e();

        Calendar startDate = DateUtil.parseCalendar(
                leaveAppMain.getDateFrom(), "yyyy-MM-dd");
        Calendar endDate = DateUtil.parseCalendar(
                leaveAppMain.getDateTo(), "yyyy-MM-dd");

        // Either end outside the loaded range triggers a fetch; the new range is built from the
        // leave start.
        if (startDate.before(dataStart) || endDate.after(dataEnd)) {
            CalendarRange availableRange = getDataService().buildCalendarRange(startDate);
            Calendar rangeStart = availableRange.getRangeFrom().e();
            Calendar rangeEnd = availableRange.getRangeTo().e();
            // The fetch runs from the built range's start to whichever end is later: the leave
            // end, which is then set as the range's end, or the range's own end. Example: a built
            // range ending in June and a leave ending in August fetches through August.
            if (rangeEnd.before(endDate)) {
                availableRange.setRangeTo(CalendarDay.c(endDate));
            } else {
                endDate = rangeEnd;
            }
            return fetchHolidays(rangeStart, endDate);
        } else {
            // Data already covers the dates, so a single true is emitted and no request is made.
            return Observable.just(true);
        }
    }

    @SuppressLint("checkResult")
    public final Observable<Boolean> fetchHolidays(@NonNull Calendar startDate, @NonNull Calendar endDate) {
        String start = formatDate(startDate);
        String end = formatDate(endDate);
        // The four requests run side by side; each map stores its result in the module config, and
        // combineLatest emits only after all four have emitted. A failing request or map, such as
        // a malformed date, errors the whole stream.
        return Observable.combineLatest(
                ApiFacade
                        .fetchHoldRecords(start, end, "empHldInfo")
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .map(this::setEmpHolidays),
                ApiFacade
                        .fetchHoldRecords(start, end, "roster")
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .map(this::setRosterDates),
                ApiFacade
                        .fetchHoldRecords(start, end, "pubHldCal")
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .map(this::setPublicHolidays),
                ApiFacade
                        .fetchByDateRange(start, end)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.ioToMain())
                        .map(this::setDayRanges),
                LeaveAppMainPresenter::combineResults
        );
    }

    private Boolean setEmpHolidays(JSONObject object) throws Exception {
        // data.holidayList is one comma-separated string of yyyy-MM-dd dates; an empty or missing
        // value stores an empty list, replacing the earlier employee holidays.
        String holidayList = object.getJSONObject("data").getString("holidayList");
        List<CalendarDay> list = new ArrayList<>();
        if (!TextUtils.isEmpty(holidayList)) {
            String[] holidays = holidayList.split(",");
            for (String holiday : holidays) {
                list.add(CalendarDay.d(DateUtil.parseDate(holiday, "yyyy-MM-dd")));
            }
        }
        getDataService().setEmployeeHolidays(list);
        return true;
    }

    private Boolean setRosterDates(JSONObject object) throws Exception {
        // Same format as setEmpHolidays; the list goes to the roster holidays.
        String holidayList = object.getJSONObject("data").getString("holidayList");
        List<CalendarDay> list = new ArrayList<>();
        if (!TextUtils.isEmpty(holidayList)) {
            String[] holidays = holidayList.split(",");
            for (String holiday : holidays) {
                list.add(CalendarDay.d(DateUtil.parseDate(holiday, "yyyy-MM-dd")));
            }
        }
        getDataService().setRosterHolidays(list);
        return true;
    }

    private Boolean setPublicHolidays(JSONObject object) throws Exception {
        // Same format again; the list goes to the public holidays.
        String holidayList = object.getJSONObject("data").getString("holidayList");
        List<CalendarDay> list = new ArrayList<>();
        if (!TextUtils.isEmpty(holidayList)) {
            String[] holidays = holidayList.split(",");
            for (String holiday : holidays) {
                list.add(CalendarDay.d(DateUtil.parseDate(holiday, "yyyy-MM-dd")));
            }
        }
        getDataService().setPublicHolidays(list);
        return true;
    }

    private Boolean setDayRanges(JSONObject object) throws Exception {
        // Here data is an array; it is re-serialized and parsed into DayRangeDetail objects before
        // initDayMaps receives them.
        JSONArray list = object.getJSONArray("data");
        List<DayRangeDetail> dayRangeDetails = JSON.parseArray(list.toJSONString(), DayRangeDetail.class);
        getDataService().initDayMaps(dayRangeDetails);
        return true;
    }

    /**
     * The four values are ignored; the result only signals that every fetch has emitted.
     */
    public static Boolean combineResults(Boolean a, Boolean b, Boolean c, Boolean d) throws Exception {
        return true;
    }

    private Boolean saveLeaveApp(Boolean flag) throws Exception {
        // Attached first so buildFooters is given the application holding the edited header.
        leaveApp.setOrderMain(leaveAppMain);
        LeaveAppCalculator.buildFooters(getDataService(), leaveApp);
        return true;
    }

    private void showProgress(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideProgress(Boolean flag) throws Exception {
        view.hideLoading();
    }

    private void handleError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onSaved(Boolean flag) throws Exception {
        view.closePage();
    }

}
