/*
 * Loads a paged roster grid for a work group and hands it to the view. setWorkGroup stores the
 * group, records its id in the shared LeaveQueryFilter and fetches server settings, which
 * applySettings copies into that filter. loadRoster turns the filter flags into ordered column
 * titles and sends a paging request. parseRosterData then maps each returned employee into a row
 * of numeric and date cells, filling date cells with entries built by fillDayData. The presenter
 * keeps no copy of the filter but fetches it from the view on each use, and setWorkGroup has to
 * run before loadRoster, which reads the group's id.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.bean.WorkGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WorkSitePresenter implements WorkSiteContract {

    /**
     * Serves as the display target and as the source of strings, the context and the filter
     * returned by getSettings.
     */
    public final DocSearchView view;
    /**
     * Null until setWorkGroup runs; loadRoster reads its id, so loading before that fails with a
     * NullPointerException.
     */
    public WorkGroup workGroup;
    /**
     * Stays 0 until setWorksiteId is called and is sent as given with every roster request.
     */
    public long worksiteId = 0L;

    public WorkSitePresenter(DocSearchView view) {
        this.view = view;
    }

    @Override
    @SuppressLint("CheckResult")
    public void setWorkGroup(WorkGroup workGroup) {
        this.workGroup = workGroup;
        // The id goes into the filter before the fetch, so it is recorded even when the detail
        // request fails.
        getSettings().setWorkGroupId(workGroup.getId());
        // The request is subscribed on the computation scheduler and applySettings runs on the
        // main thread, where it can read view strings. A failed fetch never reaches applySettings,
        // so the filter keeps its earlier flags, and the onError shown does nothing.
        ApiFacade.fetchDetail(workGroup.getId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .subscribe(this::applySettings, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Nothing is read from the saved bundle; the group, worksite id and filter are not restored
     * here.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @SuppressLint("CheckResult")
    @Override
    public void navigateToWorkGroup() {
        // Builds a navigation event titled with the work-group string and lets the view act on it;
        // no presenter state changes.
        NavigationEvent navigationEvent = new NavigationEvent(ResourceHelper.getString(R.string.m18roster_work_group));
        view.handleRequest(navigationEvent);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadRoster(String fromStr, String toStr) {
        // load roster and leave data
        List<String> dateTitles = RosterUtil.getDateList(fromStr, toStr, view.getContext());
        // Column order for every row: the rest-day, holiday and per-type leave opening columns,
        // each only when its flag is on, then the matching closing columns, then the dates.
        // parseRosterData builds one cell per title in this order.
        List<String> displayTitle = new ArrayList<>();
        if (getSettings().isShowRestDayOpening()) {
            displayTitle.add(view.getString(R.string.m18roster_display_option1));
        }
        if (getSettings().isShowHolidayOpening()) {
            displayTitle.add(view.getString(R.string.m18roster_display_option2));
        }
        if (getSettings().isShowLeaveOpening()) {
            // One leave column per leave-type key, titled like 7LeaveOpening; that same text is
            // later used as the field name to read the employee's value. A null or empty map adds
            // none.
            if (getSettings().getLeaveTypeMap() != null && !getSettings().getLeaveTypeMap().isEmpty()) {
                for (Long leaveKey : getSettings().getLeaveTypeMap().keySet()) {
                    displayTitle.add(leaveKey + "LeaveOpening");
                }
            }
        }
        if (getSettings().isShowRestDayClosing()) {
            displayTitle.add(view.getString(R.string.m18roster_display_option4));
        }
        if (getSettings().isShowHolidayClosing()) {
            displayTitle.add(view.getString(R.string.m18roster_display_option5));
        }
        if (getSettings().isShowLeaveClosing()) {
            if (getSettings().getLeaveTypeMap() != null && !getSettings().getLeaveTypeMap().isEmpty()) {
                for (Long leaveKey : getSettings().getLeaveTypeMap().keySet()) {
                    displayTitle.add(leaveKey + "LeaveClosing");
                }
            }
        }
        displayTitle.addAll(dateTitles);

        JSONObject jsonObject = new JSONObject();
        jsonObject.put("wsFilter", getSettings().getWsFilter());
        jsonObject.put("showRDOpening", getSettings().isShowRestDayOpening());
        jsonObject.put("showLeaveOpening", getSettings().isShowLeaveOpening());
        jsonObject.put("showHolOpening", getSettings().isShowHolidayOpening());
        jsonObject.put("showRDClosing", getSettings().isShowRestDayClosing());
        jsonObject.put("showHolClosing", getSettings().isShowHolidayClosing());
        jsonObject.put("showLeaveClosing", getSettings().isShowLeaveClosing());
        jsonObject.put("entitleType", getSettings().getEntitleType());
        // Pages are 10 rows long and 1-based: page 1 asks for rows 1 to 10, page 3 for rows 21 to
        // 30.
        jsonObject.put("startRow", (getSettings().getPage() - 1) * 10 + 1);
        // Unless the maximum is the literal ALL, it caps the last row: on page 3 with a maximum of
        // 25, endRow is min(30, 25) = 25. Any other non-numeric maximum makes parseInt throw
        // NumberFormatException before the request is sent.
        if (!getSettings().getMaxNumRec().equals("ALL")) {
            jsonObject.put("endRow", Math.min(getSettings().getPage() * 10, Integer.parseInt(getSettings().getMaxNumRec())));
        } else {
            jsonObject.put("endRow", getSettings().getPage() * 10);
        }
        // The request is subscribed on the computation scheduler, while the subscribeOn right
        // after doOnSubscribe makes showLoading run on the main thread. The observeOn before map
        // puts parseRosterData on the main thread, where it calls view.getString. hideLoading runs
        // from doOnNext or doOnError and again from doFinally, so the view must accept repeated
        // calls.
        ApiFacade.fetchSubmission(workGroup.getId(), worksiteId, fromStr, toStr, jsonObject.toJSONString())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())
                .doOnSubscribe(this::showLoading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(response -> parseRosterData(displayTitle, response))
                .doOnNext(this::hideLoadingOnSuccess)
                .doOnError(this::hideLoadingOnError)
                .doFinally(view::hideLoading)
                .compose(SchedulerProvider.getScheduler())
                .subscribe(new Observer<List<RosterEmployee>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<RosterEmployee> list) {
                        // An empty list turns off loading more instead of showing rows. Rows with
                        // empId 0 are dropped, so this can happen even when the server returned
                        // rows.
                        if (list.isEmpty()) {
                            view.disableLoadMore();
                        } else {
                            view.showDocTypes(list);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, including an exception while parsing, turns off loading
                        // more; no message is shown and the page counter is not advanced.
                        view.disableLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Copies the server's display settings from the data object into the shared filter, then turns
     * the worksite filter codes into status labels. An exception here goes to the ErrorConsumer
     * passed in setWorkGroup, and settings already written stay set.
     */
    private void applySettings(JSONObject jsonObject) throws Exception {
        JSONObject data = jsonObject.getJSONObject("data");
        getSettings().setShowApprovedLeave(data.getBoolean("mobShowApvLeave"));
        getSettings().setShowRestDayOpening(data.getBoolean("mobShowRDOpening"));
        getSettings().setShowHolidayClosing(data.getBoolean("mobShowHolClosing"));
        getSettings().setShowRestDayClosing(data.getBoolean("mobShowRDClosing"));
        getSettings().setShowHolidayOpening(data.getBoolean("mobShowHolOpening"));
        getSettings().setShowLeaveOpening(data.getBoolean("mobShowLeaveOpening"));
        getSettings().setShowNotApprovedLeave(data.getBoolean("mobShowNApvLeave"));
        getSettings().setShowLeaveClosing(data.getBoolean("mobShowLeaveClosing"));
        getSettings().setDecimalPlace(data.getInteger("mobDecimalPlace"));
        getSettings().setMaxNumRec(data.getString("mobMaxNumRec"));
        getSettings().setEntitleType(data.getString("mobEntitleType"));
        getSettings().setWsFilter(data.getString("mobWsFilter"));
        // Codes must match exactly, with no trimming: onboard,suspended gives two labels in that
        // order, while a code with a space after the comma or an unknown code adds nothing.
        List<String> statusTitles = new ArrayList<>();
        if (data.getString("mobWsFilter").contains(",")) {
            String[] s = data.getString("mobWsFilter").split(",");
            for (String s1 : s) {
                switch (s1) {
                    case "toBeOnBoard":
                        statusTitles.add(view.getString(R.string.m18roster_employee_status1));
                        break;
                    case "onboard":
                        statusTitles.add(view.getString(R.string.m18roster_employee_status2));
                        break;
                    case "suspended":
                        statusTitles.add(view.getString(R.string.m18roster_employee_status3));
                        break;
                    case "terminated":
                        statusTitles.add(view.getString(R.string.m18roster_employee_status4));
                        break;
                }
            }
        } else {
            // A value without a comma is matched as one code with the same mapping, so an empty or
            // unknown value leaves the list empty.
            switch (data.getString("mobWsFilter")) {
                case "toBeOnBoard":
                    statusTitles.add(view.getString(R.string.m18roster_employee_status1));
                    break;
                case "onboard":
                    statusTitles.add(view.getString(R.string.m18roster_employee_status2));
                    break;
                case "suspended":
                    statusTitles.add(view.getString(R.string.m18roster_employee_status3));
                    break;
                case "terminated":
                    statusTitles.add(view.getString(R.string.m18roster_employee_status4));
                    break;
            }
        }
        getSettings().setEmployeeStatusList(statusTitles);
    }

    /**
     * Turns one response into rows, one RosterEmployee per employee entry. Each row gets cells in
     * displayTitle order, and date cells then receive that day's roster and leave entries. As side
     * effects it updates the total count and advances the page.
     */
    private List<RosterEmployee> parseRosterData(List<String> displayTitle, JSONObject rosterSource) throws Exception {
        JSONObject dataSource = rosterSource.getJSONObject("data");
        // totalSize is optional; when it is missing the earlier total is kept.
        if (dataSource.containsKey("totalSize")) {
            getSettings().setTotalCount(dataSource.getInteger("totalSize"));
        }
        JSONArray dataArray = dataSource.getJSONArray("employeeData");
        List<RosterEmployee> data = new ArrayList<>();
        for (int i = 0; i < dataArray.size(); i++) {
            JSONObject rosterData = dataArray.getJSONObject(i);
            final RosterEmployee empData = new RosterEmployee();
            if (rosterData.getInteger("empId") == 0) {
                continue;
            }
            empData.setEmpId(rosterData.getInteger("empId"));
            empData.setEmpCode(rosterData.getString("empCode"));
            empData.setEmpDesc(rosterData.getString("empDesc"));
            List<ItemGroup> listCells = new ArrayList<>();
            // Date titles become count-1 cells holding only a name; the rest-day, holiday and
            // leave titles become count-3 cells holding a formatted number. A title matching none
            // of these produces no cell.
            for (String title : displayTitle) {
                // The length check keeps substring from throwing on titles shorter than ten
                // characters.
                if (title.length() >= 10 && RosterUtil.isDate(title.substring(0, 10))) {
                    ItemGroup itemGroup = new ItemGroup();
                    itemGroup.setName(title.substring(0, 10));
                    itemGroup.setCount(1);
                    listCells.add(itemGroup);
                } else if (title.equals(view.getString(R.string.m18roster_display_option1))) {
                    ItemGroup itemGroup = new ItemGroup();
                    itemGroup.setName(title);
                    itemGroup.setCount(3);
                    itemGroup.setCode(formatNumber(rosterData.getDouble("rdOpening")));
                    listCells.add(itemGroup);
                } else if (title.equals(view.getString(R.string.m18roster_display_option2))) {
                    ItemGroup itemGroup = new ItemGroup();
                    itemGroup.setName(title);
                    itemGroup.setCount(3);
                    itemGroup.setCode(formatNumber(rosterData.getDouble("holOpening")));
                    listCells.add(itemGroup);
                } else if (title.equals(view.getString(R.string.m18roster_display_option4))) {
                    ItemGroup itemGroup = new ItemGroup();
                    itemGroup.setName(title);
                    itemGroup.setCount(3);
                    itemGroup.setCode(formatNumber(rosterData.getDouble("rdClosing")));
                    listCells.add(itemGroup);
                } else if (title.equals(view.getString(R.string.m18roster_display_option5))) {
                    ItemGroup itemGroup = new ItemGroup();
                    itemGroup.setName(title);
                    itemGroup.setCount(3);
                    itemGroup.setCode(formatNumber(rosterData.getDouble("holClosing")));
                    listCells.add(itemGroup);
                } else if (title.contains("LeaveOpening")) {
                    ItemGroup itemGroup = new ItemGroup();
                    itemGroup.setName(title);
                    itemGroup.setCount(3);
                    itemGroup.setCode(formatNumber(rosterData.containsKey(title) ? rosterData.getDouble(title) : 0));
                    listCells.add(itemGroup);
                } else if (title.contains("LeaveClosing")) {
                    ItemGroup itemGroup = new ItemGroup();
                    itemGroup.setName(title);
                    itemGroup.setCount(3);
                    itemGroup.setCode(formatNumber(rosterData.containsKey(title) ? rosterData.getDouble(title) : 0));
                    listCells.add(itemGroup);
                }
            }
            // Roster entries are grouped by the day of their date field, formatted as yyyy-MM-dd,
            // keeping arrival order within a day. A null or empty array adds nothing.
            JSONArray rosterJsonArray = rosterData.getJSONArray("rosterData");
            HashMap<String, List<RosterDayData>> dataShiftInfo = new HashMap<>();
            if (rosterJsonArray == null || rosterJsonArray.isEmpty()) {
            } else {
                for (int j = 0; j < rosterJsonArray.size(); j++) {
                    JSONObject rosterObj = rosterJsonArray.getJSONObject(j);
                    if (!dataShiftInfo.containsKey(DateUtils2.formatMillis(rosterObj.getLong("date"), "yyyy-MM-dd"))) {
                        dataShiftInfo.put(DateUtils2.formatMillis(rosterObj.getLong("date"), "yyyy-MM-dd"), new ArrayList<>());
                    }
                    List<RosterDayData> shiftInfoList = dataShiftInfo.get(DateUtils2.formatMillis(rosterObj.getLong("date"), "yyyy-MM-dd"));
                    RosterDayData shiftInfo = new RosterDayData();
                    if (shiftInfoList == null) {
                        shiftInfoList = new ArrayList<>();
                    }
                    shiftInfoList.add(fillDayData(shiftInfo, rosterObj));
                    dataShiftInfo.put(DateUtils2.formatMillis(rosterObj.getLong("date"), "yyyy-MM-dd"), shiftInfoList);
                }
            }
            // Leave entries are appended to the same per-day lists, so on a day with both, roster
            // entries come before leave entries.
            JSONArray leaveJsonArray = rosterData.getJSONArray("leave");
            if (leaveJsonArray == null || leaveJsonArray.isEmpty()) {
            } else {
                for (int j = 0; j < leaveJsonArray.size(); j++) {
                    JSONObject leaveObj = leaveJsonArray.getJSONObject(j);
                    if (!dataShiftInfo.containsKey(DateUtils2.formatMillis(leaveObj.getLong("date"), "yyyy-MM-dd"))) {
                        dataShiftInfo.put(DateUtils2.formatMillis(leaveObj.getLong("date"), "yyyy-MM-dd"), new ArrayList<>());
                    }
                    List<RosterDayData> shiftInfoList = dataShiftInfo.get(DateUtils2.formatMillis(leaveObj.getLong("date"), "yyyy-MM-dd"));
                    RosterDayData shiftInfo = new RosterDayData();
                    if (shiftInfoList == null) {
                        shiftInfoList = new ArrayList<>();
                    }
                    shiftInfoList.add(fillDayData(shiftInfo, leaveObj));
                    dataShiftInfo.put(DateUtils2.formatMillis(leaveObj.getLong("date"), "yyyy-MM-dd"), shiftInfoList);
                }
            }
            // Every cell gets the employee id, but only cells whose name equals a day key get
            // entries, so numeric cells and empty days keep no items. Date cells match only when
            // their ten-character title prefix uses the same yyyy-MM-dd form as the keys.
            for (ItemGroup itemGroup : listCells) {
                itemGroup.setId(empData.getEmpId());
                if (dataShiftInfo.containsKey(itemGroup.getName())) {
                    itemGroup.setItems(dataShiftInfo.get(itemGroup.getName()));
                }
            }
            empData.setCells(listCells);
            data.add(empData);
        }
        // Reached only when the whole response parsed, so the next loadRoster asks for the
        // following 10 rows; this happens even when the returned list is empty.
        getSettings().setPage(getSettings().getPage() + 1);
        getSettings().setLoadingMore(false);
        return data;
    }

    private void showLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingOnSuccess(List spaceItems) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Formats by editing the text of String.valueOf(v) rather than rounding: with decimalPlace 2,
     * 3.14159 gives 3.14, 2.999 gives 2.99 and 1.5 gives 1.50.
     */
    public final String formatNumber(double v) {
        String vString = String.valueOf(v);
        StringBuilder result = new StringBuilder();
        if (vString.contains(".")) {
            String[] splits = vString.split("\\.");
            result.append(splits[0]);
            StringBuilder decimalSb = new StringBuilder(splits[1]);
            int length = decimalSb.length();
            if (length < getSettings().getDecimalPlace()) {
                for (int i = 0; i < (getSettings().getDecimalPlace() - length); i++) {
                    decimalSb.append("0");
                }
            } else if (length > getSettings().getDecimalPlace()) {
                decimalSb.setLength(getSettings().getDecimalPlace());
            }
            // With decimalPlace 0 the digits are cut to nothing and the point is dropped, so 2.7
            // becomes 2.
            if (getSettings().getDecimalPlace() > 0) {
                result.append(".").append(decimalSb);
            }
        } else {
            //整数加小数点
            result.append(v);
            result.append(".");
            for (int i = 0; i < getSettings().getDecimalPlace(); i++) {
                result.append("0");
            }
        }

        return result.toString();
    }

    /**
     * Goes through view.getActivityConfig on every call, so each read and write of settings
     * reaches whatever filter the view returns then.
     */
    public final LeaveQueryFilter getSettings() {
        return view.getActivityConfig(LeaveQueryFilter.class);
    }

    /**
     * Fills the passed entry according to dataType and returns the same object. Server fields land
     * in setters with other names, for example color in setTimeRange, textColor in setBreakTime,
     * shiftId in setStartTime and shiftDesc in setColor, so readers of RosterDayData must follow
     * this mapping.
     */
    public final RosterDayData fillDayData(RosterDayData shiftInfo, JSONObject shiftObj) {
        String dataType = shiftObj.getString("dataType");
        // A missing dataType makes the string switch throw NullPointerException, which fails the
        // whole response and reaches the roster observer's onError.
        switch (dataType) {
            // Shift entries: the two colors are optional, the remaining fields are read without a
            // presence check.
            case "shift":
                shiftInfo.setType(RosterDayData.DayType.SHIFT.getNumber());
                if (shiftObj.containsKey("color")) {
                    shiftInfo.setTimeRange(shiftObj.getString("color"));
                }
                if (shiftObj.containsKey("textColor")) {
                    shiftInfo.setBreakTime(shiftObj.getString("textColor"));
                }
                shiftInfo.setShiftKind(shiftObj.getString("shiftWorkSiteCode"));
                shiftInfo.setExtra(shiftObj.getString("shiftHoursOfWork"));
                shiftInfo.setEndTime(shiftObj.getLong("shiftWorkSiteId"));
                shiftInfo.setRemark(shiftObj.getString("shiftCode"));
                shiftInfo.setStartTime(shiftObj.getLong("shiftId"));
                shiftInfo.setColor(shiftObj.getString("shiftDesc"));
                break;
            // Leave entries: every field is optional and an absent one leaves its setter uncalled.
            case "leave":
                shiftInfo.setType(RosterDayData.DayType.LEAVE.getNumber());
                if (shiftObj.containsKey("color")) {
                    shiftInfo.setTimeRange(shiftObj.getString("color"));
                }
                if (shiftObj.containsKey("textColor")) {
                    shiftInfo.setBreakTime(shiftObj.getString("textColor"));
                }
                if (shiftObj.containsKey("leaveTypeDesc")) {
                    shiftInfo.setCode(shiftObj.getString("leaveTypeDesc"));
                }
                if (shiftObj.containsKey("id")) {
                    shiftInfo.setId(shiftObj.getLong("id"));
                }
                if (shiftObj.containsKey("code")) {
                    shiftInfo.setName(shiftObj.getString("code"));
                }
                if (shiftObj.containsKey("status")) {
                    shiftInfo.setShortName(shiftObj.getString("status"));
                }
                break;
            // A type is set only when both flags are present; holiday wins over rest day, and when
            // both are false the type stays at RosterDayData's initial value.
            case "dayType":
                if (shiftObj.containsKey("isHoliday") && shiftObj.containsKey("isRestDay")) {
                    if (shiftObj.getBoolean("isHoliday")) {
                        shiftInfo.setType(RosterDayData.DayType.HOLIDAY.getNumber());
                    } else if (shiftObj.getBoolean("isRestDay")) {
                        shiftInfo.setType(RosterDayData.DayType.REST_DAY.getNumber());
                    }
                }
                break;
            // Any other dataType is kept in the day's list as an EMPTY entry rather than dropped.
            default:
                shiftInfo.setType(RosterDayData.DayType.EMPTY.getNumber());
        }
        return shiftInfo;
    }

    @Override
    public void addWorksiteMenu() {
        // Builds a worksite lookup request, using the worksite string for two of its texts, and
        // hands it to the view; no presenter state changes.
        LookupRequest request = new LookupRequest(null, view.getString(R.string.m18roster_worksite),
                view.getString(R.string.m18roster_worksite), "worksite", 0L, 0L, null);
        view.handleRequest(request);
    }

    @Override
    public void setWorksiteId(long worksiteId) {
        this.worksiteId = worksiteId;
    }
}
