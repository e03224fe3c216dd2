/*
 * Connects MonitorFragment to its layout. The constructor looks up each view by resource id inside
 * the given root view and stores it in the matching public field of the fragment. unbind later
 * nulls those same fields. The binding holds the fragment in target between the two calls, so
 * unbind can succeed only once per binding.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class MonitorFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public MonitorFragment target;

  @UiThread
  public MonitorFragment_ViewBinding(MonitorFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not found under source or the view is not of the
    // requested class. A layout missing any of these twelve views therefore fails here instead of
    // leaving a null field.
    target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    target.rvMonitor = Utils.findRequiredViewAsType(source, R.id.rv_monitor, "field 'rvMonitor'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.metSearch = Utils.findRequiredViewAsType(source, R.id.met_search, "field 'metSearch'", MaterialEditText.class);
    target.ldpStartDate = Utils.findRequiredViewAsType(source, R.id.ldp_start_date, "field 'ldpStartDate'", TimeFieldHorizontal.class);
    target.ldpEndDate = Utils.findRequiredViewAsType(source, R.id.ldp_end_date, "field 'ldpEndDate'", TimeFieldHorizontal.class);
    target.lcbStatus = Utils.findRequiredViewAsType(source, R.id.lcb_status, "field 'lcbStatus'", ComboFieldHorizontal.class);
    target.lcbSort = Utils.findRequiredViewAsType(source, R.id.lcb_sort, "field 'lcbSort'", ComboFieldHorizontal.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    // The id iv_scans feeds the field ivScan, so a rename on either side must update this line.
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scans, "field 'ivScan'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its own reference first; the fields are then wiped through the local copy.
    this.target = null;

    target.sfvSearch = null;
    target.rvMonitor = null;
    target.srlRefresh = null;
    target.metSearch = null;
    target.ldpStartDate = null;
    target.ldpEndDate = null;
    target.lcbStatus = null;
    target.lcbSort = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.dvFilter = null;
    target.ivScan = null;
  }
}
