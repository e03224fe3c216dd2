/*
 * Binds the back icon, title and scanner view of SearchScannerFragment by id, with a type check
 * for each, and nulls them again in unbind. A second unbind call throws IllegalStateException.
 */
package com.zaldator.m18base.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

public class SearchScannerFragment_ViewBinding implements Unbinder {
  public SearchScannerFragment target;

  @UiThread
  public SearchScannerFragment_ViewBinding(SearchScannerFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing or mistyped scanner view fails here, at bind time, instead of later when the
    // camera starts.
    target.viewScanner = Utils.findRequiredViewAsType(source, R.id.view_scanner, "field 'viewScanner'", ZXingScannerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchScannerFragment target = this.target;
    // Guards against a second unbind after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.viewScanner = null;
  }
}
