/*
 * Binds the six views of QrScannerFragment by id into its public fields, including the custom
 * ScanView, and nulls them on unbind. QrScannerFragment.initPresenterView uses every one of them,
 * so binding must come first.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.view.ScanView;
import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class QrScannerFragment_ViewBinding implements Unbinder {
  public QrScannerFragment target;

  @UiThread
  public QrScannerFragment_ViewBinding(QrScannerFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.scannerView = Utils.findRequiredViewAsType(source, R.id.scanner_view, "field 'scannerView'", ScanView.class);
    target.rlBrowserLogin = Utils.findRequiredViewAsType(source, R.id.rl_browser_login, "field 'rlBrowserLogin'", RelativeLayout.class);
    target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    // ivText is bound as a TextView despite its prefix, which matches the fragment calling setText
    // on it.
    target.ivText = Utils.findRequiredViewAsType(source, R.id.iv_text, "field 'ivText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QrScannerFragment target = this.target;
    // Clearing target on the first call makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.scannerView = null;
    target.rlBrowserLogin = null;
    target.tvLogin = null;
    target.tvCancel = null;
    target.ivText = null;
  }
}
