/*
 * Presents a list of employee leave balances, with totals whose source fields come from a server
 * response. getCompanyName fetches field metadata and, through applyFields or its error fallback,
 * fills the activity config's label map and hasData flag. getLeaveTypeId and getLeaveTypeName then
 * read those to choose which value of each balance to add up. showEmptyState caches one date range
 * per entitlement type in the same config, and the view gets results through showBalanceInfo and
 * onLeaveBalanceSelected.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.EmpLeaveBalance;
import com.zaldator.m18leaveessp.model.LeaveBalanceFields;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import java.util.HashMap;
import java.util.List;

public class EmpLeaveBalanceListPresenter implements EmpLeaveBalanceListContract {

    public EmpLeaveBalanceListView view;
    @NonNull
    public List<EmpLeaveBalance> balances;

    public EmpLeaveBalanceListPresenter(EmpLeaveBalanceListView view,
                           @NonNull List<EmpLeaveBalance> balances) {
        this.view = view;
        this.balances = balances;
    }

    @Override
    public void restoreState(Bundle outState) {

    }

    @Override
    public String getEmployeeId() {
        // Returns the config's date format string, which showEmptyState passes as the second
        // argument of each entitlement-type request.
        return getConfig().getDateFormat();
    }

    /**
     * Sums entitlement values, skipping balances with unit "h" or marked excludeSum. With hasData
     * set, the value is read by the field name mapped to "entDaysField" from a JSON copy of the
     * balance, and balances lacking that field are skipped; otherwise getLeaveEnt is used. For
     * example, entitlements 10 and 5.5 plus an 8 in "h" give formatValue(15.5) followed by "/".
     */
    @Override
    public String getLeaveTypeId() {
        HashMap<String, String> labelMap = view.getActivityConfig(BalanceFieldSettings.class).getFieldLabels();
        double sum = 0.0;
        for (EmpLeaveBalance balance : getLeaveBalances()) {
            if ("h".equals(balance.getUom()) || balance.isExcludeSum()) {
                continue;
            }
            double balanceValue;
            if (view.getActivityConfig(BalanceFieldSettings.class).isHasData()) {
                JSONObject balanceJson = JSON.parseObject(JSON.toJSONString(balance));
                if (!labelMap.containsKey("entDaysField") || !balanceJson.containsKey(labelMap.get("entDaysField"))) {
                    continue;
                }
                balanceValue = balanceJson.getDouble(labelMap.get("entDaysField"));
            } else {
                balanceValue = balance.getLeaveEnt();
            }
            sum += balanceValue;
        }
        if (labelMap.containsKey("entDaysField")) {
            return getConfig().formatValue(sum) + "/";
        } else {
            return "";
        }
    }

    @Override
    public String getLeaveTypeName() {
        HashMap<String, String> labelMap = view.getActivityConfig(BalanceFieldSettings.class).getFieldLabels();
        double sum = 0.0;
        for (EmpLeaveBalance balance : getLeaveBalances()) {
            if ("h".equals(balance.getUom()) || balance.isExcludeSum()) {
                continue;
            }
            double balanceValue;
            if (view.getActivityConfig(BalanceFieldSettings.class).isHasData()) {
                JSONObject balanceJson = JSON.parseObject(JSON.toJSONString(balance));
                if (!labelMap.containsKey("balanceField") || !balanceJson.containsKey(labelMap.get("balanceField"))) {
                    continue;
                }
                balanceValue = balanceJson.getDouble(labelMap.get("balanceField"));
            } else {
                balanceValue = balance.getBalAppDays();
            }
            sum += balanceValue;
        }
        if (labelMap.containsKey("balanceField")) {
            return getConfig().formatValue(sum);
        } else {
            return "";
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void showEmptyState() {
        // Starts one request per balance and binds each to the view's lifecycle, delivering
        // results on the main thread; results and errors are both dropped, so the cache write in
        // cacheDateRange is the only effect.
        for (EmpLeaveBalance balance : balances) {
            ApiFacade.fetchEntitleTypes(balance.getEntitleTypeId(), getEmployeeId())
                    .map(it -> cacheDateRange(balance, it))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(EmpLeaveBalanceListPresenter::onDateRangeLoaded, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable it) {

                        }
                    });
        }
    }

    public static void onDateRangeLoaded(Boolean ignored) throws Exception { }

    // Caches the first date range returned for the entitlement type as a JSON string
    private Boolean cacheDateRange(EmpLeaveBalance balance, JSONObject it) throws Exception {
        JSONArray range = it.getJSONArray("data");
        // A null or empty data array leaves the map unchanged, and any ranges after the first are
        // ignored.
        if (range != null && !range.isEmpty()) {
            JSONObject object = range.getJSONObject(0);
            JSONObject dateRange = new JSONObject();
            dateRange.put("dateFrom", object.getString("dateFrom"));
            dateRange.put("dateTo", object.getString("dateTo"));
            getConfig().getIdNameMap().put(balance.getEntitleTypeId(), dateRange.toJSONString());
        }
        return true;
    }

    @Override
    public void setLeaveYear(int position) {
        // Positions at or past the end of the list are ignored.
        if (getLeaveBalances().size() > position) {
            view.onLeaveBalanceSelected(balances.get(position));
        }
    }

    @Override
    public BalanceFieldSettings getConfig() {
        // Looked up from the view on every call, so all methods share the same activity-level
        // settings object.
        return view.getActivityConfig(BalanceFieldSettings.class);
    }

    @SuppressLint("CheckResult")
    @Override
    public String getCompanyName() {
        // The fetch is asynchronous and null is returned at once; labels arrive later through
        // applyFields or the error callback.
        ApiFacade.fetchUnitRecords().compose(RxSchedulerTransformer.schedulerNewThreadToMain()).subscribe(
                jsonObject -> applyFields(jsonObject), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable it) {
                        // Without metadata, totals fall back to the leaveEnt and balApvDays
                        // properties of each balance, with an empty heading.
                        getConfig().getFieldLabels().put("entDaysField", "leaveEnt");
                        getConfig().getFieldLabels().put("balanceField", "balApvDays");
                        view.showBalanceInfo("");
                        getConfig().setHasData(false);
                    }
                });
        return null;
    }

    private void applyFields(JSONObject jsonObject) throws Exception {
        // Cleared first so that a field missing from this response leaves its key absent, which
        // makes the matching total return an empty string.
        getConfig().getFieldLabels().clear();
        JSONArray fields = jsonObject.getJSONArray("fields");
        StringBuilder label = new StringBuilder();
        List<LeaveBalanceFields> records = SearchBean.parseArray(fields, LeaveBalanceFields.class);
        view.getActivityConfig(BalanceFieldSettings.class).setBalanceFields(records);
        // Takes the first field whose name equals the response's entDaysField, records it and
        // appends its label in the current language; unknown language codes add nothing.
        for (int i = 0; i < fields.size(); i++) {
            JSONObject object = fields.getJSONObject(i);
            if (!object.getString("fieldName").equals(jsonObject.getString("entDaysField"))) {
                continue;
            }
            getConfig().getFieldLabels().put("entDaysField", object.getString("fieldName"));
            if (!label.toString().isEmpty()) {
                label.append("/");
            }
            switch (LocaleUtil.getLanguageCode()) {
                case "en":
                    label.append(object.getString("messEn"));
                    break;
                case "zh-CN":
                    label.append(object.getString("messSc"));
                    break;
                case "zh-TW":
                    label.append(object.getString("messTc"));
                    break;
                default:
                    label.append("");
                    break;
            }
            break;
        }
        // Same lookup for balanceField, so the heading reads entitlement label, slash, balance
        // label, e.g. "A/B" when only one of them matches it is just that label.
        for (int i = 0; i < fields.size(); i++) {
            JSONObject object = fields.getJSONObject(i);
            if (!object.getString("fieldName").equals(jsonObject.getString("balanceField"))) {
                continue;
            }
            getConfig().getFieldLabels().put("balanceField", object.getString("fieldName"));
            if (!label.toString().isEmpty()) {
                label.append("/");
            }
            switch (LocaleUtil.getLanguageCode()) {
                case "en":
                    label.append(object.getString("messEn"));
                    break;
                case "zh-CN":
                    label.append(object.getString("messSc"));
                    break;
                case "zh-TW":
                    label.append(object.getString("messTc"));
                    break;
                default:
                    label.append("");
                    break;
            }
            break;
        }
        getConfig().setHasData(true);
        view.showBalanceInfo(label.toString());
    }

    @Override
    public List<EmpLeaveBalance> getLeaveBalances() {
        return balances;
    }
}
