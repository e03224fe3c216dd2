/*
 * Connects ClientFragment's annotated fields to views in an inflated layout. The constructor looks
 * up each view by id in source and stores it in the matching field. unbind clears them all.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erpcore.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ClientFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment; null after unbind, which marks the bindings as cleared.
   */
  public ClientFragment fragment;

  @UiThread
  public ClientFragment_ViewBinding(ClientFragment fragment, View source) {
    this.fragment = fragment;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted field name appears in that error.
    fragment.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    fragment.metClient = Utils.findRequiredViewAsType(source, R.id.met_client, "field 'metClient'", MaterialEditText.class);
    fragment.isvSortType = Utils.findRequiredViewAsType(source, R.id.isv_sort_type, "field 'isvSortType'", ComboFieldHorizontal.class);
    fragment.isbAll = Utils.findRequiredViewAsType(source, R.id.isb_all, "field 'isbAll'", SwitchFieldHorizontal.class);
    fragment.btnCancelFilter = Utils.findRequiredViewAsType(source, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
    fragment.btnConfirmFilter = Utils.findRequiredViewAsType(source, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
    fragment.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    fragment.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    fragment.rvClient = Utils.findRequiredViewAsType(source, R.id.rv_client, "field 'rvClient'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ClientFragment fragment = this.fragment;
    // A second unbind fails here instead of passing silently.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the views, so the binder drops its own reference even though the fragment
    // object stays alive.
    this.fragment = null;

    // Nulling every view field lets the old view tree be collected while the fragment lives on.
    fragment.dvFilter = null;
    fragment.metClient = null;
    fragment.isvSortType = null;
    fragment.isbAll = null;
    fragment.btnCancelFilter = null;
    fragment.btnConfirmFilter = null;
    fragment.sfvSearch = null;
    fragment.srlRefresh = null;
    fragment.rvClient = null;
  }
}
