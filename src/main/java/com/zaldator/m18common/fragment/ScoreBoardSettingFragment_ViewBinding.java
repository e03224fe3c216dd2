/*
 * Looks up the fragment's four annotated views in the given root view by id and stores them in its
 * fields, and on unbind sets those fields back to null. findRequiredViewAsType fails if a view is
 * missing or of another type, naming the field in its message.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class ScoreBoardSettingFragment_ViewBinding implements Unbinder {
  public ScoreBoardSettingFragment target;

  @UiThread
  public ScoreBoardSettingFragment_ViewBinding(ScoreBoardSettingFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'confirm'", TextView.class);
    target.ryData = Utils.findRequiredViewAsType(source, R.id.ry_data, "field 'ryData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScoreBoardSettingFragment target = this.target;
    // A second unbind throws, because the first one clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.confirm = null;
    target.ryData = null;
  }
}
