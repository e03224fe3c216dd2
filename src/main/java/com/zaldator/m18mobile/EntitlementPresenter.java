/*
 * Drives the leave-balance screen. It loads screen settings, the as-at date and access rights,
 * then fetches leave balances for the chosen entitlement types and passes the results to
 * EmpLeaveBalanceView. The date and the initialized and has-data flags live in a
 * BalanceFieldSettings object that getConfig asks the view for on every call, so that state is
 * shared with the activity rather than held here. Loading balances takes two requests:
 * loadEntitlements asks for the as-at balances, and only when that list is non-empty does
 * onEntitlementsLoaded ask for a second list. Both lists then go to showLeaveBalances. Each
 * request chain passes through the view's lifecycle transformer and a scheduler transformer before
 * subscribing.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.EmpLeaveBalance;
import com.zaldator.m18leaveessp.model.EntitlementType;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;

import java.net.HttpURLConnection;

import io.reactivex.disposables.Disposable;
import java.util.ArrayList;
import java.util.List;

public class EntitlementPresenter implements EmpLeaveBalancePresenter {

    public EmpLeaveBalanceView view;
    /**
     * The selected entitlement types. The list starts empty, which joinTypeKeys turns into "" and
     * getEntitlementTypeText shows as the "all" label. setEntitlementTypes replaces it and may
     * store null; the join methods and openEntitlementTypeSelection check for that.
     */
    public List<EntitlementType> entitlementTypes = new ArrayList<>();
    /**
     * Holds the last date loadAsAtDate produced. Requests do not read this field: they read
     * getConfig().getDateFormat(), which setAsAtDate writes.
     */
    public String asAtDate;

    public EntitlementPresenter(EmpLeaveBalanceView view) {
        this.view = view;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadSettings() {
        // The response body is never read, and success only sets both config flags. On failure
        // has-data is cleared but the initialized flag keeps its old value. The view is refreshed
        // either way.
        ApiFacade.fetchUnitRecords()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .subscribe(this::onInitSuccess, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        getConfig().setHasData(false);
                        view.refreshData();
                    }
                });
    }

    @Override
    public boolean isSettingLoaded() {
        // Kept in the shared config, not in the presenter. Both balance requests send this flag.
        return getConfig().isInitialized();
    }

    @Override
    public void setSettingLoaded(boolean initialized) {
        getConfig().setInitialized(initialized);
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @SuppressLint("CheckResult")
    @Override
    public void loadAsAtDate() {
        // The date is fetched from the server only when checkAppVersion passes for the leave
        // module code and the fixed version string. Otherwise the date already stored in the
        // config is pushed to the view again through setAsAtDate.
        if (M18CoreService.getInstance().checkAppVersion(M18App.CH01_LEAVEESSP.getCode(), "6.017.010")) {
            ApiFacade.fetchListRecords()
                    .compose(Schedulers2.ioToMain())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .subscribe(this::onAsAtDateLoaded, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable t) {
                            view.showToastText(t.getMessage());
                            // On this path only the field is reset to the stored date. Neither the
                            // config nor the view is touched.
                            asAtDate = getConfig().getDateFormat();
                        }
                    });
        } else {
            asAtDate = getConfig().getDateFormat();
            setAsAtDate(asAtDate);
        }
    }

    @Override
    public void setEntitlementTypes(EntitlementList entitlementList) {
        // A null list may be stored here, since every reader of the field checks for null.
        this.entitlementTypes = entitlementList.getEntitlements();
        view.refreshData();
    }

    @Override
    public void openEntitlementTypeSelection() {
        SelectionDialogParams params = new SelectionDialogParams(view.getString(R.string.m18leaveessp_label_entitle_type), "empEsspEntitleType");

        // The dialog gets a separate list, pre-filled with the current choice. An empty or null
        // selection gives it an empty list.
        List<EntitlementType> selected = new ArrayList<>();
        if (!CollectionUtils.isEmpty(entitlementTypes)) {
            selected.addAll(this.entitlementTypes);
        }
        params.setSelected(selected);
        view.openSearch(params);
    }

    @Override
    public void loadData() {
        loadEntitlements();
    }

    @Override
    public void setAsAtDate(String date) {
        // The config is written first because later requests read the date from there, not from
        // asAtDate.
        getConfig().setDateFormat(date);
        view.showAsAtDate(date);
    }

    private void onInitSuccess(JSONObject rsp) throws Exception {
        getConfig().setHasData(true);
        getConfig().setInitialized(true);

        view.refreshData();
    }

    private void onAsAtDateLoaded(JSONObject rsp) throws Exception {
        // Expects {data: {asAtDate: ...}}. If "data" is missing, getJSONObject returns null and
        // the next call throws; RxJava routes that to the ErrorConsumer.
        JSONObject dataJO = rsp.getJSONObject("data");
        this.asAtDate = dataJO.getString("asAtDate");

        setAsAtDate(asAtDate);
    }

    @SuppressLint("checkResult")
    public final void loadEntitlements() {
        // The key string is computed once and captured, so the second request in
        // onEntitlementsLoaded uses the same selection even if entitlementTypes changes in
        // between. For example, key ids 5 and 9 give "5,9", and no types give "".
        final String entitlementsStr = joinTypeKeys();

        // The loading indicator is shown on subscribe and hidden in doOnNext or doOnError and
        // again in doFinally. hideLoading can therefore run twice for one request.
        ApiFacade.fetchEntitlementsAsAt(entitlementsStr, getConfig().getDateFormat(), isSettingLoaded())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(this::onPageLoading)
                .doOnNext(this::onPageSuccess)
                .doOnError(this::onPageFailure)
                .doFinally(view::hideLoading)
                .subscribe(rsp -> onEntitlementsLoaded(entitlementsStr, rsp),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable t) {
                                view.showToastText(t.getMessage());
                            }
                        });
    }

    private void onPageLoading(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onPageSuccess(JSONObject rsp) throws Exception {
        view.hideLoading();
    }

    private void onPageFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onEntitlementsLoaded(final String entitlementsStr, JSONObject rsp) throws Exception {
        // Expects {data: [...]}. The array is re-serialized and parsed into EmpLeaveBalance
        // objects. An empty result shows the empty state and skips the second request.
        JSONArray data = rsp.getJSONArray("data");
        final List<EmpLeaveBalance> empLeaveBalances = JSON.parseArray(data.toJSONString(), EmpLeaveBalance.class);

        if (CollectionUtils.isEmpty(empLeaveBalances)) {
            this.view.showEmptyState();
            return;
        }

        // The second request passes 0L plus the same keys, stored date and initialized flag. Its
        // result is paired with the first list.
        ApiFacade.fetchEntitlements(0L, entitlementsStr, getConfig().getDateFormat(), isSettingLoaded())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(this::onLoadingStarted)
                .doOnNext(this::onNextSuccess)
                .doOnError(this::onNextFailure)
                .doFinally(view::hideLoading)
                .subscribe(rsp1 -> onBalancesLoaded(empLeaveBalances, rsp1),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable t) {
                                // If the second request fails, the first list is still shown,
                                // paired with an empty list, before the error toast.
                                view.showLeaveBalances(empLeaveBalances, new ArrayList<>());
                                view.showToastText(t.getMessage());
                            }
                        });

    }

    private void onLoadingStarted(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onNextSuccess(JSONObject rsp) throws Exception {
        view.hideLoading();
    }

    private void onNextFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * empLeaveBalances is the first request's list and balances is the second's. They reach
     * showLeaveBalances in that order.
     */
    private void onBalancesLoaded(final List<EmpLeaveBalance> empLeaveBalances, JSONObject rsp) throws Exception {
        JSONArray data = rsp.getJSONArray("data");
        List<EmpLeaveBalance> balances = JSON.parseArray(data.toJSONString(), EmpLeaveBalance.class);

        if (CollectionUtils.isEmpty(empLeaveBalances)) {
            this.view.showEmptyState();
            return;
        }

        this.view.showLeaveBalances(empLeaveBalances, balances);
    }

    @SuppressLint("checkResult")
    @Override
    public void verifyAccess() {
        // A false answer is turned into an RxApiException with status 400 and the no-access
        // message. A denial thus takes the same error path as a network failure and ends as
        // showAccessResult(false, message).
        ApiFacade.checkMenuAccess("myLeaveBalance")
                .map(this::checkAccessRight)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::onAccessChecked,
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable e) {
                                view.showAccessResult(false, e.getMessage());
                            }
                        }
                );
    }

    private Boolean checkAccessRight(Boolean isAllow) throws Exception {
        if (!isAllow) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
                    view.getString(R.string.m18base_error_no_access_right));
        }
        return Boolean.TRUE;
    }

    private void onAccessChecked(Boolean isAllow) throws Exception {
        // Reached only when checkAccessRight returned TRUE, so access is granted here.
        view.showAccessResult(true, "");
    }

    /**
     * The first key is appended bare and each later one after a comma, so there is never a leading
     * comma. For example, key ids 3, 7 and 12 give "3,7,12".
     */
    public final String joinTypeKeys() {
        StringBuffer sb = new StringBuffer();
        if (this.entitlementTypes != null) {
            for (EntitlementType t : entitlementTypes) {
                if (sb.length() == 0) {
                    sb.append(t.getKeyId());
                    continue;
                }
                sb.append(",");
                sb.append(t.getKeyId());

            }
        }
        return sb.toString();
    }

    /**
     * Joins like joinTypeKeys but uses descriptions, falling back to the st code when a
     * description is null or empty. For example, descs "Annual" and "" with st code "SL" give
     * "Annual,SL".
     */
    public final String joinTypeDescs() {
        StringBuffer sb = new StringBuffer();
        if (this.entitlementTypes != null) {
            for (EntitlementType t : entitlementTypes) {
                String desc = t.getDesc();
                if (TextUtils.isEmpty(desc)) {
                    desc = t.getStCode();
                }

                if (!TextUtils.isEmpty(sb)) {
                    sb.append(",");
                }

                sb.append(desc);
            }
        }

        return sb.toString();
    }

    @Override
    public String getEntitlementTypeText() {
        // An empty join, from no types or a null list, is shown as the localized "all" label.
        String typeCodes = joinTypeDescs();
        if (typeCodes.isEmpty()) {
            typeCodes = view.getString(R.string.m18leaveessp_all);
        }
        return typeCodes;
    }

    public final BalanceFieldSettings getConfig(){
        // Asks the view on each call; the presenter caches nothing.
        return view.getActivityConfig(BalanceFieldSettings.class);
    }
}
