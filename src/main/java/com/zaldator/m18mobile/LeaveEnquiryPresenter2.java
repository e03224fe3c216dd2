/*
 * Presenter for a leave-application enquiry screen that keeps one ManLeaveSearchFilter as shared
 * state. View callbacks write into the filter through the setters, and the getters turn it back
 * into non-null display strings. onSearch hands the whole filter to the view. loadData runs an
 * access check, a field-rights load and an optional default-date load together, then reports the
 * outcome through view.onLoadFinished.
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
import com.zaldator.m18leaveessp.config.ManLeaveAppEnquiryConfig;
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

public class LeaveEnquiryPresenter2 implements LeaveEnquiryContract{
    public LeaveEnquiryView view;
    /**
     * Created once in the constructor and never replaced here, so every setter, getter and
     * onSearch works on the same instance.
     */
    @NonNull
    public ManLeaveSearchFilter filter;
    public Context context;

    public LeaveEnquiryPresenter2(LeaveEnquiryView view,Context context){
        this.view=view;
        this.context=context;
        filter = new ManLeaveSearchFilter();
    }

    /**
     * Nothing is read from the bundle, so the filter starts empty again when the presenter is
     * recreated.
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @Override
    public void onLeaveTypesSelected(LeaveTypeEvent event) {
        // The event's list replaces the whole selection rather than being merged with it.
        List<LeaveType> selectedLeaveTypes = event.getLeaveTypes();
        filter.setLeaveTypeList(selectedLeaveTypes);
        view.refreshView();
    }

    @Override
    public void selectLeaveType() {
        LeaveTypeSearch request = new LeaveTypeSearch(context.getString(R.string.m18leaveessp_leave_type));
        // The picker gets a fresh copy of the current selection, so edits to its list leave the
        // filter untouched until onLeaveTypesSelected stores the result. A null selection gives an
        // empty list.
        List<LeaveType> selectedLeaveTypes = new ArrayList<>();
        if (!CollectionUtils.isEmpty(filter.getLeaveTypeList())) {
            selectedLeaveTypes.addAll(filter.getLeaveTypeList());
        }
        request.setLeaveTypes(selectedLeaveTypes);
        view.handleRequest(request);
    }

    @Override
    public void setDeptDesc(String deptDesc) {
        filter.setDeptDesc(deptDesc);
    }

    @Override
    public void setEmpName(String name) {
        filter.setEmpName(name);
    }


    /**
     * The new start is checked against the stored end. If it is rejected, the old start is kept
     * and the refresh shows the kept value again. setDateTo works the same way against the stored
     * start.
     */
    @Override
    public void setDateFrom(String dateFrom) {
        if(isDateRangeValid(dateFrom, getDateTo())){
            filter.setDateFrom(dateFrom);
        }
        view.refreshView();
    }

    @Override
    public void setDateTo(String dateTo) {
        if(isDateRangeValid(getDateFrom(), dateTo)){
            filter.setDateTo(dateTo);
        }
        view.refreshView();
    }


    @Override
    public void setApvStatus(String apvStatus) {
        filter.setApvStatus(apvStatus);
    }

    @Override
    public void onSearch() {
        view.openLeaveAppList(filter);
    }

    /**
     * If either bound is empty, the range counts as open and is valid. Otherwise the strings are
     * compared character by character, so equal dates pass, and the order is right only when both
     * use the same fixed-width, most-significant-first format. An inverted range also shows the
     * snackbar message.
     */
    public final boolean isDateRangeValid(String dateFrom, String dateTo) {
        boolean isValid = false;
        if(!TextUtils.isEmpty(dateFrom) && !TextUtils.isEmpty(dateTo)){
            isValid =  dateFrom.compareTo(dateTo) <= 0;
            if(!isValid){
                view.showSnackBarText(context.getString(R.string.m18leaveessp_app_date_from_must_be_earlier));
            }

        }else{
            isValid = true;
        }
        return isValid;
    }


    /**
     * Like the getters below it, this returns a null filter value as an empty string, so the view
     * can bind it directly.
     */
    @Override
    public String getDeptDesc(){
        String deptDesc =  filter.getDeptDesc();
        return deptDesc == null ? "" : deptDesc;
    }

    @Override
    public String getDateFrom(){
        String dateFrom =  filter.getDateFrom();
        return dateFrom== null ? "" : dateFrom;
    }

    @Override
    public String getDateTo(){
        String dateTo = filter.getDateTo();
        return dateTo == null ? "" : dateTo;
    }

    @Override
    public String getApvStatus() {
        String apvStatus = filter.getApvStatus();
        return apvStatus == null ? "" : apvStatus;
    }

    @Override
    public String getEmpName() {
        String empName = filter.getEmpName();
        return empName == null ? "" : empName;
    }

    @Override
    public String getLeaveTypeDesc() {
        // Joins the short descriptions with commas and uses the code when a description is empty.
        // For example, "Annual" plus a type with an empty description and code "SL" gives
        // "Annual,SL". A null or empty list gives the localized "all" text.
        List<LeaveType> leaveTypes = filter.getLeaveTypeList();
        StringBuffer stringBuffer = new StringBuffer();
        if(leaveTypes != null) {
            for(LeaveType leaveType : leaveTypes){
                String leaveTypeDesc = leaveType.getStDesc();
                if(TextUtils.isEmpty(leaveTypeDesc)){
                    leaveTypeDesc = leaveType.getCode();
                }
                if(!TextUtils.isEmpty(stringBuffer)){
                    stringBuffer.append("," );
                }
                stringBuffer.append(leaveTypeDesc);
            }
        }

        if(stringBuffer.length() == 0){
            return context.getString(R.string.m18leaveessp_all);
        }else{
            return stringBuffer.toString();
        }
    }

    @Override
    public String getEntitleTypeDesc() {
        // Same joining as getLeaveTypeDesc, but over each type's entitle type. Types without one
        // are skipped, and if none has one, the "all" text is returned.
        List<LeaveType> leaveTypes = filter.getLeaveTypeList();
        StringBuffer stringBuffer = new StringBuffer();
        if(leaveTypes != null) {
            for(LeaveType leaveType : leaveTypes){
                if(leaveType.getEntitleType() != null){
                    String entitleType = leaveType.getEntitleType().getDesc();
                    if(TextUtils.isEmpty(entitleType)){
                        entitleType = leaveType.getEntitleType().getCode();
                    }
                    if(!TextUtils.isEmpty(stringBuffer)){
                        stringBuffer.append("," );
                    }
                    stringBuffer.append(entitleType);
                }

            }
        }

        if(stringBuffer.length() == 0){
            return context.getString(R.string.m18leaveessp_all);
        }else{
            return stringBuffer.toString();
        }
    }

    /**
     * The combined value is ignored, and success is always reported with an empty message.
     */
    private void showResult(Boolean aBoolean) throws Exception {
        view.onLoadFinished(true, "");
    }

    /**
     * Returns true whatever the inputs, because the real work happens in each source's map step.
     * combineLatest calls this only after all three sources have emitted.
     */
    public static Boolean combineResults(Boolean behaviorResult, Boolean fieldRightResult, Boolean profileResult) throws Exception {
        return true;
    }

    private Boolean applyDefaultDates(JSONObject profileResult) throws Exception {
        // Without a data object the next call throws, which ends the chain in the error handler.
        // Both dates go straight into the filter, with no isDateRangeValid check and no refresh.
        JSONObject data = profileResult.getJSONObject("data");
        DefaultDate defaultDate = data.toJavaObject(DefaultDate.class);
        filter.setDateFrom(defaultDate.getDateFrom());
        filter.setDateTo(defaultDate.getDateTo());
        return true;
    }

    /**
     * Used when LeaveUtils.isEsspVersionAtLeast6011() is false, so rights from an earlier load do
     * not remain.
     */
    private Boolean clearFieldRights(Boolean aboolean) throws Exception {
        Map<String, Map<String, FieldRight>> clearFieldRights = new HashMap<>();
        getFieldRightPresenter().setFieldRights(clearFieldRights);
        return true;
    }

    private Boolean parseFieldRights(JSONObject fieldRights) throws Exception {
        Map<String, Map<String, FieldRight>> fieldRightsMap = new HashMap<>();

        // Each element of "data" describes one table, with a "fieldRight" array of objects that
        // map field names to numeric codes.
        JSONArray jsonArray = JSON.parseObject(fieldRights.toJSONString()).getJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject fieldRightsTable = jsonArray.getJSONObject(i);// 每个表的权限
                Map<String, FieldRight> fieldRightMap = new HashMap<>();
                JSONArray fieldRightsObjectArray = fieldRightsTable.getJSONArray("fieldRight");
                if (fieldRightsObjectArray != null) {
                    for (int j = 0; j < fieldRightsObjectArray.size(); j++) {
                        JSONObject jObj = fieldRightsObjectArray.getJSONObject(j);
                        for (String key : jObj.keySet()) {
                            int idx = jObj.getInteger(key);
                            // Only codes 3, 7 and 9 make an entry; any other code leaves the field
                            // out. For example, {"tableName":"t","fieldRight":[{"a":3,"b":1}]}
                            // gives t -> {a: READ_ONLY}.
                            switch (idx) {
                                case 3:
                                    fieldRightMap.put(key, FieldRight.READ_ONLY);
                                    break;
                                case 7:
                                    fieldRightMap.put(key, FieldRight.CENSORED);
                                    break;
                                case 9:
                                    fieldRightMap.put(key, FieldRight.HIDDEN);
                                    break;
                            }
                        }
                    }
                }
                // A table without a name is dropped along with its rights, and a repeated name
                // replaces the earlier map.
                String tableName = fieldRightsTable.getString("tableName");
                if (!TextUtils.isEmpty(tableName)) {
                    fieldRightsMap.put(tableName, fieldRightMap);
                }
            }
        }

        getFieldRightPresenter().setFieldRights(fieldRightsMap);
        return true;
    }

    /**
     * The field-rights source is fetched only when the version check passes and is cleared
     * otherwise. Profile dates are loaded only when LeaveUtils.isEsspLeaveFlowReady() is true. An
     * error from any source, including a missing access right, reports failure with the
     * throwable's message.
     */
    @Override
    @SuppressLint("checkResult")
    public void loadData() {

        Observable.combineLatest(ApiFacade.checkMenuAccess("mgtLeaveEnquiry")
                        .map(this::checkAccessRight)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.ioToMain()),
                (LeaveUtils.isEsspVersionAtLeast6011() ? ApiFacade.fetchByCode("myLeaveAppli")
                        .map(this::parseFieldRights)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.ioToMain()) :
                        Observable.just(true).map(this::clearFieldRights)),
                (LeaveUtils.isEsspLeaveFlowReady() ? ApiFacade.fetchProfile()
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.ioToMain())
                        .map(this::applyDefaultDates)
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(SchedulerProvider.ioToMain())
                        :
                        Observable.just(true)),
                LeaveEnquiryPresenter2::combineResults)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.ioToMain())
                .subscribe(this::showResult,new ErrorConsumer(){
                    @Override
                    public void onError(Throwable t) {
                        view.onLoadFinished(false,t.getMessage());
                    }
                });
    }

    private Boolean checkAccessRight(Boolean hasRight) throws Exception {
        // A false access answer becomes an HTTP 400 error with the localized no-access text, which
        // fails the whole combined load.
        if (!hasRight) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_error_no_access_right));
        }
        return true;
    }

    /**
     * Both field-right steps store their map in this activity config.
     */
    public final ManLeaveAppEnquiryConfig getFieldRightPresenter() {
        return view.getActivityConfig(ManLeaveAppEnquiryConfig.class);
    }
}
