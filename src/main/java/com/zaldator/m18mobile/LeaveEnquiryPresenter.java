/*
 * Drives a leave enquiry search screen. loadData runs three start-up streams at once: a menu
 * access check, a field-rights fetch that becomes a clear when the version check fails, and a
 * default-date profile fetch. The view's onLoadFinished(true) fires only after all three emit, and
 * any error reports onLoadFinished(false, message). The filter holds the search criteria, edited
 * by the setters and by picker events, and the getters turn null into an empty string. The date
 * setters check the order of the dates before storing, reset the view in every case, and
 * showLoading hands the filter to view.applySearchFilter.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.config.ManLeaveCancelEnquiryConfig;
import com.zaldator.m18recruitessp.model.DefaultDate;
import com.zaldator.m18leaveessp.model.LeaveType;
import com.zaldator.m18leaveessp.model.ManLeaveSearchFilter;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class LeaveEnquiryPresenter implements LeaveSearchFilterView {

    public LeaveSearchView view;
    public Context context;
    @NonNull
    public ManLeaveSearchFilter filter;

    public LeaveEnquiryPresenter(final LeaveSearchView view, final Context context) {
        this.view = view;
        this.context = context;
        filter = new ManLeaveSearchFilter();
    }

    public static LeaveSearchView getView(LeaveEnquiryPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    public final ManLeaveCancelEnquiryConfig getFieldRightModel() {
        return this.view.getActivityConfig(ManLeaveCancelEnquiryConfig.class);
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // combineLatest emits only after each source has emitted at least once, and combineResults
        // ignores the values, so success means simply that no source failed. A throw inside any
        // map, such as checkAccessRight on false, ends the combined stream in the ErrorConsumer.
        Observable.combineLatest(
                ApiFacade.checkMenuAccess("mgtLeaveEnquiry")
                        .map(this::checkAccessRight)
                        .subscribeOn(Schedulers.newThread()),
                LeaveUtils.isEsspVersionAtLeast6011() ? ApiFacade.fetchByCode("myLeaveAppli")
                        .map(this::applyFieldRights)
                        .subscribeOn(Schedulers.newThread()) :
                        Observable.just(true)
                                .map(this::clearFieldRights),
                LeaveUtils.isEsspLeaveFlowReady() ? ApiFacade.fetchProfile()
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.getUiScheduler())
                        .map(this::applyDefaultDates)
                        .subscribeOn(Schedulers.newThread())
                        : Observable.just(true),
                LeaveEnquiryPresenter::combineResults
        ).compose(view.getLifecycleBinder().createTransformer())
            .compose(SchedulerProvider.getUiScheduler())
            .subscribe(this::onLoadSuccess, new ErrorConsumer() {
                @Override
                public void accept(Throwable throwable) {
                    LeaveEnquiryPresenter.getView(LeaveEnquiryPresenter.this).onLoadFinished(false, throwable.getMessage());
                }
            });
    }

    /**
     * A false access right becomes an RxApiException carrying HTTP 400 and the localized no-access
     * text, which the error consumer passes to onLoadFinished(false, ...).
     */
    private Boolean checkAccessRight(Boolean accessRight) throws Exception {
        if (accessRight) {
            return true;
        }
        String message = view.getString(R.string.m18base_error_no_access_right);
        throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, message);
    }

    /**
     * Builds tableName to (field key to FieldRight). Code 9 maps to HIDDEN, 7 to CENSORED and 3 to
     * READ_ONLY, and other codes are not recorded. For example
     * {"data":[{"tableName":"t","fieldRight":[{"a":9,"b":1}]}]} yields {"t":{"a":HIDDEN}}. With no
     * "data" array, an empty map is still stored.
     */
    private Boolean applyFieldRights(JSONObject result) throws Exception {
        Map<String, Map<String, FieldRight>> fieldRights = new HashMap<>();
        // The string round trip parses the response into a separate JSONObject before it is read.
        JSONObject resultO = JSON.parseObject(result.toJSONString());
        JSONArray table = resultO.getJSONArray("data");
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                JSONObject tableJo = table.getJSONObject(i);
                Map<String, FieldRight> fieldRight = new HashMap<>();
                JSONArray rightsJa = tableJo.getJSONArray("fieldRight");
                if (rightsJa != null) {
                    for (int j = 0; j < rightsJa.size(); j++) {
                        JSONObject rightJo = rightsJa.getJSONObject(j);
                        for (String key : rightJo.keySet()) {
                            // getInteger returns an Integer; a null value fails on unboxing here
                            // and ends the load through the error path.
                            int right = rightJo.getInteger(key);
                            switch (right) {
                                case 9:
                                    fieldRight.put(key, FieldRight.HIDDEN);
                                    break;
                                case 7:
                                    fieldRight.put(key, FieldRight.CENSORED);
                                    break;
                                case 3:
                                    fieldRight.put(key, FieldRight.READ_ONLY);
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // A table with an empty or missing name is dropped even if rights were collected
                // for it.
                String tableName = tableJo.getString("tableName");
                if (!TextUtils.isEmpty(tableName)) {
                    fieldRights.put(tableName, fieldRight);
                }
            }
        }
        // Set field rights
        getFieldRightModel().setFieldRights(fieldRights);
        return true;
    }

    private Boolean clearFieldRights(Boolean result) throws Exception {
        // clear field rights
        getFieldRightModel().setFieldRights(new HashMap<>());
        return true;
    }

    /**
     * Expects a "data" object that maps to DefaultDate. Both filter dates are overwritten
     * directly, without the isDateRangeValid check the setters apply.
     */
    private Boolean applyDefaultDates(JSONObject result) throws Exception {
        DefaultDate defaultDate = result.getJSONObject("data").toJavaObject(DefaultDate.class);
        filter.setDateFrom(defaultDate.getDateFrom());
        filter.setDateTo(defaultDate.getDateTo());
        return true;
    }

    /**
     * Returns true whatever the inputs, so it only marks that all three streams emitted.
     */
    public static Boolean combineResults(Boolean rs1, Boolean rs2, Boolean rs3) throws Exception {
        return true;
    }

    private void onLoadSuccess(Boolean loadSuccess) throws Exception {
        view.onLoadFinished(true, "");
    }

    @Override
    public String getDateTo() {
        final String dateTo = filter.getDateTo();
        return dateTo == null ? "" : dateTo;
    }

    @Override
    public String getApvStatus() {
        final String apvStatus = filter.getApvStatus();
        return apvStatus == null ? "" : apvStatus;
    }

    @Override
    public void setEmpName(String empName) {
        filter.setEmpName(empName);
    }


    @Override
    public String getDeptDesc() {
        final String dept = filter.getDeptDesc();
        return dept == null ? "" : dept;
    }

    @Override
    public void setDateFrom(String dateFrom) {
        // Checked against the current dateTo; an invalid value leaves the old dateFrom in place,
        // yet the view is still reset.
        if (isDateRangeValid(dateFrom, getDateTo())) {
            filter.setDateFrom(dateFrom);
        }
        this.view.reset();
    }

    /**
     * An empty value on either side counts as valid, which allows an open-ended range. Otherwise
     * the strings are compared character by character with compareTo, so when from sorts after to,
     * a snackbar is shown and false is returned.
     */
    public final boolean isDateRangeValid(String dateFrom, String dateTo) {
        if (TextUtils.isEmpty(dateFrom) || TextUtils.isEmpty(dateTo)) {
            return true;
        }
        if (dateFrom.compareTo(dateTo) > 0) {
            view.showSnackBarText(context.getString(R.string.m18leaveessp_app_date_from_must_be_earlier));
            return false;
        }
        return true;
    }

    @Override
    public String getDateFrom() {
        String dateFrom = filter.getDateFrom();
        return dateFrom == null ? "" : dateFrom;
    }

    @Override
    public void setApvStatus(String apvStatus) {
        filter.setApvStatus(apvStatus);
    }

    @Override
    public void clearFilter() {
        // Opens a leave type search through view.handleRequest, seeded with a new list holding the
        // currently selected types, so the request and the filter do not share one list object.
        LeaveTypeSearch leaveTypeSearch = new LeaveTypeSearch(context.getString(R.string.m18leaveessp_leave_type));
        List<LeaveType> types = new ArrayList<>();
        if (!CollectionUtils.isEmpty(filter.getLeaveTypeList())) {
            types.addAll(filter.getLeaveTypeList());
        }
        leaveTypeSearch.setLeaveTypes(types);
        this.view.handleRequest(leaveTypeSearch);
    }

    @Override
    public String getEmpCode() {
        // Joins the selected types' stDesc values with commas, using the code when a description
        // is empty; a null or empty selection gives the localized "all" text. Example: types with
        // desc "A" and with desc "" and code "B" give "A,B".
        List<LeaveType> leaveTypes = filter.getLeaveTypeList();
        StringBuffer buff = new StringBuffer();
        if (leaveTypes != null) {
            for (LeaveType type : leaveTypes) {
                String desc = type.getStDesc();
                if (TextUtils.isEmpty(desc)) {
                    desc = type.getCode();
                }
                // TextUtils.isEmpty checks the buffer's length, so a comma goes only between
                // entries.
                if (!TextUtils.isEmpty(buff)) {
                    buff.append(",");
                }
                buff.append(desc);
            }
        }
        if (buff.length() == 0) {
            return context.getString(R.string.m18leaveessp_all);
        } else {
            return buff.toString();
        }

    }

    @Override
    public void setDateTo(String dateTo) {
        // Mirrors setDateFrom, checking against the current dateFrom.
        if (isDateRangeValid(getDateFrom(), dateTo)) {
            filter.setDateTo(dateTo);
        }
        this.view.reset();
    }

    @Override
    public String getEmpName() {
        final String empName = filter.getEmpName();
        return empName == null ? "" : empName;
    }

    @Override
    public String getAlias() {
        // Same joining as getEmpCode but over each type's entitle type desc, falling back to its
        // code; types without an entitle type are skipped.
        List<LeaveType> leaveTypes = filter.getLeaveTypeList();
        StringBuffer buff = new StringBuffer();
        if (leaveTypes != null) {
            for (LeaveType type : leaveTypes) {
                if (type.getEntitleType() != null) {
                    String alias = type.getEntitleType().getDesc();
                    if (TextUtils.isEmpty(alias)) {
                        alias = type.getEntitleType().getCode();
                    }
                    if (!TextUtils.isEmpty(buff)) {
                        buff.append(",");
                    }
                    buff.append(alias);
                }
            }
        }
        if (buff.length() == 0) {
            return context.getString(R.string.m18leaveessp_all);
        } else
            return buff.toString();
    }

    @Override
    public void showPicker(LeaveTypeEvent leaveTypeEvent) {
        // Replaces the whole selection with the event's list, then resets the view.
        filter.setLeaveTypeList(leaveTypeEvent.getLeaveTypes());
        this.view.reset();
    }

    @Override
    public void showLoading() {
        // Passes the filter object itself, not a copy, so later setter calls change what the view
        // holds.
        view.applySearchFilter(filter);
    }

    @Override
    public void setDeptDesc(String deptDesc) {
        filter.setDeptDesc(deptDesc);
    }
}
