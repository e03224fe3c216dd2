/*
 * Connects DashboardDetailFragment's twelve view fields to the views of an inflated layout, then
 * clears them again. The constructor finds each view by id and casts it to the field's type
 * through Utils.findRequiredViewAsType, which throws with the field name in its message when a
 * view is missing or of another type. Binding is marked to run on the UI thread, and unbind may
 * run only once per binding.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18common.R;

public class DashboardDetailFragment_ViewBinding implements Unbinder {
  public DashboardDetailFragment target;

  @UiThread
  public DashboardDetailFragment_ViewBinding(DashboardDetailFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivActionChart = Utils.findRequiredViewAsType(source, R.id.iv_action_chart, "field 'ivActionChart'", ImageView.class);
    target.ivActionTable = Utils.findRequiredViewAsType(source, R.id.iv_action_table, "field 'ivActionTable'", ImageView.class);
    target.ivActionPivot = Utils.findRequiredViewAsType(source, R.id.iv_action_pivot, "field 'ivActionPivot'", ImageView.class);
    target.flChart = Utils.findRequiredViewAsType(source, R.id.fl_chart, "field 'flChart'", FrameLayout.class);
    target.flTable = Utils.findRequiredViewAsType(source, R.id.fl_table, "field 'flTable'", FrameLayout.class);
    target.flPivot = Utils.findRequiredViewAsType(source, R.id.fl_pivot, "field 'flPivot'", FrameLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.btnChart = Utils.findRequiredViewAsType(source, R.id.btn_chart, "field 'btnChart'", Button.class);
    target.btnTable = Utils.findRequiredViewAsType(source, R.id.btn_table, "field 'btnTable'", Button.class);
    target.btnPivot = Utils.findRequiredViewAsType(source, R.id.btn_pivot, "field 'btnPivot'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardDetailFragment target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null, so any read of them after unbind sees null rather than a
    // view from the discarded layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivActionChart = null;
    target.ivActionTable = null;
    target.ivActionPivot = null;
    target.flChart = null;
    target.flTable = null;
    target.flPivot = null;
    target.llTab = null;
    target.btnChart = null;
    target.btnTable = null;
    target.btnPivot = null;
  }
}
