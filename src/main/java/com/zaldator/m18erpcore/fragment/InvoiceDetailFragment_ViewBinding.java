/*
 * Connects each view field of InvoiceDetailFragment to its view in a layout, and later releases
 * those fields. The constructor resolves thirteen ids under the given root view and writes them
 * straight into the fragment's public fields. unbind reverses this once and refuses to run a
 * second time.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.github.mikephil.charting.charts.PieChart;
import com.zaldator.m18erpcore.R;
import butterknife.internal.Utils;

public class InvoiceDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already released.
   */
  public InvoiceDetailFragment target;

  @UiThread
  public InvoiceDetailFragment_ViewBinding(InvoiceDetailFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws if the id is absent or the view has another class,
    // naming the quoted field in the error. A layout missing any of these views therefore stops
    // binding here, leaving later fields unassigned.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvInvoiceCode = Utils.findRequiredViewAsType(source, R.id.tv_invoice_code, "field 'tvInvoiceCode'", TextView.class);
    target.tvInvoiceStatement = Utils.findRequiredViewAsType(source, R.id.tv_statement, "field 'tvInvoiceStatement'", TextView.class);
    target.tvInvoiceAmount = Utils.findRequiredViewAsType(source, R.id.tv_invoice_amount, "field 'tvInvoiceAmount'", TextView.class);
    target.tvInvoiceDate = Utils.findRequiredViewAsType(source, R.id.tv_invoice_date, "field 'tvInvoiceDate'", TextView.class);
    target.tvDueDate = Utils.findRequiredViewAsType(source, R.id.tv_due_date, "field 'tvDueDate'", TextView.class);
    target.mpcPieChart = Utils.findRequiredViewAsType(source, R.id.mpc_pie_chart, "field 'mpcPieChart'", PieChart.class);
    target.tvSettledCurrency = Utils.findRequiredViewAsType(source, R.id.tv_settled_currency, "field 'tvSettledCurrency'", TextView.class);
    target.tvSettledAmount = Utils.findRequiredViewAsType(source, R.id.tv_settled_amount, "field 'tvSettledAmount'", TextView.class);
    target.tvBalanceCurrency = Utils.findRequiredViewAsType(source, R.id.tv_balance_currency, "field 'tvBalanceCurrency'", TextView.class);
    target.tvBalanceAmount = Utils.findRequiredViewAsType(source, R.id.tv_balance_amount, "field 'tvBalanceAmount'", TextView.class);
    target.rvFooter = Utils.findRequiredViewAsType(source, R.id.rlv_footer, "field 'rvFooter'", RecyclerView.class);
  }

  /**
   * Overrides must call through to this method so the fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copies target into a local so the field can be nulled before the views are cleared; a second
    // unbind finds null and throws IllegalStateException.
    final InvoiceDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException();
    this.target = null;

    // Dropping each view reference keeps the old view hierarchy from being held by the fragment;
    // footerAdapter and presenter are left untouched.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvInvoiceCode = null;
    target.tvInvoiceStatement = null;
    target.tvInvoiceAmount = null;
    target.tvInvoiceDate = null;
    target.tvDueDate = null;
    target.mpcPieChart = null;
    target.tvSettledCurrency = null;
    target.tvSettledAmount = null;
    target.tvBalanceCurrency = null;
    target.tvBalanceAmount = null;
    target.rvFooter = null;
  }
}
