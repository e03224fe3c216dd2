/*
 * Camera barcode screen that hands one scanned text to subscribers of the default EventBus. After
 * onResume obtains the camera permission, a delayed message on the main-thread handler routes
 * decoded frames to the presenter's onScanPreview and starts the camera. The presenter then calls
 * back onScanResult or onScanFinished, which stop the camera and let the back press through.
 * setPresenter must run before the camera starts, because the handler dereferences presenter.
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
import com.zaldator.m18mobile.MessageEvent;
import com.zaldator.m18mobile.ScanResultView;
import com.zaldator.m18mobile.ScanView;
import org.greenrobot.eventbus.EventBus;

import java.util.List;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class WmsInputScannerFragment extends MediaPickerFragment implements ScanView {

    /**
     * Receives decoded frames and is set only through setPresenter. If it is still null when a
     * handler message runs, forming presenter::onScanPreview throws NullPointerException.
     */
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
     * Runs on the main looper. what 1 resumes a stopped preview with the same callback, and what 2
     * installs the callback and opens the camera. Routing the start through a message lets onPause
     * and onDestroy cancel a start that has not happened yet.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@NonNull Message msg) {
            if(msg.what == 1){
                viewScanner.resumeCameraPreview(presenter::onScanPreview);
            }else if(msg.what == 2){
                viewScanner.setResultHandler(presenter::onScanPreview);
                viewScanner.startCamera();
            }
        }
    };

    private void onBackClick(View view) {
        viewScanner.stopCamera();
        allowsBackPress();
    }

    @Override
    public void onScanResult(String text, int index) {
        viewScanner.stopCamera();
        // The camera is stopped before the event is posted and the screen released, so no further
        // frames reach the presenter after a result.
        EventBus.getDefault().post(new MessageEvent(index, text));
        allowsBackPress();
    }

    @Override
    public void onScanRetry() {

    }

    @Override
    public void onScanFinished() {
        viewScanner.stopCamera();
        allowsBackPress();
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_wms_input_scanner;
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
        // Drops a queued start first, so the camera is not opened after teardown has begun.
        handler.removeMessages(2);
        super.onDestroy();
        try {
            viewScanner.stopCamera();
        } catch (Exception e) {
        }
    }

    @Override
    public void onPause() {
        handler.removeMessages(2);
        viewScanner.stopCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is requested on every resume. On grant, the start is queued 150 ms later
        // unless a start message is already pending, so two quick resumes open the camera only
        // once.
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
