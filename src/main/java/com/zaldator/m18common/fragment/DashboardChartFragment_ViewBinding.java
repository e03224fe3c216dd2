/*
 * Connects DashboardChartFragment's seven view fields to the views of an inflated layout, then
 * clears them again. The constructor finds each view by id and casts it to the field's type
 * through Utils.findRequiredViewAsType, which throws with the field name in its message when a
 * view is missing or of another type. unbind nulls every field and may run once.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18common.R;
import com.zaldator.m18common.view.WebView;

public class DashboardChartFragment_ViewBinding implements Unbinder {
  public DashboardChartFragment target;

  @UiThread
  public DashboardChartFragment_ViewBinding(DashboardChartFragment target, View source) {
    this.target = target;

    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.wvChart = Utils.findRequiredViewAsType(source, R.id.wv_chart, "field 'wvChart'", WebView.class);
    target.tipEmpty = Utils.findRequiredViewAsType(source, R.id.tip_empty, "field 'tipEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.tipError = Utils.findRequiredViewAsType(source, R.id.tip_error, "field 'tipError'", LinearLayout.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardChartFragment target = this.target;
    // A second unbind finds target already null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment holds no views from the old layout, and any later read of
    // these fields sees null.
    target.srlRefresh = null;
    target.wvChart = null;
    target.tipEmpty = null;
    target.tvEmpty = null;
    target.tvError = null;
    target.tipError = null;
    target.rootEmpty = null;
  }
}
