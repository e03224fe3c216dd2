/*
 * Fills the signature screen's back, clear and save buttons and its frame container by id from the
 * given root view, and sets those fields to null on unbind.
 */
package com.zaldator.m18base.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class SignatureActivity_ViewBinding implements Unbinder {
  public SignatureActivity target;

  @UiThread
  public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view at fl_view must be a FrameLayout, because initView adds the drawing view to it.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.fl_view, "field 'frameLayout'", FrameLayout.class);
    target.btnClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'btnClear'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignatureActivity target = this.target;
    // Throws if unbind runs twice, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.frameLayout = null;
    target.btnClear = null;
    target.ivSave = null;
  }
}
