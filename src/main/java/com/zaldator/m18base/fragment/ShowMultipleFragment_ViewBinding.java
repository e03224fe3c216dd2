/*
 * Connects the views of a ShowMultipleFragment layout to the fragment's fields, then clears them
 * again. The constructor looks up each view by id in the given root view and stores it on the
 * fragment. unbind later nulls the same twelve fields and drops the held fragment, so it can run
 * only once per binding.
 */
package com.zaldator.m18base.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.SearchView;
import butterknife.internal.Utils;

public class ShowMultipleFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. It is null once unbind has run, which is how a repeated
   * unbind is detected.
   */
  public ShowMultipleFragment target;

  /**
   * Runs on the UI thread after the layout is inflated. Every lookup is required, so a missing id
   * stops the binding with an exception whose message uses the quoted field name.
   */
  @UiThread
  public ShowMultipleFragment_ViewBinding(ShowMultipleFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'tvNext'", TextView.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", SearchView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
    target.tvDeselectAll = Utils.findRequiredViewAsType(source, R.id.tv_deselect_all, "field 'tvDeselectAll'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    // viewTop and viewSelector stay plain View, so no cast is made for them.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.viewSelector = Utils.findRequiredView(source, R.id.view_selector, "field 'viewSelector'");
    // tvCancel is cast to ImageView, so the tv_cancel view in the layout must be an ImageView or a
    // subclass of it.
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and clears target before touching the fields, so a second call fails at the check
    // below.
    ShowMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.tvNext = null;
    target.svSearch = null;
    target.rvSearch = null;
    target.tvSelectAll = null;
    target.tvDeselectAll = null;
    target.srlRefresh = null;
    target.viewTop = null;
    target.viewSelector = null;
    target.tvCancel = null;
  }
}
