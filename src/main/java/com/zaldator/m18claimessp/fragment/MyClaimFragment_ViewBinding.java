/*
 * Fills each of the fragment's twelve @BindView fields by finding its view by id in the given root
 * view, and clears them again on unbind. findRequiredViewAsType throws when a view is missing or
 * of another type, naming the field in the message.
 */
package com.zaldator.m18claimessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18claimessp.R;
import butterknife.internal.Utils;

public class MyClaimFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind then throws.
   */
  public MyClaimFragment target;

  @UiThread
  public MyClaimFragment_ViewBinding(MyClaimFragment target, View source) {
    this.target = target;

    // The description string only labels the field in the error thrown when the id is not found.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.lkClaimType = Utils.findRequiredViewAsType(source, R.id.lk_claim_type, "field 'lkClaimType'", LookupFieldHorizontal.class);
    target.dpDate = Utils.findRequiredViewAsType(source, R.id.dp_date, "field 'dpDate'", TimeFieldHorizontal.class);
    target.dpPayDate = Utils.findRequiredViewAsType(source, R.id.dp_pay_date, "field 'dpPayDate'", TimeFieldHorizontal.class);
    target.lkAmount = Utils.findRequiredViewAsType(source, R.id.lk_amount, "field 'lkAmount'", LookupFieldHorizontal.class);
    target.lkCurrency = Utils.findRequiredViewAsType(source, R.id.lk_currency, "field 'lkCurrency'", LookupFieldHorizontal.class);
    target.hfRemarks = Utils.findRequiredViewAsType(source, R.id.hf_remarks, "field 'hfRemarks'", HtmlField.class);
    target.hfDesc = Utils.findRequiredViewAsType(source, R.id.hf_desc, "field 'hfDesc'", HtmlField.class);
    target.ivAddAttach = Utils.findRequiredViewAsType(source, R.id.iv_add_attach, "field 'ivAddAttach'", ImageView.class);
    target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClaimFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so any later unbind call fails fast instead of
    // clearing twice.
    this.target = null;

    // Dropping every view reference lets the fragment outlive its views without holding on to
    // them.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.lkClaimType = null;
    target.dpDate = null;
    target.dpPayDate = null;
    target.lkAmount = null;
    target.lkCurrency = null;
    target.hfRemarks = null;
    target.hfDesc = null;
    target.ivAddAttach = null;
    target.rvFile = null;

  }

}
