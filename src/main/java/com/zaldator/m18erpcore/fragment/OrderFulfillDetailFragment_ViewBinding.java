/*
 * Connects each view field of OrderFulfillDetailFragment to its view in a layout, and later
 * releases those fields. The constructor resolves twenty-seven ids under the given root view and
 * assigns them directly to the fragment's public fields. unbind clears them once and rejects any
 * later call. The fragment's adapters and presenter are not part of the binding.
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

import com.github.mikephil.charting.charts.PieChart;
import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.custom.CombineTextView;
import butterknife.internal.Utils;

public class OrderFulfillDetailFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind runs; null means the binding is already released.
   */
  public OrderFulfillDetailFragment target;

  /**
   * Marked for the main thread because it reads views from the hierarchy and stores them on the
   * fragment.
   */
  @UiThread
  public OrderFulfillDetailFragment_ViewBinding(OrderFulfillDetailFragment target, View source) {
    this.target = target;

    // Utils.findRequiredViewAsType throws when an id is missing under source or its view is not of
    // the requested class, naming the quoted field in the error. A failure midway leaves the
    // earlier fields assigned and the later ones unchanged.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    // Each of these ids must hold a CombineTextView, or a subclass of it, for the typed lookup to
    // succeed.
    target.ctvProCode = Utils.findRequiredViewAsType(source, R.id.ctv_pro_code, "field 'ctvProCode'", CombineTextView.class);
    target.ctvProDesc = Utils.findRequiredViewAsType(source, R.id.ctv_pro_desc, "field 'ctvProDesc'", CombineTextView.class);
    target.ctvOrderCode = Utils.findRequiredViewAsType(source, R.id.ctv_order_code, "field 'ctvOrderCode'", CombineTextView.class);
    target.ctvOrderDate = Utils.findRequiredViewAsType(source, R.id.ctv_order_date, "field 'ctvOrderDate'", CombineTextView.class);
    target.ctvEtDate = Utils.findRequiredViewAsType(source, R.id.ctv_et_date, "field 'ctvEtDate'", CombineTextView.class);
    target.ctvBeDesc = Utils.findRequiredViewAsType(source, R.id.ctv_be_desc, "field 'ctvBeDesc'", CombineTextView.class);
    target.ctvQty = Utils.findRequiredViewAsType(source, R.id.ctv_qty, "field 'ctvQty'", CombineTextView.class);
    target.ctvUnitPrice = Utils.findRequiredViewAsType(source, R.id.ctv_unit_price, "field 'ctvUnitPrice'", CombineTextView.class);
    target.ctvDiscount = Utils.findRequiredViewAsType(source, R.id.ctv_discount, "field 'ctvDiscount'", CombineTextView.class);
    target.ctvAmount = Utils.findRequiredViewAsType(source, R.id.ctv_amount, "field 'ctvAmount'", CombineTextView.class);
    target.ctvInOutQty = Utils.findRequiredViewAsType(source, R.id.ctv_in_out_qty, "field 'ctvInOutQty'", CombineTextView.class);
    target.ctvReturnedQty = Utils.findRequiredViewAsType(source, R.id.ctv_returned_qty, "field 'ctvReturnedQty'", CombineTextView.class);
    target.ctvInvQty = Utils.findRequiredViewAsType(source, R.id.ctv_inv_qty, "field 'ctvInvQty'", CombineTextView.class);
    target.ctvOutQty1 = Utils.findRequiredViewAsType(source, R.id.ctv_out_qty_1, "field 'ctvOutQty1'", CombineTextView.class);
    target.ctvOutQty2 = Utils.findRequiredViewAsType(source, R.id.ctv_out_qty_2, "field 'ctvOutQty2'", CombineTextView.class);
    target.mpcPieChart = Utils.findRequiredViewAsType(source, R.id.mpc_pie_chart, "field 'mpcPieChart'", PieChart.class);
    target.labelCli = Utils.findRequiredViewAsType(source, R.id.label_cli, "field 'labelCli'", TextView.class);
    target.ctvCliCode = Utils.findRequiredViewAsType(source, R.id.ctv_cli_code, "field 'ctvCliCode'", CombineTextView.class);
    target.ctvCliDesc = Utils.findRequiredViewAsType(source, R.id.ctv_cli_desc, "field 'ctvCliDesc'", CombineTextView.class);
    // The list and its container are bound separately because the fragment fills rvUser but hides
    // rlUserContainer.
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.rlUserContainer = Utils.findRequiredViewAsType(source, R.id.rl_user_container, "field 'rlUserContainer'", RelativeLayout.class);
    target.ctvStaffCode = Utils.findRequiredViewAsType(source, R.id.ctv_staff_code, "field 'ctvStaffCode'", CombineTextView.class);
    target.ctvStaffDesc = Utils.findRequiredViewAsType(source, R.id.ctv_staff_desc, "field 'ctvStaffDesc'", CombineTextView.class);
    target.llStaffContainer = Utils.findRequiredViewAsType(source, R.id.ll_staff_container, "field 'llStaffContainer'", LinearLayout.class);
  }

  /**
   * Overrides must call through to this method so the fields are still released.
   */
  @Override
  @CallSuper
  public void unbind() {
    // Copying target into a local lets this.target be cleared first; a second call finds null and
    // throws IllegalStateException.
    final OrderFulfillDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException();
    this.target = null;

    // Nulls the same twenty-seven fields the constructor assigned, so the fragment no longer keeps
    // the released views reachable.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvPhoto = null;
    target.ctvProCode = null;
    target.ctvProDesc = null;
    target.ctvOrderCode = null;
    target.ctvOrderDate = null;
    target.ctvEtDate = null;
    target.ctvBeDesc = null;
    target.ctvQty = null;
    target.ctvUnitPrice = null;
    target.ctvDiscount = null;
    target.ctvAmount = null;
    target.ctvInOutQty = null;
    target.ctvReturnedQty = null;
    target.ctvInvQty = null;
    target.ctvOutQty1 = null;
    target.ctvOutQty2 = null;
    target.mpcPieChart = null;
    target.labelCli = null;
    target.ctvCliCode = null;
    target.ctvCliDesc = null;
    target.rvUser = null;
    target.rlUserContainer = null;
    target.ctvStaffCode = null;
    target.ctvStaffDesc = null;
    target.llStaffContainer = null;
  }
}
