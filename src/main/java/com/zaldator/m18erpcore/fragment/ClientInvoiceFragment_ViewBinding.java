/*
 * Connects ClientInvoiceFragment's annotated fields to views in an inflated layout. The
 * constructor finds each of the fourteen views by id in source and assigns it to the fragment.
 * unbind sets those fields back to null so the old views can be released. The binder holds the
 * fragment only between construction and unbind; a second unbind throws.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erpcore.R;
import butterknife.internal.Utils;

public class ClientInvoiceFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are gone.
   */
  public ClientInvoiceFragment fragment;

  @UiThread
  public ClientInvoiceFragment_ViewBinding(ClientInvoiceFragment fragment, View source) {
    this.fragment = fragment;
    // Each lookup throws when the id is absent or the view has a different type; the quoted field
    // name identifies the failing binding.
    fragment.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    fragment.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
    fragment.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
    fragment.isvSortType = Utils.findRequiredViewAsType(source, R.id.isv_sort_type, "field 'isvSortType'", ComboFieldHorizontal.class);
    fragment.btnCancelFilter = Utils.findRequiredViewAsType(source, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
    fragment.btnConfirmFilter = Utils.findRequiredViewAsType(source, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
    fragment.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    fragment.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    fragment.rvInvBalance = Utils.findRequiredViewAsType(source, R.id.rv_inv_bal, "field 'rvInvBalance'", RecyclerView.class);
    fragment.llTtlAmt = Utils.findRequiredViewAsType(source, R.id.ll_ttl_amt, "field 'llTtlAmt'", LinearLayout.class);
    fragment.labelTtlAmount = Utils.findRequiredViewAsType(source, R.id.label_ttl_amount, "field 'labelTtlAmount'", TextView.class);
    fragment.tvTtlAmount = Utils.findRequiredViewAsType(source, R.id.tv_ttl_amount, "field 'tvTtlAmount'", TextView.class);
  }

  @Override
  public void unbind() {
    ClientInvoiceFragment fragment = this.fragment;
    // Calling unbind twice fails with an IllegalStateException.
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so a failure later in unbind cannot
    // leave the binder still holding the fragment.
    this.fragment = null;

    // Every bound view field is nulled, including the total line and list views, which the
    // fragment would otherwise keep after its view is destroyed.
    fragment.ivBack = null;
    fragment.tvTitle = null;
    fragment.dvFilter = null;
    fragment.dpStartDate = null;
    fragment.dpEndDate = null;
    fragment.isvSortType = null;
    fragment.btnCancelFilter = null;
    fragment.btnConfirmFilter = null;
    fragment.sfvSearch = null;
    fragment.srlRefresh = null;
    fragment.rvInvBalance = null;
    fragment.llTtlAmt = null;
    fragment.labelTtlAmount = null;
    fragment.tvTtlAmount = null;
  }
}
