/*
 * Assigns each view field of a DashboardDetailFragment from its inflated layout by resource id,
 * cast to the field's declared type. A missing or wrongly typed view makes the lookup throw with
 * the field's name. The required views are back and title, the chart and table action icons, both
 * tab containers, the tab bar and both tab buttons.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class DashboardDetailFragment_ViewBinding implements Unbinder {
  @UiThread
  public DashboardDetailFragment_ViewBinding(DashboardDetailFragment target, View source) {
    // These fields must hold views before initViews attaches its click listeners to them.
    target.ivBack = Utils.findRequiredViewAsType(source,
        R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivActionChart = Utils.findRequiredViewAsType(source,
        R.id.iv_action_chart, "field 'ivActionChart'", ImageView.class);
    target.ivActionTable = Utils.findRequiredViewAsType(source,
        R.id.iv_action_table, "field 'ivActionTable'", ImageView.class);
    target.flChart = Utils.findRequiredViewAsType(source,
        R.id.fl_chart, "field 'flChart'", FrameLayout.class);
    target.flTable = Utils.findRequiredViewAsType(source,
        R.id.fl_table, "field 'flTable'", FrameLayout.class);
    target.llTab = Utils.findRequiredViewAsType(source,
        R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.btnChart = Utils.findRequiredViewAsType(source,
        R.id.btn_chart, "field 'btnChart'", Button.class);
    target.btnTable = Utils.findRequiredViewAsType(source,
        R.id.btn_table, "field 'btnTable'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
