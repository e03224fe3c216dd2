/*
 * A full-screen barcode scanner. On resume it asks for camera permission and, once granted, starts
 * ZXingScannerView with presenter.handleResult as its result handler. The presenter calls back
 * onCodeScanned, which stops the camera, posts a ScanResultEvent carrying the code and
 * presenter.getId() on the default EventBus, and closes the screen. The camera is stopped on
 * pause, on back and on destroy.
 */
package com.zaldator.m18base.fragment;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.base.BaseActivity;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.ScanResultEvent;
import com.zaldator.m18mobile.SearchScannerPresenter;
import com.zaldator.m18mobile.SearchScannerView;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SearchScannerFragment extends MediaPickerFragment implements SearchScannerView {

    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.view_scanner)
    public ZXingScannerView viewScanner;

    /**
     * Must be set through setPresenter before onResume, because the result handler and the event
     * id both read it.
     */
    public SearchScannerPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18base_fragment_search_scanner;
    }

    private void onBackClick(View v) {
        viewScanner.stopCamera();
        allowsBackPress();
    }

    @Override
    public void onCodeScanned(String code) {
        // Preview and camera are stopped before the event is posted, so no second code is decoded
        // while the screen closes.
        viewScanner.stopCameraPreview();
        viewScanner.stopCamera();
        // presenter.getId() lets a subscriber such as SearchMultipleFragment recognise its own
        // request.
        EventBus.getDefault().post(new ScanResultEvent(code, presenter.getId()));
        allowsBackPress();
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClick);
    }

    @Override
    public SearchScannerPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(SearchScannerPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from stopping the camera during destroy is swallowed, so teardown always
        // finishes.
        try {
            viewScanner.stopCamera();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        viewScanner.stopCamera();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Permission is checked on every resume. If it is denied, a snackbar is shown and the
        // camera is not started.
        askPermission(new BaseActivity.PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions) {
                // The result handler is attached before startCamera, so the first decoded code
                // already reaches the presenter.
                viewScanner.setResultHandler(presenter::handleResult);
                viewScanner.startCamera();
            }

            @Override
            public void onDenied(List<String> deniedPermissions) {
                showSnackBarRes(R.string.m18base_message_no_camera_permission);
            }
        }, Manifest.permission.CAMERA);
    }
}
