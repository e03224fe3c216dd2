/*
 * Drives an attendance calendar screen: it checks menu access, marks days of the visible month,
 * and lists attendance records for a tapped day. loadShiftColors first asks fetchListL for the
 * month's marked dates and sets dataLoaded to true. If that call fails, it falls back to
 * fetchDateRange for the whole month, takes each day's colour from its shiftColor field, caches
 * the raw month JSON under a "yyyy-MM" key, and sets dataLoaded to false. onDateSelected then
 * either fetches the single day from the server or filters that cached month, depending on
 * dataLoaded. The selected employee lookups, regulaCode and reloadRequired are shared by every
 * request, and changing the lookups clears both caches before the view reloads.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18leaveessp.model.AttRegula;
import com.zaldator.m18leaveessp.model.AttendanceResult;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class AttendanceCalendarPresenter implements CalendarPresenter {

    public final CalendarView view;

    /**
     * Keyed by the first seven characters of a month's start date (year and month); the value is
     * the JSON text of that month's attendance rows. Only the fallback path in loadShiftColors
     * fills it.
     */
    public final HashMap<String, String> attendanceCache = new HashMap<>();
    /**
     * Keyed by the millis of a day parsed with "yyyy-MM-dd", so isMarked must build its key the
     * same way to find a match; values are colour strings starting with "#".
     */
    public final HashMap<Long, String> shiftColors = new HashMap<>();

    /**
     * Null or empty means no employee filter: the summary shows the localized "all" text and
     * getLookupKeyIds returns "".
     */
    public List<LookupResult> selectedLookups;

    public String regulaCode = "";
    public List<AttRegula> attRegulas;
    /**
     * Set by openRegulaList and consumed once, by whichever load runs next (a day load or the
     * fallback month load), which clears attendanceCache first.
     */
    public boolean reloadRequired = false;

    /**
     * Month anchor for refreshAttendance; onMonthChanged compares the new day against it before
     * replacing it.
     */
    public CalendarDay selectedDay = CalendarDay.c(Calendar.getInstance());
    /**
     * Chooses the branch in onDateSelected: true means each tapped day is fetched from the server,
     * false means the day is read from attendanceCache.
     */
    public boolean dataLoaded = false;

    public AttendanceCalendarPresenter(CalendarView view) {
        this.view = view;
    }

    /**
     * Only hides the progress indicator; doFinally in the same chain hides it again, so calling it
     * twice must be harmless.
     */
    private void handleLoadShiftsSuccess(JSONArray jsonArray) throws Exception {
        view.hideLoading();
    }

    private void handleLoadShiftsError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Every date returned gets the same colour, colorPrimary. Integer.toHexString renders the ARGB
     * int without a sign, so 0xFF3F51B5 becomes "#ff3f51b5".
     */
    private void handleShiftColorsLoaded(JSONArray jsonArray) throws Exception {
        shiftColors.clear();
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject json = jsonArray.getJSONObject(i);
            long date = DateUtil.parseMillis(json.getString("date"), "yyyy-MM-dd");
            String shiftColor = "#"
                    + Integer.toHexString(view.getContext().getResources()
                    .getColor(com.zaldator.m18base.R.color.colorPrimary));
            shiftColors.put(date, shiftColor);
        }
        // Marks that the primary source answered, which switches later day taps to per-day server
        // fetches.
        dataLoaded = true;
        view.showResultMarks(shiftColors);
    }

    /**
     * Joins the descriptions of the selected employees with ", ", so two employees A and B give
     * "A, B".
     */
    @Override
    public String getLookupSummary() {
        String summary;
        if (!CollectionUtils.isEmpty(selectedLookups)) {
            StringBuilder sb = new StringBuilder();
            for (LookupResult employee : selectedLookups) {
                if (sb.length() > 0) sb.append(", ");
                sb.append(employee.getStDesc());
            }
            summary = sb.toString();
        } else {
            summary = view.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_all);
        }
        return summary;
    }

    @Override
    public void onSearchResult(LookupResultEvent ev) {
        // Only results for the "Employee" field change the filter; events for other fields are
        // ignored.
        if (ev.getFieldName().equals("Employee")) {
            setLookups(ev.getResults());
        }
    }

    @Override
    public void showLookupSearch() {
        LookupLoader lookup = new LookupLoader(
                view.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_label_search),
                "Employee", "employee", 0L);
        // Seeds the search screen with the current selection, so it opens with those employees
        // already chosen.
        lookup.setResults(selectedLookups);
        view.navigateTo(lookup);
    }

    @Override
    public boolean isMarked(CalendarDay day) {
        // Formats the day and parses it back with "yyyy-MM-dd" so the key carries no time of day
        // and matches the millis the loaders stored.
        long time = DateUtil.parseMillis(DateUtil.formatCalendar(day.e(), "yyyy-MM-dd"), "yyyy-MM-dd");
        return shiftColors.containsKey(time);
    }

    private void handleAttendanceLoaded(JSONArray jsonArray) throws Exception {
        view.hideLoading();
    }

    private void handleAttendanceError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Keeps only the rows whose dutyDate equals day. For each kept row it nests a
     * LogPointJsonString object holding numLogPt plus logPointN and actLogPointN for N from 1 to
     * numLogPt; for example, numLogPt 2 copies four fields. The row is then converted to
     * AttendanceResult through a JSON round trip. A null or empty array shows an empty list.
     */
    private void handleAttendanceDay(String day, JSONArray jsonArray) throws Exception {
        // The first day load after the regula list was opened discards the cached months, since
        // they were fetched under the old regula.
        if (reloadRequired) {
            clearCache();
            reloadRequired = false;
        }
        List<AttendanceResult> attendances = new ArrayList<>();

        if (jsonArray != null && !jsonArray.isEmpty())
            for (int i = 0; i < jsonArray.size(); ++i) {
                JSONObject json = jsonArray.getJSONObject(i);
                if (json.getString("dutyDate").equals(day)) {
                    int numLogPt = json.getInteger("numLogPt");
                    JSONObject logPointJsonString = new JSONObject();
                    logPointJsonString.put("numLogPt", numLogPt);
                    for (int j = 1; j <= numLogPt; j++) {
                        logPointJsonString.put("logPoint" + j, json.getString("logPoint" + j));
                        logPointJsonString.put("actLogPoint" + j, json.getString("actLogPoint" + j));
                    }
                    json.put("LogPointJsonString", logPointJsonString);
                    AttendanceResult result = JSON.parseObject(json.toJSONString(), AttendanceResult.class);
                    attendances.add(result);
                }
            }

        view.showAttendanceResults(attendances);
    }

    /**
     * A denied right reports failure with the localized no-access message; a granted right reports
     * success with an empty message.
     */
    private void handleAccessResult(Boolean granted) throws Exception {
        if (!granted) {
            view.onLoadFinished(false,
                    view.getString(com.zaldator.m18leaveessp.R.string.m18base_error_no_access_right));
        } else {
            view.onLoadFinished(true, "");
        }
    }

    /**
     * Stores the new regula and reloads the current month, because every fetch passes regulaCode.
     */
    @Override
    public void onRegulaChanged(String regulaCode, List<AttRegula> attRegulas) {
        this.regulaCode = regulaCode;
        this.attRegulas = attRegulas;

        refreshAttendance();
    }

    @Override
    public void refreshAttendance() {
        String startDate = DateUtil.formatStartOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        String endDate = DateUtil.formatEndOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        // A start shorter than ten characters can give neither the "yyyy-MM" key nor the
        // ten-character dates that loadShiftColors cuts out.
        if (startDate.length() < 10) {
            return;
        }
        // A start of the form "yyyy-MM-dd HH:mm:ss" gives a key of its year and month, the form
        // attendanceCache uses.
        String monthKey = startDate.substring(0, 7);
        loadShiftColors(startDate, endDate, monthKey);
    }

    public final void clearCache() {
        attendanceCache.clear();
    }

    @SuppressLint({"SimpleDateFormat", "CheckResult"})
    @Override
    public void onDateSelected(CalendarDay day) {
        long date = day.f().getTime();
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String formatDay = simpleDateFormat.format(date);
        // Same seven-character month key as refreshAttendance, so the cache lookup below finds the
        // month stored by the fallback load.
        String monthKey = formatDay.substring(0, 7);
        if (dataLoaded) {
            // Requests the range from formatDay to formatDay, which asks for just one day;
            // handleAttendanceDay then filters the rows by dutyDate.
            ApiFacade.fetchDateRange(getLookupKeyIds(), formatDay, formatDay, regulaCode)
                    .compose(Schedulers2.ioToMain())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .doOnSubscribe(view::showLoadingWith)
                    .doOnNext(array -> this.handleAttendanceLoaded(array))
                    .doOnError(error -> this.handleAttendanceError(error))
                    .doFinally(view::hideLoading)
                    .subscribe(json -> handleAttendanceDay(formatDay, json), new ErrorConsumer() {
                        @Override
                        public void accept(Throwable error) {
                            view.showSnackBarText(error.getMessage());
                        }
                    });
        } else {
            // A month missing from the cache parses to no array; the null check below then leaves
            // the list empty.
            JSONArray attendances = JSON.parseArray(attendanceCache.get(monthKey));
            List<AttendanceResult> attendanceResults = new ArrayList<>();

            if (attendances != null && !attendances.isEmpty())
                for (int i = 0; i < attendances.size(); ++i) {
                    JSONObject json = attendances.getJSONObject(i);
                    // Same log-point reshaping as in handleAttendanceDay, applied to the cached
                    // month's rows.
                    if (json.getString("dutyDate").equals(formatDay)) {
                        int numLogPt = json.getInteger("numLogPt");
                        JSONObject logPointJsonString = new JSONObject();
                        logPointJsonString.put("numLogPt", numLogPt);
                        for (int j = 1; j <= numLogPt; j++) {
                            logPointJsonString.put("logPoint" + j, json.getString("logPoint" + j));
                            logPointJsonString.put("actLogPoint" + j, json.getString("actLogPoint" + j));
                        }
                        json.put("LogPointJsonString", logPointJsonString);
                        AttendanceResult result = JSON.parseObject(json.toJSONString(), AttendanceResult.class);
                        attendanceResults.add(result);
                    }
                }
            view.showAttendanceResults(attendanceResults);
        }
    }

    /**
     * Requires startDate and endDate to be at least ten characters long, because the server takes
     * date-only values. monthKey names the cache slot the fallback path fills.
     */
    @SuppressLint("CheckResult")
    public final void loadShiftColors(String startDate, String endDate, String monthKey) {
        String startDate10 = startDate.substring(0, 10);
        String endDate10 = endDate.substring(0, 10);
        ApiFacade.fetchListL(getLookupKeyIds(), startDate10, endDate10, regulaCode)
                .compose(Schedulers2.ioToMain())
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(view::showLoadingWith)
                .doOnNext(array -> this.handleLoadShiftsSuccess(array))
                .doOnError(error -> this.handleLoadShiftsError(error))
                .doFinally(view::hideLoading)
                .subscribe(array -> this.handleShiftColorsLoaded(array), new ErrorConsumer() {
                    // falls back to the month's attendance list, taking the shift colours from it
                    @Override
                    public void accept(Throwable error) {
                        // Switches day taps to reading attendanceCache before the fallback request
                        // is even sent.
                        dataLoaded = false;
                        ApiFacade.fetchDateRange(getLookupKeyIds(), startDate10, endDate10, regulaCode)
                                .compose(Schedulers2.ioToMain())
                                .map(array -> {
                                    // Runs on the emitted array: it rebuilds the marks from each
                                    // row's dutyDate and shiftColor, replacing those from any
                                    // earlier month.
                                    shiftColors.clear();
                                    if (reloadRequired) {
                                        attendanceCache.clear();
                                        reloadRequired = false;
                                    }
                                    for (int i = 0; i < array.size(); i++) {
                                        JSONObject json = array.getJSONObject(i);
                                        long date = DateUtil.parseMillis(json.getString("dutyDate"), "yyyy-MM-dd");
                                        shiftColors.put(date, json.getString("shiftColor"));
                                    }
                                    // Stores the whole month's raw rows so onDateSelected can
                                    // filter them without another request.
                                    attendanceCache.put(monthKey, array.toJSONString());
                                    return Boolean.TRUE;
                                })
                                .compose(view.getLifecycleBinder().createTransformer())
                                .doOnSubscribe(view::showLoadingWith)
                                .doOnNext(completed -> this.onShiftsLoaded(completed))
                                .doOnError(error1 -> this.onShiftsFailed(error1))
                                .doFinally(view::hideLoading)
                                .subscribe(completed -> this.showShiftColors(completed), new ErrorConsumer() {
                                    @Override
                                    public void accept(Throwable error) {
                                        view.showSnackBarText(error.getMessage());
                                    }
                                });
                    }

                    private void onShiftsLoaded(Boolean completed) throws Exception {
                        view.hideLoading();
                    }

                    private void onShiftsFailed(Throwable error) throws Exception {
                        view.hideLoading();
                    }

                    // Draws the marks only after the map step has rebuilt shiftColors.
                    private void showShiftColors(Boolean completed) throws Exception {
                        view.showResultMarks(shiftColors);
                    }
                });
    }

    /**
     * Joins the key ids of the selected employees with commas, so ids 5 and 9 give "5,9"; no
     * selection gives "".
     */
    public String getLookupKeyIds() {
        StringBuilder key = new StringBuilder();
        if (selectedLookups != null && !selectedLookups.isEmpty()) {
            for (int i = 0; i < selectedLookups.size(); i++) {
                key.append(selectedLookups.get(i).getKeyId());
                if (i != selectedLookups.size() - 1) {
                    key.append(",");
                }
            }
        } else {
            return "";
        }
        return key.toString();
    }

    public final void setLookups(List<LookupResult> results) {
        selectedLookups = results;
        // Both caches are cleared so marks and rows loaded for the previous employees are not
        // shown before reloadData runs.
        clearCache();
        shiftColors.clear();
        view.showUserName(getLookupSummary());
        view.reloadData();
    }

    @Override
    public void openRegulaList() {
        // Set before the list opens, so data loaded after any regula choice starts from an empty
        // attendanceCache.
        reloadRequired = true;
        AttRegulaList list = new AttRegulaList(
                view.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_attendance_regula));
        list.setItems(attRegulas);
        view.navigateTo(list);
    }

    @Override
    public void onMonthChanged(CalendarDay day) {
        // Clears the day list at once, since the selected day no longer belongs to the shown
        // month.
        view.showAttendanceResults(new ArrayList<>());
        String startDateOldDay = DateUtil.formatStartOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        String endDateOldDay = DateUtil.formatEndOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        String startDateNewDay = DateUtil.formatStartOfMonthFor(day, "yyyy-MM-dd HH:mm:ss");
        String endDateNewDay = DateUtil.formatEndOfMonthFor(day, "yyyy-MM-dd HH:mm:ss");
        // Reloads only when the month bounds differ. The comparison reads selectedDay before it is
        // overwritten below, so the assignment has to stay last.
        if (!startDateOldDay.equals(startDateNewDay) || !endDateOldDay.equals(endDateNewDay)) {
            String monthKey = startDateNewDay.substring(0, 7);
            loadShiftColors(startDateNewDay, endDateNewDay, monthKey);
        }
        selectedDay = day;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // The outcome of the access check for "mgtAttResult" reaches the view through
        // onLoadFinished; a request error passes its message as the failure text.
        ApiFacade.checkMenuAccess("mgtAttResult")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(granted -> this.handleAccessResult(granted), new ErrorConsumer() {
                    @Override
                    public void accept(Throwable error) {
                        view.onLoadFinished(false, error.getMessage());
                    }
                });
    }
}
