/*
 * Copies the views of an inflated order detail layout into the public view fields of an
 * OrderHistoryDetailFragment, and clears them again later. The constructor looks up each view by
 * id under source and stores it on the target. unbind then nulls the same fields and drops the
 * target reference. The constructor must run before unbind, and unbind works only once per
 * binding, because a second call finds the target already cleared and throws.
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

public class OrderHistoryDetailFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and reset to null by unbind; a null value here is how unbind knows the
   * bindings were already cleared.
   */
  public OrderHistoryDetailFragment target;

  @UiThread
  public OrderHistoryDetailFragment_ViewBinding(OrderHistoryDetailFragment target, View source) {
    this.target = target;

    // Each Butter Knife lookup finds the view with this id under source and casts it to the given
    // class. If the id is missing or the view has another type, it throws, and the quoted field
    // name appears in that error. Every id below must therefore exist in the layout the fragment
    // inflates.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.ctvProCode = Utils.findRequiredViewAsType(source, R.id.ctv_pro_code, "field 'ctvProCode'", CombineTextView.class);
    target.ctvProDesc = Utils.findRequiredViewAsType(source, R.id.ctv_pro_desc, "field 'ctvProDesc'", CombineTextView.class);
    target.ctvOrderCode = Utils.findRequiredViewAsType(source, R.id.ctv_order_code, "field 'ctvOrderCode'", CombineTextView.class);
    target.ctvOrderType = Utils.findRequiredViewAsType(source, R.id.ctv_order_type, "field 'ctvOrderType'", CombineTextView.class);
    target.ctvDate = Utils.findRequiredViewAsType(source, R.id.ctv_date, "field 'ctvDate'", CombineTextView.class);
    target.ctvBeDesc = Utils.findRequiredViewAsType(source, R.id.ctv_be_desc, "field 'ctvBeDesc'", CombineTextView.class);
    target.ctvQty = Utils.findRequiredViewAsType(source, R.id.ctv_qty, "field 'ctvQty'", CombineTextView.class);
    target.ctvUnitPrice = Utils.findRequiredViewAsType(source, R.id.ctv_unit_price, "field 'ctvUnitPrice'", CombineTextView.class);
    target.ctvDiscount = Utils.findRequiredViewAsType(source, R.id.ctv_discount, "field 'ctvDiscount'", CombineTextView.class);
    target.ctvAmount = Utils.findRequiredViewAsType(source, R.id.ctv_amount, "field 'ctvAmount'", CombineTextView.class);
    target.labelCli = Utils.findRequiredViewAsType(source, R.id.label_cli, "field 'labelCli'", TextView.class);
    target.ctvCliCode = Utils.findRequiredViewAsType(source, R.id.ctv_cli_code, "field 'ctvCliCode'", CombineTextView.class);
    target.ctvCliDesc = Utils.findRequiredViewAsType(source, R.id.ctv_cli_desc, "field 'ctvCliDesc'", CombineTextView.class);
    target.rvUser = Utils.findRequiredViewAsType(source, R.id.rv_user, "field 'rvUser'", RecyclerView.class);
    target.rlUserContainer = Utils.findRequiredViewAsType(source, R.id.rl_user_container, "field 'rlUserContainer'", RelativeLayout.class);
    target.ctvStaffCode = Utils.findRequiredViewAsType(source, R.id.ctv_staff_code, "field 'ctvStaffCode'", CombineTextView.class);
    target.ctvStaffDesc = Utils.findRequiredViewAsType(source, R.id.ctv_staff_desc, "field 'ctvStaffDesc'", CombineTextView.class);
    target.llStaffContainer = Utils.findRequiredViewAsType(source, R.id.ll_staff_container, "field 'llStaffContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHistoryDetailFragment target = this.target;
    // The reference is read and nulled before any field is touched, so a repeated unbind throws
    // here instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls exactly the fields the constructor filled, so the fragment keeps no views once its
    // layout is gone. A field added to the constructor needs a matching line in this list.
    target.ivBack = null;
    target.tvTitle = null;
    target.rvPhoto = null;
    target.ctvProCode = null;
    target.ctvProDesc = null;
    target.ctvOrderCode = null;
    target.ctvOrderType = null;
    target.ctvDate = null;
    target.ctvBeDesc = null;
    target.ctvQty = null;
    target.ctvUnitPrice = null;
    target.ctvDiscount = null;
    target.ctvAmount = null;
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
