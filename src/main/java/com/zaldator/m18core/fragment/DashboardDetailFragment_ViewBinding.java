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
import com.zaldator.m18mobile.ViewFinder;

public class DashboardDetailFragment_ViewBinding implements Unbinder {
  @UiThread
  public DashboardDetailFragment_ViewBinding(DashboardDetailFragment target, View source) {
    target.ivBack = ViewFinder.findRequiredViewAsType(source,
        R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = ViewFinder.findRequiredViewAsType(source,
        R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivActionChart = ViewFinder.findRequiredViewAsType(source,
        R.id.iv_action_chart, "field 'ivActionChart'", ImageView.class);
    target.ivActionTable = ViewFinder.findRequiredViewAsType(source,
        R.id.iv_action_table, "field 'ivActionTable'", ImageView.class);
    target.flChart = ViewFinder.findRequiredViewAsType(source,
        R.id.fl_chart, "field 'flChart'", FrameLayout.class);
    target.flTable = ViewFinder.findRequiredViewAsType(source,
        R.id.fl_table, "field 'flTable'", FrameLayout.class);
    target.llTab = ViewFinder.findRequiredViewAsType(source,
        R.id.ll_tab, "field 'llTab'", LinearLayout.class);
    target.btnChart = ViewFinder.findRequiredViewAsType(source,
        R.id.btn_chart, "field 'btnChart'", Button.class);
    target.btnTable = ViewFinder.findRequiredViewAsType(source,
        R.id.btn_table, "field 'btnTable'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
