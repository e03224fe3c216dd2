/*
 * Fills the view fields of a DashboardChartFragment from its inflated layout. Each field is looked
 * up by resource id in the source view and cast to its declared type, and a missing or mismatched
 * view makes the lookup throw instead of leaving the field null. The fields are a refresh
 * container, a WebView for the chart, and empty and error tips with their text views.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class DashboardChartFragment_ViewBinding implements Unbinder {
  @UiThread
  public DashboardChartFragment_ViewBinding(DashboardChartFragment target, View source) {
    // Lookups run in order, so the first absent id stops the later fields from being assigned.
    target.srlRefresh = Utils.findRequiredViewAsType(source,
        R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.wvChart = Utils.findRequiredViewAsType(source,
        R.id.wv_chart, "field 'wvChart'", WebView.class);
    target.tipEmpty = Utils.findRequiredViewAsType(source,
        R.id.tip_empty, "field 'tipEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source,
        R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tvError = Utils.findRequiredViewAsType(source,
        R.id.tv_error, "field 'tvError'", TextView.class);
    target.tipError = Utils.findRequiredViewAsType(source,
        R.id.tip_error, "field 'tipError'", LinearLayout.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source,
        R.id.root_empty, "field 'rootEmpty'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
