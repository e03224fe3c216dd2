/*
 * Hosts a ZXing barcode camera that passes each decoded code to the presenter and closes after a
 * configured number of scans. On resume it asks for camera permission. Once granted, it posts
 * message 2 with a 150 ms delay, and the main-looper handler then attaches
 * presenter::onScanSuccess and starts the camera. The presenter reports back through
 * onScanFinished or onScanRetry. Those either post message 1 to resume the preview, or stop the
 * camera and go back once scanCount reaches the scan number in WmsDataCaptureConfig. Pause and
 * destroy drop pending messages and stop the camera.
 */
package com.zaldator.m18erptrdg.fragment;

import android.Manifest;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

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

public class BasicWmsScannerFragment extends MediaPickerFragment implements ScanView {

    @BindView(R.id.group_scanner)
    public ConstraintLayout groupScanner;

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_scanner)
    public ZXingScannerView viewScanner;
    /**
     * Must be set before either handler message runs, because the presenter::onScanSuccess
     * references in messageHandler are evaluated at that moment and throw on a null presenter.
     */
    public ScanResultView presenter;
    /**
     * Completed scans, compared with the configured scan number; nothing in this class resets it,
     * so the count carries over across pause and resume of the same instance.
     */
    public int scanCount = 0;

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
    }

    public void setPresenter(ScanResultView presenter) {
        this.presenter = presenter;
    }

    private void onBackClick(View view) {
        // The camera is stopped before leaving so the preview does not keep running once the
        // screen is gone.
        viewScanner.stopCamera();
        allowsBackPress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the queue keeps a delayed start or resume message from touching the scanner
        // after the fragment is destroyed.
        messageHandler.removeCallbacksAndMessages(null);
        // An exception from stopCamera is swallowed, so it cannot escape onDestroy after
        // super.onDestroy has already run.
        try {
            viewScanner.stopCamera();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dropping pending messages here stops a start posted on resume from opening the camera
        // after the fragment has paused.
        messageHandler.removeCallbacksAndMessages(null);
        viewScanner.stopCamera();
    }

    public void onError(String msg, int type) {
        allowsBackPress();
    }

    @Override
    public void onResume() {
        super.onResume();
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> permissions) {
                // If resume fires again within the 150 ms window, the message already queued is
                // reused instead of starting the camera twice.
                if (!messageHandler.hasMessages(2)) {
                    Message msg = new Message();
                    msg.what = 2;
                    messageHandler.sendMessageDelayed(msg, 150);
                }
            }

            @Override
            public void onDenied(List<String> permissions) {
                showSnackBarRes(R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);

    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onScanResult(String text, int index) {

    }

    @Override
    public void onScanRetry() {
        // A retry does not count as a scan. The preview resumes unless scanCount already equals
        // the limit, for example 3 of 3, in which case the screen closes.
        if (scanCount == getActivityConfig(WmsDataCaptureConfig.class).getScanNum()) {
            viewScanner.stopCamera();
            allowsBackPress();
        } else if (!messageHandler.hasMessages(1)) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onScanFinished() {
        scanCount++;
        // With a scan number of 3, the first two finishes resume the preview through message 1,
        // and the third makes scanCount 3 ≥ 3, which stops the camera and goes back.
        if (scanCount >= getActivityConfig(WmsDataCaptureConfig.class).getScanNum()) {
            viewScanner.stopCamera();
            allowsBackPress();
        } else if (!messageHandler.hasMessages(1)) {
            messageHandler.sendEmptyMessage(1);
        }
    }

    // 1: resume the preview for the next scan, 2: attach the result handler and start the camera
    public final Handler messageHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                // After a result the scanner needs its preview re-armed; the same presenter
                // callback is passed again for the next decode.
                viewScanner.resumeCameraPreview(presenter::onScanSuccess);
            } else if (msg.what == 2) {
                viewScanner.setResultHandler(presenter::onScanSuccess);
                viewScanner.startCamera();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_basic_wms_scanner;
    }
}
