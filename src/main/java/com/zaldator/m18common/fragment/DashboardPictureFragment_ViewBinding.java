/*
 * Assigns the back button and picture views of DashboardPictureFragment from the inflated layout
 * by id and type, and clears both on unbind.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class DashboardPictureFragment_ViewBinding implements Unbinder {
  public DashboardPictureFragment target;

  @UiThread
  public DashboardPictureFragment_ViewBinding(DashboardPictureFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardPictureFragment target = this.target;
    // unbind works once; calling it again throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.picture = null;
  }
}
