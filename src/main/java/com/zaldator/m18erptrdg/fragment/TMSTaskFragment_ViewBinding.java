/*
 * Connects TMSTaskFragment's thirteen view fields to the views with matching ids under a source
 * view. unbind later clears them. The constructor looks up each required view and casts it to the
 * field's type. unbind works only once per binding, then throws on a second call, so the
 * fragment's fields are empty from then until a new binding is made.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class TMSTaskFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment being bound. unbind sets it to null to mark the binding as released.
   */
  public TMSTaskFragment target;

  @UiThread
  public TMSTaskFragment_ViewBinding(TMSTaskFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when an id is absent from the layout or has the wrong view
    // type. The quoted field name is used in that failure message.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvMy = Utils.findRequiredViewAsType(source, R.id.rv_my, "field 'rvMy'", RecyclerView.class);
    target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.rvTable = Utils.findRequiredViewAsType(source, R.id.rv_table, "field 'rvTable'", RecyclerView.class);
    target.metValue = Utils.findRequiredViewAsType(source, R.id.met_value, "field 'metValue'", MaterialEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TMSTaskFragment target = this.target;
    // A second unbind call hits this check because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the fragment's references to views from the released layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.srlRefresh = null;
    target.rvMy = null;
    target.sfvSearch = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.dvFilter = null;
    target.tvSelect = null;
    target.tvUpload = null;
    target.tvDownload = null;
    target.rvTable = null;
    target.metValue = null;
  }
}
