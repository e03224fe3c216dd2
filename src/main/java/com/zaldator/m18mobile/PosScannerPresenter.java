package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.google.zxing.Result;

/**
 * Presenter of the POS scanner: the scanned till code links this phone to the till
 * (TransactionApi.connectDevice); on success the code is kept as the device's ref code, which the
 * multiple scanner and the logout's disconnect read.
 */
public class PosScannerPresenter implements QrScanView {

    public IPosScannerView view;
    public String scanText = "";

    public PosScannerPresenter(IPosScannerView view) {
        this.view = view;
    }

    @Override
    @SuppressLint("CheckResult")
    public void onScanResult(Result result) {
        scanText = result.getText();
        TransactionApi.connectDevice(scanText)
                .compose(SchedulerProvider.ioToMain())
                .subscribe(json -> {
                    PreferenceHelper.setSavedToken(AppUtils.getAppContext(), scanText);
                    view.showConnectionResult(true);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showConnectionResult(false);
                    }
                });
    }

    @Override
    public String getScanText() {
        return scanText;
    }
}
