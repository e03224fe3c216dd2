/*
 * Camera scanner screen that sends every decoded frame to the presenter's onScanFailed, with
 * retries throttled and capped. onResume asks for the camera permission and queues a start. Each
 * onScanRetry raises retryCount, then either queues a preview resume one second later or, at the
 * limit, stops the camera and releases the back press. onScanFinished applies the same limit
 * without counting. All camera starts and resumes go through the main-thread handler, so onPause
 * and onDestroy can cancel them.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18mobile.ScanResultView;
import com.zaldator.m18mobile.ScanView;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

/**
 * Camera scanner screen. It counts retries against the activity's WmsDataCaptureConfig scan retry
 * limit, and once the limit is reached it calls f on the scanner and allowsBackPress.
 */
public class WmsScannerFragment extends MediaPickerFragment implements ScanView {

    public ScanResultView presenter;
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_scanner)
    public ZXingScannerView viewScanner;
    @BindView(R.id.group_scanner)
    public ConstraintLayout groupScanner;
    /**
     * Counts retries for the lifetime of this instance. Nothing here resets it, so retries made
     * before a pause still count toward the limit.
     */
    public int retryCount = 0;
    public final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                viewScanner.resumeCameraPreview(presenter::onScanFailed);
            }else if(msg.what == 2){
                viewScanner.setResultHandler(presenter::onScanFailed);
                viewScanner.startCamera();
            }
        }
    };

    private void onBackClick(View view) {
        // Only the preview is stopped here; onPause is where stopCamera is called.
        viewScanner.stopCameraPreview();
        allowsBackPress();
    }

    @Override
    public void onScanResult(String text, int index) {

    }

    @Override
    public void onScanRetry() {
        retryCount ++;
        // Example with scanNum 3: retries one and two each resume the preview after 1000 ms, and
        // the third stops the camera. A scanNum of 0 or less stops the camera on the first retry.
        if(retryCount >= getActivityConfig(WmsDataCaptureConfig.class).getScanNum()) {
            viewScanner.stopCamera();
            allowsBackPress();
        }else if(!handler.hasMessages(1)){
            handler.sendEmptyMessageDelayed(1, 1000);
        }
    }

    @Override
    public void onScanFinished() {
        // Uses the current count without adding to it, and resumes the preview at once rather than
        // after a delay.
        if(retryCount >= getActivityConfig(WmsDataCaptureConfig.class).getScanNum()) {
            viewScanner.stopCamera();
            allowsBackPress();
        }else if(!handler.hasMessages(1)){
            handler.sendEmptyMessage(1);
        }
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_wms_scanner;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
    }

    public void setPresenter(ScanResultView scanResultView) {
        this.presenter = scanResultView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        try {
            viewScanner.stopCamera();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clears both a pending resume and a pending start, so neither can touch the camera after
        // it is stopped below.
        handler.removeCallbacksAndMessages(null);
        viewScanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();

        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(@NonNull List<String> permissions) {
                if(!handler.hasMessages(2)) {
                    Message msgp = new Message();
                    msgp.what = 2;
                    handler.sendMessageDelayed(msgp, 150);
                }
            }

            @Override
            public void onDenied(@NonNull List<String> permissions) {
                showSnackBarRes(R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
