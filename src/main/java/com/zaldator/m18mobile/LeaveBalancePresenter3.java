package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.EntitlementType;
import com.zaldator.m18leaveessp.model.LeaveBalanceFields;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import java.util.ArrayList;
import java.util.List;

public class LeaveBalancePresenter3 implements LeaveBalancePresenterContract {

    public ListPageView view;
    public Context context;
    public String asAtDate;

    public LeaveBalancePresenter3(ListPageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void loadAsAtDate() {
        // the as-at date is only served by the module from this version on
        if (AppConfigManager.Companion.getInstance().isVersionSupported(M18App.CH01_LEAVEESSP.getCode(), "6.017.010")) {
            ApiFacade.getLeaveBalanceAsAtDate().l(SchedulerProvider.applySchedulers())
                    .Z(this::handleAsAtDate, new ErrorConsumer() {
                        @Override
                        public void handleError(Throwable throwable) {
                            view.showToast(throwable.getMessage());
                        }
                    });
        } else {
            view.showText(getModel().getAsAtDate());
        }
    }

    private void handleAsAtDate(JSONObject result) throws Exception {
        JSONObject data = result.getJSONObject("data");
        asAtDate = data.getString("asAtDate");
        // The date is kept both here and in the model so later reads go through the model.
        setAsAtDate(asAtDate);
        view.showText(asAtDate);
    }

    @Override
    public void setAsAtDate(String date) {
        getModel().setAsAtDate(date);
    }

    @Override
    public void selectEntitlementType() {
        SelectionDialogParams params = new SelectionDialogParams(
                view.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_label_entitle_type), "mgtEsspEntitleType");
        List<EntitlementType> list = new ArrayList<>();
        // The dialog gets a new list, so changes to it leave the model's list alone until
        // onEntitlementTypesSelected stores the result.
        if (!CollectionUtil.isEmpty(getModel().getEntitlementTypes()) ) {
            list.addAll(getModel().getEntitlementTypes());
        }
        params.setSelectedList(list);
        view.showSelectionDialog(params);
    }

    @Override
    public void onEntitlementTypesSelected(EntitlementList entitlementList) {
        getModel().setEntitlementTypes(entitlementList.getEntitlements());
        view.clear();
    }

    @Override
    public String getEntitlementTypeText() {
        String name = getModel().getEntitlementTypeNames();
        // An empty name string means no types are chosen, so the "all" label is shown.
        return name.isEmpty() ? context.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_all) : name;
    }

    @Override
    public void setFilterFrom(String type) {
        getModel().setFilterFrom(type);
    }

    @Override
    public void setFilterTo(String type) {
        getModel().setFilterTo(type);
    }

    @Override
    public String getFilterFrom() {
        return getModel().getFilterFrom();
    }

    @Override
    public String getFilterTo() {
        return getModel().getFilterTo();
    }

    @Override
    public boolean isToggleOn() {
        return getModel().isToggleOn();
    }

    @Override
    public void setToggleOn(boolean on) {
        getModel().setToggleOn(on);
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadFields() {
        ApiFacade.getLeaveBalanceFields().l(RxSchedulerTransformer.schedulerNewThreadToMain())
                .Z(this::handleFields, new ErrorConsumer() {
                    @Override
                    public void handleError(Throwable throwable) {
                        // A failed load only clears the loaded flag; no message is shown to the
                        // user.
                        getModel().setFieldsLoaded(false);
                    }
                });
    }

    private void handleFields(JSONObject result) throws Exception {
        JSONArray array = result.getJSONArray("fields");
        List<LeaveBalanceFields> fields = SearchBean.parseArray(array, LeaveBalanceFields.class);
        view.getModel(LeaveBalanceModel.class).setFields(fields);

        // The key is written only when a field in the array matches the name the result gives;
        // otherwise the map keeps whatever entry it held before.
        for (int i = 0; i < array.size(); i++) {
            JSONObject field = array.getJSONObject(i);
            if (field.getString("fieldName").equals(result.getString("entDaysField"))) {
                getModel().getFieldMap().put("entDaysField", field.getString("fieldName"));
                break;
            }
        }

        for (int i = 0; i < array.size(); i++) {
            JSONObject field = array.getJSONObject(i);
            if (field.getString("fieldName").equals(result.getString("balanceField"))) {
                getModel().getFieldMap().put("balanceField", field.getString("fieldName"));
                break;
            }
        }
        // Fields are marked loaded and the toggle switched on only after the field map is filled,
        // and the view is cleared last so it redraws with the new field list.
        getModel().setFieldsLoaded(true);
        getModel().setToggleOn(true);
        view.clear();
    }

    @SuppressLint("checkResult")
    @Override
    public void loadAccessRight() {
        ApiFacade.hasAccessRight("mgtLeaveBalance")
                .O(this::checkAccessRight)
                .l(view.getLifecycleProvider().e())
                .l(SchedulerProvider.applySchedulers())
                .Z(this::handleAccessResult, new ErrorConsumer() {
                    @Override
                    public void handleError(Throwable throwable) {
                        view.onAccessChecked(false, throwable.getMessage());
                    }
                });
    }

    /**
     * A false answer is turned into an error so it reaches the error consumer, which reports
     * failure with this message; handleAccessResult therefore only ever sees true.
     */
    private Boolean checkAccessRight(Boolean hasAccess) throws Exception {
        if (!hasAccess) {
            throw new RxApiException(400, view.getString(com.zaldator.m18leaveessp.R.string.m18base_error_no_access_right));
        }
        return true;
    }

    private void handleAccessResult(Boolean isPass) throws Exception {
        view.onAccessChecked(isPass, "");
    }

    @Override
    public void retry() {
        view.onRetry();
    }

    /**
     * The model belongs to the view; each call fetches it again rather than caching it here.
     */
    public final LeaveBalanceModel getModel() {
        return view.getModel(LeaveBalanceModel.class);
    }
}
