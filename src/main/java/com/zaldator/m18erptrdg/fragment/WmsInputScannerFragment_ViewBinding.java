/*
 * Binds the four views of the input scanner layout into WmsInputScannerFragment's fields and nulls
 * them on unbind. Each lookup throws if its id is absent or has another type. A second unbind
 * throws because the first one clears target.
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

public class WmsInputScannerFragment_ViewBinding implements Unbinder {
  public WmsInputScannerFragment target;

  @UiThread
  public WmsInputScannerFragment_ViewBinding(WmsInputScannerFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // viewScanner must be a ZXingScannerView in the layout, since the fragment's handler calls its
    // camera methods directly.
    target.viewScanner = Utils.findRequiredViewAsType(source, R.id.view_scanner, "field 'viewScanner'", ZXingScannerView.class);
    target.groupScanner = Utils.findRequiredViewAsType(source, R.id.group_scanner, "field 'groupScanner'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    WmsInputScannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewScanner = null;
    target.groupScanner = null;
  }
}
