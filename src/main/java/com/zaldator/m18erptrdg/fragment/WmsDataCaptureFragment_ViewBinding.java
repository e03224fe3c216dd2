/*
 * Connects a fragment to the views in its layout, then releases them. The constructor looks up
 * each view under the given root by resource id and stores it in the fragment field of the
 * expected type. `unbind` later clears the stored fragment and every view field it set. The calls
 * must come in order: construct once while the layout exists, then unbind once, since a second
 * unbind throws.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18base.custom.view.SearchView;
import butterknife.internal.Utils;

public class WmsDataCaptureFragment_ViewBinding implements Unbinder {
  /**
   * Holds the target until `unbind`. A null value marks the bindings as already cleared, which is
   * how `unbind` rejects a repeated call.
   */
  public WmsDataCaptureFragment fragment;

  /**
   * Requires `source` to contain every listed id. Each lookup throws if its id is missing or its
   * view is not the stated class, and the quoted string names the field in that error. Fields are
   * assigned top to bottom, so a failure partway leaves the earlier fields already set.
   */
  @UiThread
  public WmsDataCaptureFragment_ViewBinding(WmsDataCaptureFragment fragment, View source) {
    this.fragment = fragment;
    fragment.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view under `iv_upload` must be an `AppCompatTextView`, as is the one under `iv_delete`,
    // because the lookup checks against that class whatever the field's prefix suggests.
    fragment.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", AppCompatTextView.class);
    fragment.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatTextView.class);
    fragment.addOrder = Utils.findRequiredViewAsType(source, R.id.add_order, "field 'addOrder'", AppCompatTextView.class);
    fragment.sfvBe = Utils.findRequiredViewAsType(source, R.id.sfv_be, "field 'sfvBe'", LookupField.class);
    fragment.lfLocation = Utils.findRequiredViewAsType(source, R.id.lf_location, "field 'lfLocation'", LookupField.class);
    fragment.lfTarget = Utils.findRequiredViewAsType(source, R.id.lf_target, "field 'lfTarget'", LookupField.class);
    fragment.btnMethodScan = Utils.findRequiredViewAsType(source, R.id.btn_method_scan, "field 'btnMethodScan'", RadioButton.class);
    fragment.btnMethodManual = Utils.findRequiredViewAsType(source, R.id.btn_method_manual, "field 'btnMethodManual'", RadioButton.class);
    // `radio_input_method` and `radio_input_methods` are two distinct ids bound to two separate
    // fields. Swapping them would silently wire each field to the other group.
    fragment.radioInputMethod = Utils.findRequiredViewAsType(source, R.id.radio_input_method, "field 'radioInputMethod'", RadioGroup.class);
    fragment.radioInputMethods = Utils.findRequiredViewAsType(source, R.id.radio_input_methods, "field 'radioInputMethods'", RadioGroup.class);
    fragment.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", AppCompatTextView.class);
    fragment.tvUnselectAll = Utils.findRequiredViewAsType(source, R.id.tv_unselect_all, "field 'tvUnselectAll'", AppCompatTextView.class);
    fragment.groupSelect = Utils.findRequiredViewAsType(source, R.id.group_select, "field 'groupSelect'", ConstraintLayout.class);
    fragment.rvWmsGroup = Utils.findRequiredViewAsType(source, R.id.rv_wms_group, "field 'rvWmsGroup'", RecyclerView.class);
    fragment.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", AppCompatTextView.class);
    fragment.tvCancelUpload = Utils.findRequiredViewAsType(source, R.id.tv_cancel_upload, "field 'tvCancelUpload'", AppCompatTextView.class);
    fragment.operateUpload = Utils.findRequiredViewAsType(source, R.id.operate_upload, "field 'operateUpload'", ConstraintLayout.class);
    fragment.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", AppCompatTextView.class);
    fragment.tvDeleteUploaded = Utils.findRequiredViewAsType(source, R.id.tv_delete_uploaded, "field 'tvDeleteUploaded'", AppCompatTextView.class);
    fragment.tvCancelDelete = Utils.findRequiredViewAsType(source, R.id.tv_cancel_delete, "field 'tvCancelDelete'", AppCompatTextView.class);
    fragment.operateDelete = Utils.findRequiredViewAsType(source, R.id.operate_delete, "field 'operateDelete'", ConstraintLayout.class);
    fragment.addOrderIc = Utils.findRequiredViewAsType(source, R.id.add_order_ic, "field 'addOrderIc'", ImageView.class);
    fragment.svBarCode = Utils.findRequiredViewAsType(source, R.id.sv_bar_code, "field 'svBarCode'", SearchView.class);
    // The `device` group and the `phone` and `pda` buttons are bound as independent fields.
    // Nothing here ties the buttons to that group.
    fragment.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", RadioGroup.class);
    fragment.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", RadioButton.class);
    fragment.pda = Utils.findRequiredViewAsType(source, R.id.pda, "field 'pda'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WmsDataCaptureFragment fragment = this.fragment;
    if (fragment == null) throw new IllegalStateException("Bindings already cleared.");
    this.fragment = null;

    // Dropping these references lets the views be released once the layout is gone. Fragment code
    // that reads any of these fields after unbinding gets null.
    fragment.ivBack = null;
    fragment.tvTitle = null;
    fragment.ivUpload = null;
    fragment.ivDelete = null;
    fragment.addOrder = null;
    fragment.sfvBe = null;
    fragment.lfLocation = null;
    fragment.lfTarget = null;
    fragment.btnMethodScan = null;
    fragment.btnMethodManual = null;
    fragment.radioInputMethod = null;
    fragment.radioInputMethods = null;
    fragment.tvSelectAll = null;
    fragment.tvUnselectAll = null;
    fragment.groupSelect = null;
    fragment.rvWmsGroup = null;
    fragment.tvUpload = null;
    fragment.tvCancelUpload = null;
    fragment.operateUpload = null;
    fragment.tvDelete = null;
    fragment.tvDeleteUploaded = null;
    fragment.tvCancelDelete = null;
    fragment.operateDelete = null;
    fragment.addOrderIc = null;
    fragment.svBarCode = null;
    fragment.device = null;
    fragment.phone = null;
    // This list mirrors the constructor. Any binding added there needs a matching null assignment
    // here, or the fragment keeps that view alive.
    fragment.pda = null;
  }
}
