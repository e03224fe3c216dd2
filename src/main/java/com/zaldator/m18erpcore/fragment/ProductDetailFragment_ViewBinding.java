/*
 * Copies the views of an inflated product detail layout into the public fields of a
 * ProductDetailFragment, and clears them again. The constructor resolves each view by id under
 * source, and unbind nulls the same fields once, dropping the target.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erpcore.R;
import com.zaldator.m18erpcore.custom.CombineTextView;
import butterknife.internal.Utils;

public class ProductDetailFragment_ViewBinding implements Unbinder {
  public ProductDetailFragment target;

  @UiThread
  public ProductDetailFragment_ViewBinding(ProductDetailFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw, and the quoted field name
    // appears in the error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.ctvProductCode = Utils.findRequiredViewAsType(source, R.id.ctv_product_code, "field 'ctvProductCode'", CombineTextView.class);
    target.ctvProductDesc = Utils.findRequiredViewAsType(source, R.id.ctv_product_desc, "field 'ctvProductDesc'", CombineTextView.class);
    target.ctvSeries = Utils.findRequiredViewAsType(source, R.id.ctv_series, "field 'ctvSeries'", CombineTextView.class);
    target.ctvBusinessEntity = Utils.findRequiredViewAsType(source, R.id.ctv_business_entity, "field 'ctvBusinessEntity'", CombineTextView.class);
    target.ctvAtHand = Utils.findRequiredViewAsType(source, R.id.ctv_at_hand, "field 'ctvAtHand'", CombineTextView.class);
    target.ctvAvailable = Utils.findRequiredViewAsType(source, R.id.ctv_available, "field 'ctvAvailable'", CombineTextView.class);
    target.llStock = Utils.findRequiredViewAsType(source, R.id.ll_stock, "field 'llStock'", LinearLayout.class);
    // viewStock is a plain View field, so this lookup has no type to cast to and only checks that
    // the id exists.
    target.viewStock = Utils.findRequiredView(source, R.id.view_stock, "field 'viewStock'");
    target.rvStock = Utils.findRequiredViewAsType(source, R.id.rv_stock, "field 'rvStock'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailFragment target = this.target;
    // The target is nulled before the fields, so a second unbind throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rvPhoto = null;
    target.ctvProductCode = null;
    target.ctvProductDesc = null;
    target.ctvSeries = null;
    target.ctvBusinessEntity = null;
    target.ctvAtHand = null;
    target.ctvAvailable = null;
    target.llStock = null;
    target.viewStock = null;
    target.rvStock = null;
  }
}
