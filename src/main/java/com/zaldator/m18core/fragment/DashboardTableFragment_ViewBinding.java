/*
 * Binds the refresh layout and row list of a DashboardTableFragment by resource id. It keeps the
 * target, so unbind can null those two fields and the fragment no longer holds the views
 * afterwards.
 */
package com.zaldator.m18core.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class DashboardTableFragment_ViewBinding implements Unbinder {
  private DashboardTableFragment target;

  @UiThread
  public DashboardTableFragment_ViewBinding(DashboardTableFragment target, View source) {
    this.target = target;
    target.srlRefresh = Utils.findRequiredViewAsType(source,
        R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvTable = Utils.findRequiredViewAsType(source,
        R.id.rv_table, "field 'rvTable'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    target.srlRefresh = null;
    target.rvTable = null;
  }
}
