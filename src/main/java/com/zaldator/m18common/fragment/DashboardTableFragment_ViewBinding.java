/*
 * Assigns the refresh layout and table view of DashboardTableFragment from the inflated layout,
 * checking each id and type, and sets both back to null on unbind.
 */
package com.zaldator.m18common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class DashboardTableFragment_ViewBinding implements Unbinder {
  public DashboardTableFragment target;

  @UiThread
  public DashboardTableFragment_ViewBinding(DashboardTableFragment target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardTableFragment target = this.target;
    // Guards against a second unbind, which throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.srlRefresh = null;
    target.rvTable = null;
  }
}
