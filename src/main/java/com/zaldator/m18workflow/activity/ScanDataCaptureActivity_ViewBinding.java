/*
 * Connects ScanDataCaptureActivity to its layout. The constructor finds the scanner view and the
 * back button in the given root view, and sends back clicks through a DebouncedClickListener to
 * onClickBack. unbind reverses both steps.
 */
package com.zaldator.m18workflow.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18mobile.DebouncedClickListener;
import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class ScanDataCaptureActivity_ViewBinding implements Unbinder {
    public ScanDataCaptureActivity target;

    public View backView;

    @UiThread
    public ScanDataCaptureActivity_ViewBinding(ScanDataCaptureActivity target, View v) {
        this.target = target;
        target.mScannerView = Utils.findRequiredViewAsType(v, R.id.scanner_view, "field 'mScannerView'", ZXingScannerView.class);
        backView = Utils.findRequiredView(v, R.id.iv_back, "method 'onClickBack'");
        backView.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ScanDataCaptureActivity target = this.target;
        // A second call to unbind throws, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScannerView = null;

        // Removing the listener drops the anonymous listener, which holds its own reference to the
        // activity.
        backView.setOnClickListener(null);
        backView = null;

    }
}
