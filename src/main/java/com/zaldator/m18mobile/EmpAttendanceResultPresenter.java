package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.AttRegula;
import com.zaldator.m18leaveessp.model.AttendanceResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter of the employee attendance result calendar: checks the menu access, loads the results of the shown
 * month (filtered by the picked attendance regulations) and hands the view the results of a tapped day.
 */
public class EmpAttendanceResultPresenter implements CalendarContract {

    public final AttendanceView view;
    /** The shown month's results by duty date (yyyy-MM-dd). */
    public final Map<String, List<AttendanceResult>> resultsByDate = new HashMap<>();
    /** The first day of the month loaded last, or null before the first load. */
    public CalendarDay loadedMonth;
    public String attRegulaIdStr = "";

    public EmpAttendanceResultPresenter(AttendanceView view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        ApiFacade.checkMenuAccess("myAttResult")
                .map(this::checkAccessRight)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(allowed -> view.onLoadFinished(true, ""), e -> view.onLoadFinished(false, e.getMessage()));
    }

    private Boolean checkAccessRight(Boolean allowed) throws Exception {
        if (!allowed) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
                    view.getString(R.string.m18base_error_no_access_right));
        }
        return true;
    }

    @Override
    public boolean isDateEnabled(CalendarDay calendarDay) {
        return resultsByDate.containsKey(formatDay(calendarDay));
    }

    @Override
    public void onDateSelected(CalendarDay calendarDay) {
        List<AttendanceResult> results = resultsByDate.get(formatDay(calendarDay));
        view.onAttendanceLoaded(results == null ? new ArrayList<>() : results);
    }

    /**
     * The calendar shows another month (or the same one again): its results are loaded unless they already are.
     */
    @Override
    public void onDateUnselected(CalendarDay calendarDay) {
        CalendarDay month = CalendarDay.from(calendarDay.getYear(), calendarDay.getMonth(), 1);
        if (!month.equals(loadedMonth)) {
            loadMonth(month);
        }
    }

    /** Drops the loaded results and loads the shown month again. */
    @Override
    public void clearSelection() {
        CalendarDay month = loadedMonth;
        loadedMonth = null;
        resultsByDate.clear();
        if (month != null) {
            loadMonth(month);
        }
    }

    /** Opens the attendance regulation look-up; the pick comes back as an AttRegulaSearchEvent. */
    @Override
    public void showLoading() {
        view.handleRequest(new AttRegulaList(view.getString(R.string.m18leaveessp_label_att_regula)));
    }

    @Override
    public void showRegulations(String description, List<AttRegula> regulaList) {
        attRegulaIdStr = description;
        clearSelection();
    }

    @SuppressLint("CheckResult")
    public final void loadMonth(CalendarDay month) {
        loadedMonth = month;
        Calendar last = month.getCalendar();
        last.set(Calendar.DAY_OF_MONTH, last.getActualMaximum(Calendar.DAY_OF_MONTH));
        ApiFacade.fetchArrayData(formatDay(month), formatDay(CalendarDay.from(last)), attRegulaIdStr)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::onMonthLoaded, e -> view.showSnackBarText(e.getMessage()));
    }

    private void onMonthLoaded(JSONArray data) throws Exception {
        resultsByDate.clear();
        HashMap<Long, String> days = new HashMap<>();
        List<AttendanceResult> results = data == null ? new ArrayList<>()
                : JSON.parseArray(data.toJSONString(), AttendanceResult.class);
        for (AttendanceResult result : results) {
            List<AttendanceResult> ofDay = resultsByDate.get(result.getDutyDate());
            if (ofDay == null) {
                ofDay = new ArrayList<>();
                resultsByDate.put(result.getDutyDate(), ofDay);
            }
            ofDay.add(result);
            days.put(DateUtils2.parseMillis(result.getDutyDate(), "yyyy-MM-dd"), result.getShiftDesc());
        }
        view.onNamesLoaded(days);
    }

    private static String formatDay(CalendarDay day) {
        return DateUtils2.formatMillis(day.getDate().getTime(), "yyyy-MM-dd");
    }
}
