/*
 * Handles choosing a leave type, a work shift and a rest-day or holiday flag for one or more
 * employee-date groups, then saves those choices. The constructor scans the first group's day
 * entries to set hasShiftOption and hasDayTypeOption. loadShifts and loadDayTypeOptions preselect
 * the current shift or day type from the same entries. Each select method keeps at most one
 * checked item per category, refreshing the view and, for leave types and shifts, posting an
 * EventBus event. save runs the shift, day-type and leave requests in that order on one
 * Observable, and the current selections and flags decide which requests are actually sent.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18roster.R;
import com.zaldator.m18roster.bean.LeaveType;
import com.zaldator.m18roster.bean.WorkShift;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RosterShiftPresenter implements RosterShiftContract {

    public final RosterShiftView view;
    public final List<ItemGroup> empDates;
    /**
     * Current single selection in each category; null means nothing is selected.
     */
    public LeaveType selectedLeaveType;
    public WorkShift selectedWorkShift;
    public RosterHoliday selectedDayType;
    /**
     * Shift id passed in by the caller, and loadShifts may reset it. When it is nonzero with no
     * shift selected, buildWorkShiftRequest takes its fetchByMapY path.
     */
    public long shiftId = 0;

    public boolean hasDayTypeOption = false;
    public boolean hasShiftOption = false;

    public RosterShiftPresenter(RosterShiftView view, List<ItemGroup> empDates, long id) {
        this.view = view;
        this.empDates = empDates;
        this.shiftId = id;

        // With fewer than two groups, index 0 is read, so an empty list throws
        // IndexOutOfBoundsException here.
        if (empDates.size() < 2) {
            List<RosterDayData> shiftInfoList = empDates.get(0).getItems();
            for (RosterDayData shiftInfo : shiftInfoList) {
                if (shiftInfo.getType() == RosterDayData.DayType.SHIFT.getNumber()) {
                    hasShiftOption = true;
                }
                if (shiftInfo.getType() == RosterDayData.DayType.HOLIDAY.getNumber()) {
                    hasDayTypeOption = true;
                }
                if (shiftInfo.getType() == RosterDayData.DayType.REST_DAY.getNumber()) {
                    hasDayTypeOption = true;
                }
            }
        } else {
            // With two or more groups both option flags stay false, so the flag-dependent branches
            // in buildDayTypeRequest and buildWorkShiftRequest are never taken.
            selectedLeaveType = null;
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    /**
     * Tapping the selected type again unchecks it and posts a deselect event carrying null.
     * Tapping another type unchecks and refreshes the old one first, then checks and posts the new
     * one.
     */
    @Override
    public void selectLeaveType(LeaveType type) {
        if (selectedLeaveType != null) {
            if (selectedLeaveType.getId() == type.getId()) {
                selectedLeaveType.setCheck(false);
                view.refreshLeaveType(selectedLeaveType);
                EventBus.getDefault().post(new LeaveTypeSelectionEvent(0L, null, false));
                selectedLeaveType = null;

            } else {
                selectedLeaveType.setCheck(false);
                view.refreshLeaveType(selectedLeaveType);

                type.setCheck(true);
                selectedLeaveType = type;
                EventBus.getDefault().post(new LeaveTypeSelectionEvent(0L, selectedLeaveType, true));
                view.refreshLeaveType(type);
            }
        } else {
            type.setCheck(true);
            this.selectedLeaveType = type;
            EventBus.getDefault().post(new LeaveTypeSelectionEvent(0L, selectedLeaveType, true));
            view.refreshLeaveType(selectedLeaveType);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadLeaveTypes() {
        // Failures are ignored here, whereas loadShifts shows the error message as a toast.
        ApiFacade.fetchListH().compose(Schedulers2.applySchedulers())
                .subscribe(this::onLeaveTypesLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Parses the response's "data" array into LeaveType beans for the view.
     */
    private void onLeaveTypesLoaded(JSONObject result) throws Exception {
        List<LeaveType> list = SearchBean.parseArray(result.getJSONArray("data"), LeaveType.class);
        view.showLeaveTypes(list);
    }

    /**
     * Same toggle as selectLeaveType, except that the deselect event carries the old shift with
     * false instead of null.
     */
    @Override
    public void selectWorkShift(WorkShift shift) {
        if (selectedWorkShift != null) {
            if (selectedWorkShift.getId() == shift.getId()) {
                selectedWorkShift.setCheck(false);
                EventBus.getDefault().post(new WorkShiftSearchEvent(0L, selectedWorkShift, false));
                view.refreshWorkShift(selectedWorkShift);
                this.selectedWorkShift = null;

            } else {
                if (selectedWorkShift != null) {
                    selectedWorkShift.setCheck(false);
                    view.refreshWorkShift(selectedWorkShift);
                }
                shift.setCheck(true);
                this.selectedWorkShift = shift;
                EventBus.getDefault().post(new WorkShiftSearchEvent(0L, selectedWorkShift, true));
                view.refreshWorkShift(shift);
            }
        } else {
            shift.setCheck(true);
            this.selectedWorkShift = shift;
            EventBus.getDefault().post(new WorkShiftSearchEvent(0L, selectedWorkShift, true));
            view.refreshWorkShift(shift);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadShifts() {

        // Requests shifts for the work group id held in the view's LeaveQueryFilter config.
        ApiFacade.fetchFormById(view.provideConfig(LeaveQueryFilter.class).getWorkGroupId()).compose(Schedulers2.applySchedulers())
                .subscribe(this::onWorkShiftsLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    private void onWorkShiftsLoaded(JSONObject result) throws Exception {
        JSONArray d = result.getJSONArray("data");
        List<WorkShift> list = SearchBean.parseArray(d, WorkShift.class);
        // Collect the numbered "reqLogPt" entries of each shift as its log points
        for(int i = 0; i < d.size(); ++i){
            JSONObject jo = d.getJSONObject(i);
            List<ResultInfo> reqLogs = new ArrayList<>();
            // Keys are read upward from reqLogPt1 and stop at the first gap or after reqLogPt19.
            // For example, keys reqLogPt1, reqLogPt2 and reqLogPt4 give codes 1 and 2 only.
            for(int j = 1; j < 20; ++j){
                if(jo.containsKey("reqLogPt"+j)){
                    ResultInfo t = new ResultInfo();
                    t.setCode(j);
                    t.setText(jo.getString("reqLogPt"+j));
                    reqLogs.add(t);
                }else break;
            }
            // The log points go to the first parsed shift whose id matches this JSON object's id.
            for(int j = 0; j < list.size(); ++j){
                if(list.get(j).getId() == jo.getInteger("id")){
                    list.get(j).setLogPoints(reqLogs);
                    break;
                }
            }
        }

        // Checks the shift whose id equals shiftId, then overwrites its fields from the first
        // group's first SHIFT entry whose start time equals that id. If no entry matches, the
        // shift is still checked, selectedWorkShift keeps its previous value, and the event below
        // carries that value.
        for (WorkShift shift : list) {
            if (this.shiftId == shift.getId()) {
                shift.setCheck(true);
                List<RosterDayData> shiftInfoList = empDates.get(0).getItems();
                for (RosterDayData shiftInfo : shiftInfoList) {
                    if (shiftInfo.getType() == RosterDayData.DayType.SHIFT.getNumber()
                            && shiftInfo.getStartTime() == shift.getId()) {
                        selectedWorkShift = shift;
                        this.shiftId = shiftInfo.getStartTime();
                        selectedWorkShift.setId(shiftInfo.getStartTime());
                        selectedWorkShift.setCode(shiftInfo.getRemark());
                        selectedWorkShift.setDesc(shiftInfo.getColor());
                        selectedWorkShift.setBreakMinutes(shift.getBreakMinutes());
                        selectedWorkShift.setColor(shiftInfo.getTimeRange());
                        // extra must parse as a double, otherwise parseDouble throws and the shift
                        // list is never shown.
                        selectedWorkShift.setHours(Double.parseDouble(shiftInfo.getExtra()));
                        selectedWorkShift.setGroupId(shiftInfo.getEndTime());
                        selectedWorkShift.setStartTime(shiftInfo.getShiftKind());
                        selectedWorkShift.setEndTime(shiftInfo.getBreakTime());
                        break;
                    }
                }
                EventBus.getDefault().post(new WorkShiftSearchEvent(0L, selectedWorkShift, true));
                break;
            }
        }
        view.showWorkShifts(list);
    }


    @Override
    public void loadDayTypeOptions() {
        // Two or more groups get both options unchecked with nothing selected. A single group
        // preselects from its first HOLIDAY or REST_DAY entry, whichever comes first. A null or
        // empty list shows nothing.
        if (empDates != null && empDates.size() >= 2) {
            List<RosterHoliday> list = new ArrayList<>();
            RosterHoliday dayType = new RosterHoliday();
            dayType.setText(view.getString(R.string.m18roster_rest_day));
            RosterHoliday dayType2 = new RosterHoliday();
            dayType2.setText(view.getString(R.string.m18roster_holiday));
            list.add(dayType);
            list.add(dayType2);
            view.showDayTypes(list);

        } else if (empDates != null && !empDates.isEmpty()) {
            List<RosterDayData> shiftInfoList = empDates.get(0).getItems();
            for (RosterDayData shiftInfo : shiftInfoList) {
                if (shiftInfo.getType() == RosterDayData.DayType.HOLIDAY.getNumber()) {
                    List<RosterHoliday> list = new ArrayList<>();
                    RosterHoliday dayType = new RosterHoliday();
                    dayType.setCheck(false);
                    dayType.setText(view.getString(R.string.m18roster_rest_day));
                    RosterHoliday dayType2 = new RosterHoliday();
                    dayType2.setCheck(true);
                    dayType2.setText(view.getString(R.string.m18roster_holiday));
                    list.add(dayType);
                    list.add(dayType2);
                    // selectedDayType is the same object as the checked item in the shown list, so
                    // later toggles in selectDayType act on it directly.
                    selectedDayType = dayType2;
                    view.showDayTypes(list);
                    return;
                } else if (shiftInfo.getType() == RosterDayData.DayType.REST_DAY.getNumber()) {
                    List<RosterHoliday> list = new ArrayList<>();
                    RosterHoliday dayType = new RosterHoliday();
                    dayType.setCheck(true);
                    dayType.setText(view.getString(R.string.m18roster_rest_day));
                    RosterHoliday dayType2 = new RosterHoliday();
                    dayType2.setCheck(false);
                    dayType2.setText(view.getString(R.string.m18roster_holiday));
                    list.add(dayType);
                    list.add(dayType2);
                    selectedDayType = dayType;
                    view.showDayTypes(list);
                    return;
                }
            }
            // No holiday or rest-day entry: both options are shown unchecked and nothing is
            // selected.
            List<RosterHoliday> list = new ArrayList<>();
            RosterHoliday dayType = new RosterHoliday();
            dayType.setText(view.getString(R.string.m18roster_rest_day));
            RosterHoliday dayType2 = new RosterHoliday();
            dayType2.setText(view.getString(R.string.m18roster_holiday));
            list.add(dayType);
            list.add(dayType2);
            view.showDayTypes(list);
        }
    }

    /**
     * Items are matched by their display text, so an item with the same text as the selection
     * counts as selected, and tapping it clears the selection.
     */
    @Override
    public void selectDayType(RosterHoliday dayType) {
        if (selectedDayType != null) {
            if (selectedDayType.getText().equals(dayType.getText())) {
                selectedDayType.setCheck(false);
                view.refreshDayType(selectedDayType);
                selectedDayType = null;
            } else {
                selectedDayType.setCheck(false);
                view.refreshDayType(selectedDayType);
                dayType.setCheck(true);
                selectedDayType = dayType;
                view.refreshDayType(dayType);
            }
        } else {

            dayType.setCheck(true);
            selectedDayType = dayType;
            view.refreshDayType(selectedDayType);
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void save() {
        // param gets empId and date only when a leave type is selected. It then holds the last
        // group's values, because each pass overwrites them: groups (1, "a") and (2, "b") leave
        // empId 2 and date "b".
        HashMap<String, Object> param = new HashMap<>();
        // Holds one {empId, date} entry per group, in list order.
        JSONArray empDate = new JSONArray();
        for (ItemGroup dates : empDates) {
            JSONObject empDateItem = new JSONObject();
            empDateItem.put("empId", dates.getId());
            empDateItem.put("date", dates.getName());
            if (selectedLeaveType != null) {
                param.put("empId", dates.getId());
                param.put("date", dates.getName());
            }
            empDate.add(empDateItem);
        }
        // Shift, day type and leave requests are sent one after another
        Observable.just(true)
                .flatMap((Boolean b) -> buildWorkShiftRequest(param, empDate, b))
                .flatMap((JSONObject o) -> buildDayTypeRequest(param, empDate, o))
                .flatMap((JSONObject o) -> buildLeaveTypeRequest(param, o))
                .doOnSubscribe((Disposable et) -> showUploading(et))
                .doFinally(view::hideLoading)
                .doOnNext((JSONObject object) -> onSaveSuccess(object))
                .doOnError((Throwable throwable) -> onRequestError(throwable))
                .doOnError((Throwable throwable) -> onRequestFailure(throwable))
                .subscribe(new Observer<JSONObject>() {
                    // Each flatMap above waits for the previous step's single result. If any
                    // request errors, the later steps are skipped, both doOnError hooks and
                    // onError run, and onComplete does not post RosterSaveEndEvent.
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONObject jsonObject) {
                        // Only the leave step's result reaches this point. A non-empty result
                        // flags a refresh, just as the build methods do for the earlier steps'
                        // results.
                        if (jsonObject != null && !jsonObject.isEmpty()) {
                            view.provideConfig(LeaveQueryFilter.class).setNeedRefresh(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.showToastText(e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        // Posted only when the whole chain finishes without error.
                        EventBus.getDefault().post(new RosterSaveEndEvent());
                    }
                });
    }

    private void onRequestError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onRequestFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Copies baseParam so the shared map is never changed. An empty JSON result is passed on when no
     * leave type is selected.
     */
    private Observable<JSONObject> buildLeaveTypeRequest(HashMap baseParam, JSONObject object) throws Exception {
        // This is the day-type step's result. The skip value new JSONObject() is empty, so it
        // never flags a refresh.
        if (object != null && !object.isEmpty()) {
            view.provideConfig(LeaveQueryFilter.class).setNeedRefresh(true);
        }
        if (selectedLeaveType != null) {
            HashMap<String, Object> param = new HashMap<>(baseParam);
            param.put("leaveTypeId", selectedLeaveType.getId());
            param.put("days", selectedLeaveType.getAmount());
            param.put("period", selectedLeaveType.getDisplayName());
            // Only for the "nil" period are timeFrom and timeTo added, taken from the hint and the
            // extra info.
            if (selectedLeaveType.getDisplayName().equals("nil")) {
                param.put("timeFrom", selectedLeaveType.getHint());
                param.put("timeTo", selectedLeaveType.getExtraInfo());
            }
            return ApiFacade.fetchByMapFeature(param);
        } else {
            return Observable.just(new JSONObject());
        }
    }

    /**
     * Ignores its argument. It turns the zip's string into an empty object, so after the
     * fetchByMapY path the day-type step sees {} and flags no refresh.
     */
    public static JSONObject emptyJson(String s) throws Exception {
        return new JSONObject();
    }

    private void onSaveSuccess(JSONObject object) throws Exception {
        view.hideLoading();
    }

    private void showUploading(Disposable et) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_uploading));
    }

    /**
     * result is the shift step's result. The rest day is recognised by comparing the selected text
     * with the localised rest-day string, and any other text is sent as a holiday.
     */
    private Observable<JSONObject> buildDayTypeRequest(HashMap baseParam, JSONArray empDate, JSONObject result) throws Exception {
        if (result != null && !result.isEmpty()) {
            view.provideConfig(LeaveQueryFilter.class).setNeedRefresh(true);
        }
        if (selectedDayType != null) {
            HashMap<String, Object> param = new HashMap<>(baseParam);
            if (selectedDayType.getText().equals(view.getString(R.string.m18roster_rest_day))) {
                param.put("isHoliday", false);
                param.put("isRestDay", true);
            } else {
                param.put("isHoliday", true);
                param.put("isRestDay", false);
            }
            param.put("empDate", empDate);
            return ApiFacade.fetchByMap(param);
        } else if (this.hasDayTypeOption) {
            HashMap<String, Object> param = new HashMap<>(baseParam);
            param.put("isHoliday", false);
            param.put("isRestDay", false);
            param.put("empDate", empDate);
            return ApiFacade.fetchByMap(param);
        } else {
            return Observable.just(new JSONObject());
        }
    }

    private Observable<JSONObject> buildWorkShiftRequest(HashMap baseParam, JSONArray empDate, Boolean b) throws Exception {
        // Covers a shift that existed on entry (shiftId nonzero and a SHIFT entry present) and is
        // no longer selected. A fetchByMapY request carrying only the empDate list is queued, and
        // the group's other shifts are then resent.
        if (selectedWorkShift == null && this.shiftId != 0 && this.hasShiftOption) {
            HashMap<String, Object> param = new HashMap<>();
            JSONArray empDate2 = new JSONArray();
            for (ItemGroup dates : empDates) {
                JSONObject empDateItem = new JSONObject();
                empDateItem.put("empId", dates.getId());
                empDateItem.put("date", dates.getName());
                empDate2.add(empDateItem);
            }
            param.put("empDate", empDate2);
            List<Observable<JSONObject>> idsRx = new ArrayList<>();
            idsRx.add(ApiFacade.fetchByMapY(param));
            // buildShiftRequests runs only when this inner Observable emits on subscription, and
            // it adds its requests to the same idsRx list.
            return Observable.just(true).flatMap((Boolean b2) -> buildShiftRequests(baseParam, empDate, idsRx, b2));
        } else if (selectedWorkShift != null) {
            HashMap<String, Object> param = new HashMap<>(baseParam);
            param.put("shiftId", selectedWorkShift.getId());
            param.put("shiftWorkSiteId", selectedWorkShift.getGroupId());
            param.put("shiftHoursOfWork", selectedWorkShift.getHours());
            param.put("shiftColor", selectedWorkShift.getColor());
            param.put("empDate", empDate);
            return ApiFacade.fetchByMap(param);
        } else {
            return Observable.just(new JSONObject());
        }
    }

    private Observable<JSONObject> buildShiftRequests(HashMap baseParam, JSONArray empDate, List<Observable<JSONObject>> idsRx, Boolean b) throws Exception {
        // Every SHIFT entry of the first group whose start time differs from shiftId is resent on
        // top of baseParam. The entry's start time is used as the shift id and its end time as the
        // work site id, the same mapping loadShifts uses.
        List<RosterDayData> shiftInfoList = empDates.get(0).getItems();
        for (RosterDayData shiftInfo : shiftInfoList) {
            if (shiftInfo.getType() == RosterDayData.DayType.SHIFT.getNumber()
                    && shiftInfo.getStartTime() != shiftId) {
                HashMap<String, Object> param = new HashMap<>(baseParam);
                param.put("shiftId", shiftInfo.getStartTime());
                param.put("shiftWorkSiteId", shiftInfo.getEndTime());
                param.put("shiftHoursOfWork", Double.parseDouble(shiftInfo.getExtra()));
                param.put("shiftColor", shiftInfo.getTimeRange());
                param.put("empDate", empDate);
                Observable<JSONObject> idRx = ApiFacade.fetchByMap(param);
                // The refresh is flagged as soon as such a request is built, before it runs.
                view.provideConfig(LeaveQueryFilter.class).setNeedRefresh(true);
                idsRx.add(idRx);
            }
        }
        // zip subscribes to every request and emits once each one has emitted. The list always
        // contains the fetchByMapY request, so it is never empty, and combineResults discards the
        // results and always returns "true".
        return Observable.zip(idsRx, (Object[] os) -> combineResults(os))
                .map((String s) -> emptyJson(s));
    }

    public static String combineResults(Object[] os) throws Exception {
        return "true";
    }

}
