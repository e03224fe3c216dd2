/*
 * Drives a leave balance list screen. It fetches the as-at date, the balance field setup and the
 * menu access check through Rx calls whose results arrive on the main thread. Results go into the
 * activity's ManLeaveBalanceConfig, which getModel looks up from the view on every call. That
 * config is the shared state: filters, toggle, entitlement types, date and field map live there,
 * not in the presenter. After fields load or entitlement types change, view.clear() is called so
 * the list is rebuilt from the updated config.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.config.ManLeaveBalanceConfig;
import com.zaldator.m18leaveessp.model.EntitlementType;
import com.zaldator.m18leaveessp.model.LeaveBalanceFields;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.List;

public class LeaveBalancePresenter3 implements LeaveBalancePresenterContract {

    public ListPageView view;
    public Context context;
    /**
     * Last as-at date received from the server; only handleAsAtDate sets it, so it stays null
     * whenever the version check sends loadAsAtDate down the else branch.
     */
    public String asAtDate;

    public LeaveBalancePresenter3(ListPageView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    @SuppressLint("CheckResult")
    public void loadAsAtDate() {
        // the as-at date is only served by the module from this version on
        if (M18CoreService.getInstance().checkAppVersion(M18App.CH01_LEAVEESSP.getCode(), "6.017.010")) {
            ApiFacade.getInstance().getCurrentApi().getMgtLeaveBalanceDefDate()
                    .flatMap(LongRequestClient::checkLongRequest).map(ApiFacade::parseOrderedJsonR).compose(Schedulers2.ioToMain())
                    .subscribe(this::handleAsAtDate, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            view.showToastText(throwable.getMessage());
                        }
                    });
        } else {
            // Here no request is made, and the view shows whatever date the config already holds.
            view.showText(getModel().getDateFormat());
        }
    }

    /**
     * Expects a response shaped like {"data":{"asAtDate":...}}; the date is kept both in this
     * field and in the config, where the other methods read it.
     */
    private void handleAsAtDate(JSONObject result) throws Exception {
        JSONObject data = result.getJSONObject("data");
        asAtDate = data.getString("asAtDate");
        setAsAtDate(asAtDate);
        view.showText(asAtDate);
    }

    @Override
    public void setAsAtDate(String date) {
        getModel().setDateFormat(date);
    }

    @Override
    public void selectEntitlementType() {
        SelectionDialogParams params = new SelectionDialogParams(
                view.getString(com.zaldator.m18leaveessp.R.string.m18leaveessp_label_entitle_type), "mgtEsspEntitleType");
        // A fresh list is passed even when the config holds no types, so the dialog gets an empty
        // selection rather than nothing.
        List<EntitlementType> list = new ArrayList<>();
        if (!CollectionUtils.isEmpty(getModel().getEntitlementTypes()) ) {
            list.addAll(getModel().getEntitlementTypes());
        }
        params.setSelected(list);
        // The view must be a Fragment here, or the cast throws.
        params.show((androidx.fragment.app.Fragment) view);
    }

    @Override
    public void onEntitlementTypesSelected(EntitlementList entitlementList) {
        getModel().setEntitlementTypes(entitlementList.getEntitlements());
        // Clearing the list makes it reload under the new entitlement filter.
        view.clear();
    }

    @Override
    public String getEntitlementTypeText() {
        String name = getModel().getEntitlementDescs();
        // An empty description means no type was chosen, shown as the "all" label.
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
        ApiFacade.fetchListN().compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .subscribe(this::handleFields, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // On failure only the loaded flag is reset; the list is not cleared.
                        getModel().setFieldsLoaded(false);
                    }
                });
    }

    private void handleFields(JSONObject result) throws Exception {
        JSONArray array = result.getJSONArray("fields");
        List<LeaveBalanceFields> fields = SearchBean.parseArray(array, LeaveBalanceFields.class);
        // Stores the parsed fields in the same config that getModel returns.
        view.getActivityConfig(ManLeaveBalanceConfig.class).setLeaveBalanceFields(fields);

        // Puts entDaysField into the field map only if the name the response gives also appears in
        // the fields array; with no match the entry keeps any earlier value. For example,
        // entDaysField "a" with fields named "a" and "b" stores "a".
        for (int i = 0; i < array.size(); i++) {
            JSONObject field = array.getJSONObject(i);
            if (field.getString("fieldName").equals(result.getString("entDaysField"))) {
                getModel().getFieldMap().put("entDaysField", field.getString("fieldName"));
                break;
            }
        }

        // Same lookup for balanceField; the two searches are independent, so one can match while
        // the other does not.
        for (int i = 0; i < array.size(); i++) {
            JSONObject field = array.getJSONObject(i);
            if (field.getString("fieldName").equals(result.getString("balanceField"))) {
                getModel().getFieldMap().put("balanceField", field.getString("fieldName"));
                break;
            }
        }
        // The flags are set only after the map is filled, and then the list is cleared so it is
        // rebuilt with these fields.
        getModel().setFieldsLoaded(true);
        getModel().setToggleOn(true);
        view.clear();
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        ApiFacade.checkMenuAccess("mgtLeaveBalance")
                .map(this::checkAccessRight)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::handleAccessResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    private Boolean checkAccessRight(Boolean hasAccess) throws Exception {
        if (!hasAccess) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(com.zaldator.m18leaveessp.R.string.m18base_error_no_access_right));
        }
        return true;
    }

    private void handleAccessResult(Boolean isPass) throws Exception {
        // This runs only when access was granted, so isPass is always true here.
        view.onLoadFinished(isPass, "");
    }

    /** Loads the balance field setup once; the form is redrawn when it arrives. */
    @Override
    public void reset() {
        // In manager mode no field setup request is made.
        if (!getModel().isManagerMode()) {
            loadFields();
        }
    }

    @Override
    public void retry() {
        view.onRetry();
    }

    public final ManLeaveBalanceConfig getModel() {
        return view.getActivityConfig(ManLeaveBalanceConfig.class);
    }
}
