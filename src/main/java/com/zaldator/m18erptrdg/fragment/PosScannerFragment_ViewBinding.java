/*
 * Fills PosScannerFragment's title, back icon and scanner view from a root view and clears them on
 * unbind. Each id must be present as a view of the stated type, and unbind may run only once per
 * instance.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class PosScannerFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until the first unbind; null marks the bindings as released.
     */
    public PosScannerFragment target;

    @UiThread
    public PosScannerFragment_ViewBinding(PosScannerFragment target, View source) {
        this.target = target;

        // A missing id makes the lookup fail, naming the quoted field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.viewScanner = Utils.findRequiredViewAsType(source, R.id.view_scanner, "field 'viewScanner'", ZXingScannerView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // this.target is cleared before the fields, so a second unbind throws instead of running
        // again.
        PosScannerFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTitle = null;
        target.ivBack = null;
        target.viewScanner = null;
    }
}
