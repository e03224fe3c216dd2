/*
 * Binds the scanner fragment's four views from its inflated layout and clears them again on
 * unbind. A second unbind call fails instead of silently repeating.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class BasicWmsScannerFragment_ViewBinding implements Unbinder {

    public BasicWmsScannerFragment target;

    @UiThread
    public BasicWmsScannerFragment_ViewBinding(BasicWmsScannerFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing or the view has another type; the quoted field
        // name is used in that failure message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.viewScanner = Utils.findRequiredViewAsType(source, R.id.view_scanner, "field 'viewScanner'", ZXingScannerView.class);
        target.groupScanner = Utils.findRequiredViewAsType(source, R.id.group_scanner, "field 'groupScanner'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        BasicWmsScannerFragment target = this.target;
        // The target is nulled before its fields, so a repeated unbind is caught here and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.viewScanner = null;
        target.groupScanner = null;
    }
}
