/*
 * Connects ClientDetailFragment's view fields to its inflated layout and releases them again. The
 * constructor looks up each view by id, casts it to the field's type and assigns it on the target;
 * unbind clears the target reference and then nulls every field it set. The target is held in a
 * field, so unbinding twice is caught.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.custom.CombineTextView;
import butterknife.internal.Utils;

public class ClientDetailFragment_ViewBinding implements Unbinder {
  /**
   * Each lookup fails with an exception naming the field if the id is missing from the layout or
   * has another view type, so the fragment never gets a null view here.
   */
  @UiThread
  public ClientDetailFragment_ViewBinding(ClientDetailFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tvTel'", TextView.class);
    target.ctvBeDesc = Utils.findRequiredViewAsType(source, R.id.ctv_be_desc, "field 'ctvBeDesc'", CombineTextView.class);
    target.ctvWebSite = Utils.findRequiredViewAsType(source, R.id.ctv_web_site, "field 'ctvWebSite'", CombineTextView.class);
    target.ctvMonthAmt = Utils.findRequiredViewAsType(source, R.id.ctv_month_amt, "field 'ctvMonthAmt'", CombineTextView.class);
    target.ctvYearAmt = Utils.findRequiredViewAsType(source, R.id.ctv_year_amt, "field 'ctvYearAmt'", CombineTextView.class);
    target.ctvMonthReceipt = Utils.findRequiredViewAsType(source, R.id.ctv_month_receipt, "field 'ctvMonthReceipt'", CombineTextView.class);
    target.ctvYearReceipt = Utils.findRequiredViewAsType(source, R.id.ctv_year_receipt, "field 'ctvYearReceipt'", CombineTextView.class);
    // rlMan is bound even though the fragment code shown never reads it; any layout used with this
    // class must still contain rl_man, or the lookup fails.
    target.rlMan = Utils.findRequiredViewAsType(source, R.id.rl_man, "field 'rlMan'", RelativeLayout.class);
    target.rvMan = Utils.findRequiredViewAsType(source, R.id.rv_man, "field 'rvMan'", RecyclerView.class);
    target.llInvoiceBalance = Utils.findRequiredViewAsType(source, R.id.ll_invoice_balance, "field 'llInvoiceBalance'", LinearLayout.class);
    target.tvTotalBalance = Utils.findRequiredViewAsType(source, R.id.tv_total_balance, "field 'tvTotalBalance'", TextView.class);
    target.rvFeature = Utils.findRequiredViewAsType(source, R.id.rv_feature, "field 'rvFeature'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClientDetailFragment target = this.target;
    // A second unbind throws, because the target reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so the guard above already holds for any later
    // call.
    this.target = null;

    // Nulling each view field drops the fragment's hold on the destroyed view tree, so those views
    // can be collected.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvClient = null;
    target.tvAddress = null;
    target.tvTel = null;
    target.ctvBeDesc = null;
    target.ctvWebSite = null;
    target.ctvMonthAmt = null;
    target.ctvYearAmt = null;
    target.ctvMonthReceipt = null;
    target.ctvYearReceipt = null;
    target.rlMan = null;
    target.rvMan = null;
    target.llInvoiceBalance = null;
    target.tvTotalBalance = null;
    target.rvFeature = null;
  }

  public ClientDetailFragment target;
}
