/*
 * Links each view field of DashboardListFragment to its view in the inflated layout, and clears
 * those links later. The constructor looks up each of the ten views by id with its expected class,
 * through Butter Knife's required lookup, which fails at once if a view is absent or of another
 * type. unbind sets the same fields to null and may run only once per binding.
 */
package com.zaldator.m18common.fragment;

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
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18common.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DashboardListFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means this binding is already released.
   */
  public DashboardListFragment target;

  @UiThread
  public DashboardListFragment_ViewBinding(DashboardListFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the failure message when the view is missing or has the
    // wrong type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvDashboard = Utils.findRequiredViewAsType(source, R.id.rv_dashboard, "field 'rvDashboard'", RecyclerView.class);
    target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    target.metSearch = Utils.findRequiredViewAsType(source, R.id.met_search, "field 'metSearch'", MaterialEditText.class);
    target.lcbFormatType = Utils.findRequiredViewAsType(source, R.id.lcb_format_type, "field 'lcbFormatType'", ComboFieldHorizontal.class);
    target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    target.btnCancelFilter = Utils.findRequiredViewAsType(source, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
    target.btnConfirmFilter = Utils.findRequiredViewAsType(source, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DashboardListFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer holds the fragment.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.srlRefresh = null;
    target.rvDashboard = null;
    target.dvFilter = null;
    target.metSearch = null;
    target.lcbFormatType = null;
    target.sfvSearch = null;
    target.btnCancelFilter = null;
    target.btnConfirmFilter = null;
  }
}
