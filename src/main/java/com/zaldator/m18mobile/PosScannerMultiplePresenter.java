/*
 * Sends scanned data to a linked till and ends that link through TransactionApi. Both calls run on
 * the io scheduler and report back to the ConnectableView on the main thread. Both calls identify
 * the link by the sessionToken given at construction.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONArray;

/**
 * Presenter of the POS multiple scanner: sends the scanned products to the linked till
 * (TransactionApi.sendScanData) and ends the link (TransactionApi.disconnectDevice).
 */
public class PosScannerMultiplePresenter implements LeaveBalanceView {

    public ConnectableView view;
    public String sessionToken;

    public PosScannerMultiplePresenter(ConnectableView view, String sessionToken) {
        this.view = view;
        this.sessionToken = sessionToken;
    }

    @Override
    @SuppressLint("CheckResult")
    public void showLeaveBalances(JSONArray leaveBalances) {
        // The leaveBalances array is sent as the scan data. Success enables retry on the view and
        // any error disables it.
        TransactionApi.sendScanData(sessionToken, leaveBalances)
                .compose(SchedulerProvider.ioToMain())
                .subscribe(json -> view.setRetryEnabled(true), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.setRetryEnabled(false);
                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void disconnect() {
        TransactionApi.disconnectDevice(sessionToken)
                .compose(SchedulerProvider.ioToMain())
                .doFinally(() -> {
                    PreferenceHelper.setSavedToken(AppUtils.getAppContext(), "");
                    view.disconnect();
                })
                .subscribe(json -> {
                }, new ErrorConsumer() {
                });
    }
}
