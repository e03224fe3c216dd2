/*
 * Drives a picking list screen whose state lives in the PickingState taken from the view's
 * activity config on every call. loadData checks access to the picking module by querying its
 * transactions. showPickingItem stores the chosen lookup's beId and loads that record's detail to
 * set the finished flag. clearPicking queries unscanned items for the selected ids and key and
 * replaces the picking data list. refreshPicking opens a location lookup. Every request passes
 * through the lifecycle transformer and the UI scheduler before it is subscribed.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.Iterator;
import java.util.List;

public class PickingListPresenter implements PickingView3 {

    public MessageView5 view;

    public PickingListPresenter(MessageView5 view) {
        this.view = view;
    }

    public static MessageView5 getView(PickingListPresenter presenter) {
        return presenter.view;
    }

    @Override
    public void restoreState(Bundle savedState) {

    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        // Fails through checkModuleAccess when no usable module setting comes back. The error then
        // reaches onLoadFinished(false, ...).
        BarCodeService.queryTransactionsByType(null, getModuleCode())
                .map(this::checkModuleAccess)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getUiScheduler())
                .subscribe(this::onAccessChecked, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        PickingListPresenter.getView(PickingListPresenter.this).onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    @Override
    public void setSubmitEnabled(boolean autoSubmit) {
        // Stored as autoCommit; clearPicking later passes it as the third query argument.
        getPickingModel().setAutoCommit(autoSubmit);
    }

    @SuppressLint("checkResult")
    @Override
    public void clearPicking() {
        // The loading indicator is shown at subscription with its disposable. hideLoading is
        // called from doOnNext or doOnError and again from doFinally, so it runs twice per
        // request. On success the data replaces the picking list, and on error the message is
        // shown.
        BarCodeService.queryUnscannedItems(getPickingModel().getSelectedIds(), getPickingModel().getKeyId(), getPickingModel().isAutoCommit())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getUiScheduler())
                .doOnSubscribe(this::onDataResult)
                .doFinally(view::hideLoading)
                .doOnNext(this::refreshOnSuccess)
                .doOnError(this::refreshOnError)
                .subscribe(this::loadPickingData, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        PickingListPresenter.getView(PickingListPresenter.this).showMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public void refreshPicking() {
        // A location lookup on the field "lsppickt.locId", limited to the selected ids; the result
        // comes back through the view's request handling, not through this method.
        ApprovedLocLookup field = new ApprovedLocLookup(view.getString(R.string.m18erptrdg_label_location), "lsppickt.locId", getPickingModel().getSelectedIds());
        this.view.handleRequest(field);
    }

    @SuppressLint("CheckResult")
    @Override
    public void showPickingItem(LookupEvent2 event) {
        // beId is turned into a string and parsed; a missing key gives "null", which
        // Long.parseLong rejects with NumberFormatException before any request is sent.
        getPickingModel().setPickingId(
                Long.parseLong(
                        String.valueOf(event.getResult()
                                .getKeyValueMap()
                                .get("beId")))
        );
        getPickingModel().setLookupResult(event.getResult());
        // Failures of the detail query are reported through showMessage, and the finished flag
        // keeps its previous value.
        BarCodeService.queryRecordDetail(getPickingModel().getPickingId())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getUiScheduler())
                .subscribe(this::applyLotnoSetting, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        PickingListPresenter.getView(PickingListPresenter.this).showMessage(throwable.getMessage());
                    }
                });
    }

    @Override
    public List<PickingData> getPickingData() {
        return getPickingModel().getPickingDataList();
    }

    @Override
    public String getPickingTitle() {
        String desc = getPickingModel().getStDesc();
        String no = getPickingModel().getStCode();
        // Combines the description and the code through appendParenthesized.
        return AmountFormatter.appendParenthesized(desc, no);
    }

    public PickingState getPickingModel() {
        return this.view.getActivityConfig(PickingState.class);
    }

    public final String getModuleCode() {
        return QtyMath.getModuleCode(ModuleNode.PICKING_LIST);
    }

    /**
     * Settings that carry a non-empty access message are removed, and the last such message
     * becomes the error text. If none remain, an HTTP 400 error is thrown with that text or with
     * the generic no-access string. Example: two settings, one with message "X", leave one setting
     * and return true; a single setting with "X" leaves none, so "X" is thrown.
     */
    private Boolean checkModuleAccess(JSONObject data) throws Exception {
        JSONObject resultO = JSON.parseObject(data.toJSONString());
        JSONArray dataA = resultO.getJSONArray("data");
        // A response without a "data" array fails here with a NullPointerException, which also
        // ends in onLoadFinished(false, ...).
        List<ModuleSetting> settings = JSON.parseArray(dataA.toString(), ModuleSetting.class);
        String message = view.getString(R.string.m18base_error_no_access_right);
        if (!CollectionUtils.isEmpty(settings)) {
            Iterator<ModuleSetting> iterator = settings.iterator();
            while (iterator.hasNext()) {
                ModuleSetting setting = iterator.next();
                if (!TextUtils.isEmpty(setting.getAccessMessage())) {
                    message = setting.getAccessMessage();
                    iterator.remove();
                }
            }
        }
        if (CollectionUtils.isEmpty(settings)) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, message);
        } else {
            return true;
        }
    }

    private void onAccessChecked(Boolean result) throws Exception {
        view.onLoadFinished(true, "");
    }

    private void applyLotnoSetting(JSONObject result) throws Exception {
        // Sets the finished flag from the detail's useLotnoTable value.
        getPickingModel().setFinished(result.getBoolean("useLotnoTable"));
    }


    private void onDataResult(io.reactivex.disposables.Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void refreshOnSuccess(JSONObject result) throws Exception {
        view.hideLoading();
    }

    private void refreshOnError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void loadPickingData(JSONObject result) throws Exception {
        JSONArray dataA = result.getJSONArray("data");
        // Replaces the list wholesale; dismissMessage then clears any earlier message set by
        // showMessage.
        List<PickingData> pickingList = JSON.parseArray(dataA.toString(), PickingData.class);
        getPickingModel().setPickingDataList(pickingList);
        view.dismissMessage();
    }

}
