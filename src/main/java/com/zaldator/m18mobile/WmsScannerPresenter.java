package com.zaldator.m18mobile;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.zxing.Result;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;

/**
 * Presenter of the WMS scanner screens. A code read by the continuous (PDA) scanner goes to the
 * capture screen as a WmsPresenterEvent; a code read by the input scanner goes back to the screen,
 * which hands it to the field that asked (its "wmsScanNum" argument).
 */
public class WmsScannerPresenter implements ScanResultView {
    public final ScanView view;

    public WmsScannerPresenter(ScanView view) {
        this.view = view;
    }

    @Override
    public void onScanSuccess(Result result) {
        onScanFailed(result);
    }

    @Override
    public void onScanFailed(Result result) {
        if (result == null || TextUtils.isEmpty(result.getText())) {
            view.onScanRetry();
            return;
        }
        EventBus.getDefault().post(new WmsPresenterEvent(Collections.singletonList(result.getText())));
        view.onScanFinished();
    }

    @Override
    public void onScanPreview(Result scanResult) {
        if (scanResult == null || TextUtils.isEmpty(scanResult.getText())) {
            view.onScanRetry();
            return;
        }
        Bundle arguments = view.getArguments();
        view.onScanResult(scanResult.getText(), arguments == null ? 0 : arguments.getInt("wmsScanNum"));
    }
}
