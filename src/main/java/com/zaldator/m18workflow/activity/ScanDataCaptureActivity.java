/*
 * Scans a code with the camera and returns its text to the caller. The camera runs only between
 * onResume and onPause. The first decode with non-empty text is returned under the qrCode extra
 * with RESULT_OK, and then the activity finishes.
 */
package com.zaldator.m18workflow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.zxing.Result;
import com.zaldator.m18base.base.m18.M18Activity;
import com.zaldator.m18workflow.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanDataCaptureActivity extends M18Activity {

    @BindView(R.id.scanner_view)
    public ZXingScannerView mScannerView;

    @Override
    public int onBindLayoutID() {
        return R.layout.m18workflow_activity_qr_scanner;
    }

    @Override
    public void bindConfig() {

    }

    @Override
    public void initData(Bundle bundle) {

    }

    @Override
    public void initView() {

    }

    @OnClick(R.id.iv_back)
    public void onClickBack() {
        onBackPressedSupport();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is stopped on every pause, which pairs with the restart in onResume.
        mScannerView.stopCameraPreview();
        mScannerView.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is registered again on every resume, before the camera starts.
        mScannerView.setResultHandler(this::handleResults);
        mScannerView.startCamera();
    }

    /**
     * A null result, or one whose text is empty, returns without setting a result, so the activity
     * stays open and the caller receives nothing.
     */
    public void handleResults(Result rawResult) {
        if (null == rawResult) {
            return;
        }
        String result = rawResult.getText();
        if (!TextUtils.isEmpty(result)) {
            Intent intent = new Intent();
            intent.putExtra("qrCode", result);
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
