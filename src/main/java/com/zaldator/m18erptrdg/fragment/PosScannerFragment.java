/*
 * Runs a camera barcode scanner that hands each result to the presenter's onScanResult; the
 * presenter answers through showConnectionResult. On success the camera stops, a dialog is shown,
 * and one second later a handler message closes the dialog and opens a PosScannerMultipleFragment
 * built from the presenter's scan text. On failure a snackbar asks for a rescan and the preview
 * resumes. The camera starts in onResume and stops in onPause and onDestroy; when the fragment is
 * shown again after being hidden, a second delayed message leaves this screen.
 */
package com.zaldator.m18erptrdg.fragment;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;

import com.zaldator.m18erptrdg.R;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.AssistantEbiPresenterBase;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.IPosScannerView;
import com.zaldator.m18mobile.PosScannerMultiplePresenter;
import com.zaldator.m18mobile.QrScanView;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PosScannerFragment extends MediaPickerFragment implements IPosScannerView {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public AppCompatImageView ivBack;
    @BindView(R.id.view_scanner)
    public ZXingScannerView viewScanner;

    public QrScanView presenter;
    /**
     * Created in showConnectionResult on success and cancelled by the message with what 1.
     */
    public ConfirmDialog dialog;

    /**
     * Runs on the main thread. Message 1 cancels the dialog and opens the multiple-scan screen;
     * message 2 presses back. Any other value is ignored.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            final int ADD = 1;
            final int REMOVE = 2;
            switch (msg.what) {
                case ADD:
                    dialog.cancel();
                    PosScannerMultipleFragment fragment = new PosScannerMultipleFragment();
                    fragment.setPresenter(new PosScannerMultiplePresenter(fragment, presenter.getScanText()));
                    openFragment(fragment);
                    break;
                case REMOVE:
                    allowsBackPress();
                    break;
                default:
            }
        }
    };

    @Override
    public void showConnectionResult(boolean connected) {
        if (connected) {
            viewScanner.stopCamera();
            dialog = new DialogBuilder().layoutRes(R.layout.m18erptrdg_dialog_modify, true).build(context);
            // The guard keeps at most one open message queued, so repeated success callbacks
            // inside the 1000 ms delay open the next screen only once.
            if (!handler.hasMessages(1)) {
                Message msg = new Message();
                msg.what = 1;
                handler.sendMessageDelayed(msg, 1000);
            }
            dialog.show();
        } else {
            showSnackBarText(getString(R.string.m18erptrdg_dialog_link_failed) + ","
                    + getString(R.string.m18erptrdg_label_rescan_please));
            // The preview resumes with the same presenter callback, so the next scan is handled
            // like the first.
            viewScanner.resumeCameraPreview(presenter::onScanResult);
        }
    }

    @Override
    public void initPresenterView() {
        tvTitle.setText(getString(R.string.m18erptrdg_name_pos));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                allowsBackPress();
            }
        });
    }

    @Override
    public AssistantEbiPresenterBase getPresenter() {
        return presenter;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        viewScanner.stopCamera();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only an unhide queues a back press, 500 ms later, and only if one is not already
        // waiting.
        if (!hidden && !handler.hasMessages(2)) {
            Message msg = new Message();
            msg.what = 2;
            handler.sendMessageDelayed(msg, 500);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The camera is released on pause; onResume starts it again with the result handler set.
        viewScanner.stopCamera();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setPresenter(QrScanView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The result handler is set before the camera starts, so the first decoded code reaches
        // the presenter.
        viewScanner.setResultHandler(presenter::onScanResult);
        viewScanner.startCamera();
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18erptrdg_fragment_pos_scanner;
    }
}
