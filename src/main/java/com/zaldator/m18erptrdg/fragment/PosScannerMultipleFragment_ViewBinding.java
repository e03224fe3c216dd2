/*
 * Finds the required RelativeLayout rl_act_root in the source view and assigns it to the fragment,
 * while unbind clears that field and the target. Because the target is nulled on the first unbind,
 * a second unbind throws IllegalStateException.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class PosScannerMultipleFragment_ViewBinding implements Unbinder {
  public PosScannerMultipleFragment target;

  @UiThread
  public PosScannerMultipleFragment_ViewBinding(PosScannerMultipleFragment target,
      View source) {
    this.target = target;

    target.rl_act_root = Utils.findRequiredViewAsType(source, R.id.rl_act_root, "field 'rl_act_root'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosScannerMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_act_root = null;
  }
}
