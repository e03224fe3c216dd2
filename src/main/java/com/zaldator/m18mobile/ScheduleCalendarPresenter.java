/*
 * Drives a month calendar that shows either the user's own schedule or a shared schedule for
 * selected users. loadData first fetches three module rights and the event types in parallel, then
 * picks the mode. loadSchedule fetches the month of selectedDay under a "yyyy-MM" key. Results go
 * into per-mode maps of events and ScheduleStatus, and each status keeps the request's Disposable
 * so a clear can cancel it. markEventDays and buildMarkedDays turn events into dayColors and
 * marked days, and the view receives them through setCurrencyRates. Filter, user and mode changes
 * clear the caches and call view.showProgress instead of fetching directly.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSONReader;
import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.model.ScheduleEvent;
import com.zaldator.m18schedule.model.ScheduleEventType;
import com.zaldator.m18schedule.model.ScheduleEventTypeList;
import com.zaldator.m18schedule.model.ScheduleStatus;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class ScheduleCalendarPresenter implements ScheduleCalendarContract {

    /**
     * The active mode. resolveScheduleType sets it first, and switchScheduleType flips it later.
     */
    public enum ScheduleType {
        MY_SCHEDULE,
        SHARED_SCHEDULE
    }

    /**
     * Sorts events by their UTC start string and then by code. Both are compared as strings, so
     * the order is lexicographic.
     */
    public static final Comparator<ScheduleEvent> eventOrder = (o1, o2) -> compareEvents(o1, o2);

    public final ScheduleCalendarView view;
    public ScheduleType scheduleType;
    /**
     * Starts at today. Its month sets the range that every request fetches and that day marking is
     * clamped to.
     */
    public CalendarDay selectedDay = CalendarDay.fromCalendar(Calendar.getInstance());
    public boolean canViewMySchedule = false;
    public boolean canViewSharedSchedule = false;
    public boolean canSaveNew = false;
    /**
     * After loadEventTypes, index 0 holds a blank placeholder meaning all types, and spinner
     * positions index this list directly.
     */
    public List<ScheduleEventType> eventTypes;
    public ScheduleEventType selectedType;
    public List<LookupResult> selectedUsers;

    /**
     * Own-schedule events and load status, keyed by month ("yyyy-MM").
     */
    public final Map<String, List<ScheduleEvent>> myEventsByKey = new HashMap<>();
    public final Map<String, ScheduleStatus> myStatusByKey = new HashMap<>();
    /**
     * Day keys are epoch millis of a parsed "yyyy-MM-dd" date. hasEventsOn looks them up with
     * CalendarDay.getDate().getTime().
     */
    public final Map<Long, CalendarDay> myMarkedDays = new HashMap<>();
    /**
     * Colour per day key, shared by both modes. Many paths clear and rebuild it.
     */
    public final HashMap<Long, String> dayColors = new HashMap<>();
    public final Map<String, List<ScheduleEvent>> sharedEventsByKey = new HashMap<>();
    public final Map<String, ScheduleStatus> sharedStatusByKey = new HashMap<>();
    public final Map<Long, CalendarDay> sharedMarkedDays = new HashMap<>();

    /**
     * True once a colour summary has been loaded. hasEventsOn then reports every day as having
     * events.
     */
    public boolean colorsLoaded = false;

    public ScheduleCalendarPresenter(ScheduleCalendarView view) {
        this.view = view;
    }

    /**
     * Stores the right through setLeaveRight and uses its visit flag as permission to view the own
     * schedule. The returned true only feeds the zip in loadData.
     */
    private Boolean applyCalendarRight(JSONObject json) throws Exception {
        ModuleRight moduleRight = JSON.parseObject(json.toJSONString(), ModuleRight.class);
        getDataCache().setLeaveRight(moduleRight);
        canViewMySchedule = moduleRight.isVisit();
        return true;
    }

    /**
     * Stores the right through setAttendanceRight and uses its visit flag as permission to view
     * the shared schedule.
     */
    private Boolean applySharedRight(JSONObject json) throws Exception {
        ModuleRight moduleRight = JSON.parseObject(json.toJSONString(), ModuleRight.class);
        getDataCache().setAttendanceRight(moduleRight);
        canViewSharedSchedule = moduleRight.isVisit();
        return true;
    }

    /**
     * Stores the right through setScheduleRight and uses its save-new flag to enable creating
     * events.
     */
    private Boolean applyEventRight(JSONObject json) throws Exception {
        ModuleRight moduleRight = JSON.parseObject(json.toJSONString(), ModuleRight.class);
        getDataCache().setScheduleRight(moduleRight);
        canSaveNew = moduleRight.isSaveNew();
        return true;
    }

    /**
     * Reads the "result" array and replaces a null parse with an empty list. Because the
     * placeholder is always inserted, the list is never empty and selectedType starts as the "all"
     * entry.
     */
    private Boolean loadEventTypes(JSONObject json) throws Exception {
        JSONObject jsonObject = JSON.parseObject(json.toJSONString());
        List<ScheduleEventType> list = JSON.parseArray(jsonObject.getJSONArray("result").toString(),
                ScheduleEventType.class);
        if (list == null) {
            list = new ArrayList<>();
        }
        // An empty type at the top stands for "all" event types
        ScheduleEventType empty = new ScheduleEventType();
        empty.setCode("");
        empty.setDescription("");
        list.add(0, empty);
        eventTypes = list;
        if (!CollectionUtils.isEmpty(eventTypes)) {
            selectedType = eventTypes.get(0);
        }
        return true;
    }

    /**
     * Ignores its inputs. The zip only needs all four sources to finish before resolveScheduleType
     * runs.
     */
    public static Boolean combineRightResults(Boolean leaveRight, Boolean attendRight,
                                              Boolean schRight, Boolean typesLoaded) throws Exception {
        return true;
    }

    /**
     * Prefers the own schedule when both rights exist. With neither right it throws a 400
     * RxApiException, which ends at the error consumer in loadData.
     */
    private Boolean resolveScheduleType(Boolean loaded) throws Exception {
        if (canViewMySchedule) {
            scheduleType = ScheduleType.MY_SCHEDULE;
            return true;
        }
        if (canViewSharedSchedule) {
            scheduleType = ScheduleType.SHARED_SCHEDULE;
            return true;
        }
        throw new RxApiException(400, view.getString(R.string.m18base_error_no_access_right));
    }


    private void onRightsReady(Boolean loaded) throws Exception {
        view.showActionButtons();
    }

    /**
     * Fills in missing start or end zones with "Asia/Shanghai". It then derives the Beijing-time
     * strings and the device-zone startDate and endDate that the day-marking methods read. The
     * DefaultZone fields receive the raw UTC strings.
     */
    public static List<ScheduleEvent> parseEvents(JSONObject jsonObject) throws Exception {
        List<ScheduleEvent> events = JSON.parseArray(JSON.parseObject(jsonObject.toJSONString()).getJSONArray("result").toJSONString(),
                ScheduleEvent.class);
        for (ScheduleEvent event : events) {
            if (TextUtils.isEmpty(event.getSdTimeZone())) {
                event.setSdTimeZone("Asia/Shanghai");
            }
            if (TextUtils.isEmpty(event.getEdTimeZone())) {
                event.setEdTimeZone("Asia/Shanghai");
            }
            event.setStartDateUTCBeijing(DateUtil.convertGmtToShanghai(event.getStartDateUTC(), "yyyy-MM-dd HH:mm:ss"));
            event.setEndDateUTCBeijing(DateUtil.convertGmtToShanghai(event.getEndDateUTC(), "yyyy-MM-dd HH:mm:ss"));
            event.setStartDateDefaultZone(event.getStartDateUTC());
            event.setEndDateDefaultZone(event.getEndDateUTC());
            event.setStartDate(DateUtil.convertToDefaultZone(event.getStartDateUTC(), "yyyy-MM-dd HH:mm:ss"));
            event.setEndDate(DateUtil.convertToDefaultZone(event.getEndDateUTC(), "yyyy-MM-dd HH:mm:ss"));

        }
        return events;
    }

    /**
     * Sorts the month's events and replaces its entry and status with SUCCESS for the current
     * type. It then colours days, publishes the map to the shared view state and merges the new
     * marks into myMarkedDays, which keeps marks from earlier months.
     */
    private void storeMyEvents(String key, List<ScheduleEvent> events) throws Exception {
        Collections.sort(events, eventOrder);
        myEventsByKey.remove(key);
        myEventsByKey.put(key, events);
        myStatusByKey.remove(key);
        myStatusByKey.put(key, new ScheduleStatus(ScheduleStatus.Status.SUCCESS, selectedType.getCode()));
        markEventDays(events);

        ScheduleViewState dataCache = view.getActivityConfig(ScheduleViewState.class);
        dataCache.setEventsByDate(myEventsByKey);
        myMarkedDays.putAll(buildMarkedDays(events));
        // The flag handed to the view is true only when no month in myStatusByKey is still
        // LOADING.
        boolean isLoading = true;
        for (ScheduleStatus status : myStatusByKey.values()) {
            if (status.getStatus() == ScheduleStatus.Status.LOADING) {
                isLoading = false;
                break;
            }
        }

        view.setCurrencyRates(isLoading, dayColors);
    }

    /**
     * Runs only when the response has a "result" key, so colorsLoaded becomes true even for an
     * empty array. Entries missing "date" or "color" are skipped. Colours go through ColorParser
     * before being keyed by day millis.
     */
    private void loadDayColors(JSONObject json) throws Exception {
        if (json != null && json.containsKey("result")) {
            colorsLoaded = true;
            dayColors.clear();
            JSONArray arr = json.getJSONArray("result");
            if (arr != null && !arr.isEmpty()) {
                for (int i = 0; i < arr.size(); i++) {
                    JSONObject obj = arr.getJSONObject(i);
                    if (obj.containsKey("date") && obj.containsKey("color")) {
                        long dateKey = DateUtil.parseMillis(obj.getString("date"), "yyyy-MM-dd");
                        String hex = ColorParser.toHexColor(view.getContext(), obj.getString("color"));
                        dayColors.put(dateKey, hex);
                    }
                }
            }

            getDataCache().setLoaded(true);
            view.setCurrencyRates(true, dayColors);
        }
    }

    /**
     * Streams the response with JSONReader and collects the objects of the "result" array. It then
     * stores and colours them like storeMyEvents does. It returns true only when no shared month
     * is still LOADING, and that value becomes the onNext argument in fetchSharedEvents.
     */
    private Boolean parseSharedEvents(String key, String json) throws Exception {
        Log.e("count", "" + System.currentTimeMillis());
        StringReader stringReader = new StringReader(json);
        JSONReader jsonReader = new JSONReader(stringReader);
        List<ScheduleEvent> list = new ArrayList<>();
        jsonReader.startObject();
        while (jsonReader.hasNext()) {
            String key1 = jsonReader.readString();
            if (key1.equals("result")) {
                jsonReader.startArray();
                while (jsonReader.hasNext()) {
                    ScheduleEvent scheduleEvent = jsonReader.readObject(ScheduleEvent.class);
                    list.add(scheduleEvent);
                }
                jsonReader.endArray();
            }
        }
        jsonReader.endObject();
        Log.e("count2", "" + System.currentTimeMillis());
        Collections.sort(list, eventOrder);
        sharedEventsByKey.remove(key);
        sharedEventsByKey.put(key, list);
        sharedStatusByKey.remove(key);
        sharedStatusByKey.put(key, new ScheduleStatus(ScheduleStatus.Status.SUCCESS, selectedType.getCode()));
        markEventDays(list);
        // Shared events are published through setPendingEvents, not setEventsByDate.
        view.getActivityConfig(ScheduleViewState.class).setPendingEvents(sharedEventsByKey);
        boolean xxx = true;
        for (ScheduleStatus sch : sharedStatusByKey.values()) {
            if (sch.getStatus() == ScheduleStatus.Status.LOADING) {
                xxx = false;
                break;
            }
        }
        Log.e("count1", "" + System.currentTimeMillis());
        return xxx;

    }

    public static int compareEvents(ScheduleEvent o1, ScheduleEvent o2) {
        if (!o1.getStartDateUTC().equals(o2.getStartDateUTC())) {
            return o1.getStartDateUTC().compareTo(o2.getStartDateUTC());
        }
        return o1.getCode().compareTo(o2.getCode());
    }

    @SuppressLint("checkResult")
    public final void fetchSharedEvents(String start, String end, String key) {
        // The LOADING status must be put before subscribing, because onSubscribe looks it up by
        // key to attach the Disposable.
        sharedStatusByKey.put(key, new ScheduleStatus(ScheduleStatus.Status.LOADING, selectedType.getCode()));
        ScheduleApi.getUserEventColors(getSelectedUserIds(), formatDate(start), formatDate(end), selectedType.getCode())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(response -> parseSharedEvents(key, response))
                .subscribeWith(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        sharedStatusByKey.get(key).setDisposable(d);
                    }

                    @Override
                    public void onNext(Boolean value) {
                        view.setCurrencyRates(value, dayColors);
                    }

                    // Replaces the month's status with FAIL. The flag passed to setMessage is true
                    // only when no other shared month is still LOADING.
                    @Override
                    public void onError(Throwable e) {
                        sharedStatusByKey.remove(key);
                        sharedStatusByKey.put(key, new ScheduleStatus(ScheduleStatus.Status.FAIL, selectedType.getCode()));
                        boolean loading = true;
                        for (ScheduleStatus status : sharedStatusByKey.values()) {
                            if (status.getStatus() == ScheduleStatus.Status.LOADING) {
                                loading = false;
                                break;
                            }
                        }
                        view.setMessage(e.getMessage(), loading);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void filterByEventType(int spinnerPosition) {
        // Out-of-range positions are ignored. With three types, position 3 fails the check because
        // 3 < 4.
        if (CollectionUtils.isEmpty(eventTypes) || eventTypes.size() < (spinnerPosition + 1)) {
            return;
        }
        ScheduleEventType next = eventTypes.get(spinnerPosition);
        // This is an identity check, so choosing the current type again keeps the cached data.
        if (next == selectedType) {
            return;
        }
        // Cached months were fetched for the old type, so only the active mode's cache is dropped
        // before the view reloads.
        dayColors.clear();
        selectedType = next;
        if (scheduleType == ScheduleType.MY_SCHEDULE) {
            clearMyEvents();
        } else {
            clearSharedEvents();
        }

        view.showProgress();
    }

    @Override
    public String getSharedUserName() {
        if (!CollectionUtils.isEmpty(selectedUsers)) {
            StringBuilder sb = new StringBuilder();
            for (LookupResult lr : selectedUsers) {
                if (sb.length() > 0) {
                    sb.append(", ");
                }
                sb.append(lr.getStDesc());
            }
            return sb.toString();
        }
        return view.getString(R.string.m18schedule_all);
    }

    @Override
    public long[] getSelectedUserIds() {
        if (!CollectionUtils.isEmpty(selectedUsers)) {
            long[] uids = new long[selectedUsers.size()];
            for (int i = 0; i < selectedUsers.size(); i++) {
                uids[i] = selectedUsers.get(i).getKeyId();
            }
            return uids;
        }
        return new long[0];
    }

    @Override
    public void onSelectionEvent(LookupResultEvent event) {
        // Only results for the "schEventUser" field change the selected users.
        if (event.getFieldName().equals("schEventUser")) {
            applySelectedUsers(event.getResults());
        }
    }

    @Override
    public void openUserLookup() {
        // The lookup opens with a copy of the current selection, so edits in the lookup do not
        // change selectedUsers directly.
        SearchFilterItem item = new SearchFilterItem(view.getString(R.string.m18schedule_label_user),
                "schEventUser", "schEventUser", 0L);
        if (!CollectionUtils.isEmpty(selectedUsers)) {
            item.setSelectedResults(new ArrayList<>(selectedUsers));
        }
        view.openLookup(item);
    }

    @Override
    public boolean isSavingNewAllowed() {
        return canSaveNew;
    }

    @Override
    public boolean hasEventsOn(CalendarDay day) {
        // Once a colour summary is loaded, every day counts as having events. Otherwise the day's
        // midnight millis are looked up in the active mode's marks.
        if (colorsLoaded) {
            return true;
        }
        long dateKey = day.getDate().getTime();
        if (!CollectionUtils.isEmpty(eventTypes)) {
            if (scheduleType == ScheduleType.MY_SCHEDULE) {
                return myMarkedDays.containsKey(dateKey);
            } else {
                return sharedMarkedDays.containsKey(dateKey);
            }
        }
        return false;
    }

    @Override
    public boolean isMyScheduleMode() {
        return scheduleType == ScheduleType.MY_SCHEDULE;
    }

    @Override
    public List<ScheduleEventTypeList> buildEventTypeItems() {
        List<ScheduleEventTypeList> list = new ArrayList<>();
        if (eventTypes != null && !eventTypes.isEmpty()) {
            for (int k = 0; k < eventTypes.size(); k++) {
                ScheduleEventType eType = eventTypes.get(k);
                ScheduleEventTypeList eL = new ScheduleEventTypeList();
                String name = eType.getDescription();
                if (TextUtils.isEmpty(name) && TextUtils.isEmpty(eType.getCode())) {
                    name = view.getString(R.string.m18schedule_all);
                } else if (TextUtils.isEmpty(name)) {
                    name = eType.getCode();
                } else if (!TextUtils.isEmpty(eType.getCode())) {
                    name = name + "(" + eType.getCode() + ")";
                }
                eL.setCode(name);
                eL.setId(k);
                list.add(eL);
            }
        }
        return list;
    }

    @Override
    public ArrayList<ScheduleEventType> getEventTypeArrayList() {
        return CollectionUtils.isEmpty(eventTypes) ? new ArrayList<>() : new ArrayList<>(eventTypes);
    }

    /**
     * Disposes each live request before clearing the statuses, so a late response cannot refill
     * the cleared maps.
     */
    public final void clearMyEvents() {
        myEventsByKey.clear();
        myMarkedDays.clear();
        for (ScheduleStatus status : myStatusByKey.values()) {
            if (status.getDisposable() != null && !status.getDisposable().isDisposed()) {
                status.getDisposable().dispose();
            }
        }
        myStatusByKey.clear();
    }

    /**
     * Does the same as clearMyEvents for shared data, and also clears dayColors.
     */
    public final void clearSharedEvents() {
        sharedEventsByKey.clear();
        sharedMarkedDays.clear();
        dayColors.clear();
        for (ScheduleStatus status : sharedStatusByKey.values()) {
            if (status.getDisposable() != null && !status.getDisposable().isDisposed()) {
                status.getDisposable().dispose();
            }
        }
        sharedStatusByKey.clear();
    }

    /**
     * The cache is the activity's ScheduleViewState, fetched from the view on each call.
     */
    public final ScheduleViewState getDataCache() {
        return view.getActivityConfig(ScheduleViewState.class);
    }

    @Override
    public boolean canSwitchScheduleType() {
        // The mode switch is offered only when both view rights were granted.
        return canViewMySchedule && canViewSharedSchedule;
    }

    @SuppressLint("UseSparseArrays")
    public final void markEventDays(List<ScheduleEvent> events) {
        dayColors.clear();
        Map<Long, CalendarDay> newMarks = new HashMap<>();
        long start = DateUtil.parseMillis(DateUtil.formatStartOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        DateUtil.parseMillis(DateUtil.formatEndOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd hh:mm:ss");
        String xxx = DateUtil.formatStartOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        String yyy = DateUtil.formatEndOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        List<String> betweenDays = ScheduleEventUtils.getDatesBetween(xxx, yyy);
        for (ScheduleEvent event : events) {
            // Falls back to converting the UTC strings when parseEvents did not fill the
            // device-zone fields.
            String s = (event.getStartDate() != null) ? event.getStartDate()
                    : DateUtil.convertToDefaultZone(event.getStartDateUTC(), "yyyy-MM-dd HH:mm:ss");
            String e = (event.getEndDate() != null) ? event.getEndDate()
                    : DateUtil.convertToDefaultZone(event.getEndDateUTC(), "yyyy-MM-dd HH:mm:ss");
            String st = s.substring(0, 10);
            long cxv = DateUtil.parseMillis(st, "yyyy-MM-dd");
            // Clamp the event's range to the displayed month
            if (cxv < start) {
                String temp = xxx.substring(0, 10);

                cxv = start;
                st = temp;
            }

            String ee = e.compareTo(yyy) > 0 ? yyy : e;
            // The event spans several days. For example, an event from the 28th of the previous
            // month to the 2nd is clamped to start on the 1st and marks the 1st and 2nd.
            if (st.compareTo(ee.substring(0, 10)) < 0) {
                String yy = ee.substring(0, 10);
                DateUtil.parseMillis(yy, "yyyy-MM-dd");
                if (!dayColors.containsKey(cxv)) {
                    if (!event.getColor().isEmpty()) {
                        dayColors.put(cxv, event.getColor());
                    } else {
                        dayColors.put(cxv, "#008000");
                    }
                }
                // Colour and mark every day the event spans
                for (String kada : betweenDays) {
                    if (yy.compareTo(kada) >= 0 && st.compareTo(kada) <= 0) {
                        long cxvalues = DateUtil.parseMillis(kada, "yyyy-MM-dd");
                        if (!dayColors.containsKey(cxvalues)) {
                            if (!event.getColor().isEmpty()) {
                                dayColors.put(cxvalues, event.getColor());
                            } else {
                                dayColors.put(cxvalues, "#008000");
                            }
                        }
                        if (!newMarks.containsKey(cxvalues)) {
                            Date d = new Date(cxvalues);
                            CalendarDay day = CalendarDay.fromDate(d);
                            newMarks.put(cxvalues, day);
                        }

                    }
                }
            } else {
                if (!dayColors.containsKey(cxv)) {
                    if (!event.getColor().isEmpty()) {
                        dayColors.put(cxv, event.getColor());
                    } else {
                        dayColors.put(cxv, "#008000");
                    }
                }
                if (!newMarks.containsKey(cxv)) {
                    Date d = new Date(cxv);
                    CalendarDay day = CalendarDay.fromDate(d);
                    newMarks.put(cxv, day);
                }
            }
        }

        // Marks are kept only in shared mode. In own mode, storeMyEvents adds marks through
        // buildMarkedDays.
        if (!isMyScheduleMode()) {
            sharedMarkedDays.putAll(newMarks);
        }
    }

    @SuppressLint("UseSparseArrays")
    public final Map<Long, CalendarDay> buildMarkedDays(List<ScheduleEvent> events) {
        Map<Long, CalendarDay> newMarks = new HashMap<>();
        for (ScheduleEvent event : events) {
            String s = event.getStartDate();
            String e = event.getEndDate();
            long cur = DateUtil.parseMillis(s.substring(0, 10), "yyyy-MM-dd");
            long end = DateUtil.parseMillis(e, "yyyy-MM-dd hh:mm:ss");
            if (cur < DateUtil.parseMillis(DateUtil.formatStartOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd"))
                cur = DateUtil.parseMillis(DateUtil.formatStartOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
            if (end > DateUtil.parseMillis(DateUtil.formatEndOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd hh:mm:ss"))
                end = DateUtil.parseMillis(DateUtil.formatEndOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd hh:mm:ss");
            do {
                Date d = new Date(cur);
                CalendarDay day = CalendarDay.fromDate(d);
                newMarks.put(cur, day);
                cur += DateUtils.DAY_IN_MILLIS;
            } while (cur <= end);
        }
        return newMarks;
    }

    /**
     * Converts a device-zone string back to the zone the API expects, in the same format.
     */
    public final String formatDate(String dateVal) {
        return DateUtil.convertFromDefaultZone(dateVal, "yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public void onScheduleDeleted(TextHolder tag) {
        // Only the colours are reset. The cached events and marks stay.
        dayColors.clear();
    }

    @Override
    public void switchScheduleType() {
        dayColors.clear();
        if (!isMyScheduleMode()) {
            if (canViewMySchedule) {
                scheduleType = ScheduleType.MY_SCHEDULE;
                colorsLoaded = false;
                view.hideProgress();
                view.showProgress();
            } else {
                view.showSnackBarText(view.getString(R.string.m18base_error_no_access_right));
            }
        } else {
            if (canViewSharedSchedule) {
                scheduleType = ScheduleType.SHARED_SCHEDULE;
                view.hideProgress();
                view.showProgress();
            } else {
                view.showSnackBarText(view.getString(R.string.m18base_error_no_access_right));
            }
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void loadSchedule() {
        // Nothing is requested until loadEventTypes has set a type.
        if (selectedType == null) {
            return;
        }
        String start = DateUtil.formatStartOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        String end = DateUtil.formatEndOfMonthFor(selectedDay, "yyyy-MM-dd HH:mm:ss");
        if (start.length() < 10) {
            return;
        }

        // Events are cached per month ("yyyy-MM")
        String key = start.substring(0, 7);
        if (isMyScheduleMode()) {
            fetchMyEvents(start, end, key);
        } else {

            // Shared mode first asks for a colour summary. If that fails, it clears the loaded
            // flags and falls back to fetching the shared events for the same month.
            ScheduleApi.getUserEvents(getSelectedUserIds(), formatDate(start), formatDate(end), selectedType.getCode())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .subscribe(json -> loadDayColors(json), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            // Fall back to loading the shared events themselves
                            colorsLoaded = false;
                            getDataCache().setLoaded(false);
                            fetchSharedEvents(start, end, key);
                        }
                    });
        }
    }

    @Override
    public void onDaySelected(CalendarDay selected) {
        selectedDay = selected;
        view.showProgress();
    }

    @Override
    public ScheduleEventType getCurrentEventType() {
        return selectedType;
    }

    /**
     * Shared months cached for the previous users are dropped. The view then shows the new names
     * and reloads.
     */
    public final void applySelectedUsers(List<LookupResult> result) {
        selectedUsers = result;
        clearSharedEvents();
        view.showError(getSharedUserName());
        view.showProgress();
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // All four requests must succeed before the mode is chosen. Any failure, including the
        // no-rights 400 from resolveScheduleType, shows the unavailable screen.
        Observable.zip(HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleRightCalendar)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .map(response -> applyCalendarRight(response)),
                HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleRightSharedSchedule)
                        .map(response -> applySharedRight(response))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers()),
                HttpRequest.fetchModuleData(HttpRequest.ModuleRightKind.M18ModuleRightscheduleEvent)
                        .map(response -> applyEventRight(response))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers()),
                ScheduleApi.getEventTypes()
                        .map(response -> loadEventTypes(response))
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers()),
                (r, t, s, ty) -> combineRightResults(r, t, s, ty))
                .map(loaded -> resolveScheduleType(loaded))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(loaded -> onRightsReady(loaded), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        view.showUnavailable(view.getString(R.string.m18base_error_no_access_right));
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public String getSelectedTypeLabel() {
        if (selectedType != null) {
            String text = selectedType.getDescription();
            if (TextUtils.isEmpty(text)) {
                text = selectedType.getCode();
            }
            if (TextUtils.isEmpty(text)) {
                text = view.getString(R.string.m18schedule_all);
            }
            return text;
        }
        return "";
    }

    @SuppressLint("checkResult")
    public final void fetchMyEvents(String start, String end, String key) {
        myStatusByKey.put(key, new ScheduleStatus(ScheduleStatus.Status.LOADING, selectedType.getCode()));
        ScheduleApi.getEventsForUser(QtyMath.getUserId(), formatDate(start), formatDate(end), selectedType.getCode())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(response -> parseEvents(response))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> myStatusByKey.get(key).setDisposable(d))
                .subscribe(events -> storeMyEvents(key, events), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        myStatusByKey.put(key, new ScheduleStatus(ScheduleStatus.Status.FAIL, selectedType.getCode()));
                        boolean loading = true;
                        for (ScheduleStatus status : myStatusByKey.values()) {
                            if (status.getStatus() == ScheduleStatus.Status.LOADING) {
                                loading = false;
                                break;
                            }
                        }
                        view.setMessage(e.getMessage(), loading);
                    }
                });

    }
}
