/*
 * Finds each bound view of WmsDataFragment in the given root view and stores it in the fragment's
 * public fields, then sets those fields back to null on unbind. Utils.findRequiredViewAsType
 * expects each id to exist with the stated type; the quoted field name serves as the description
 * in its error message.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

/**
 * Keeps the fragment in target until unbind, which both releases the views and marks the binding
 * as used.
 */
public class WmsDataFragment_ViewBinding implements Unbinder {
  public WmsDataFragment target;

  /**
   * Must run on the UI thread, and source must be a root view that contains every id listed below.
   */
  @UiThread
  public WmsDataFragment_ViewBinding(WmsDataFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", AppCompatImageView.class);
    target.tvDisplay1 = Utils.findRequiredViewAsType(source, R.id.tv_display_1, "field 'tvDisplay1'", AppCompatTextView.class);
    target.tvDisplay2 = Utils.findRequiredViewAsType(source, R.id.tv_display_2, "field 'tvDisplay2'", AppCompatTextView.class);
    target.tvDisplay3 = Utils.findRequiredViewAsType(source, R.id.tv_display_3, "field 'tvDisplay3'", AppCompatTextView.class);
    target.tvDisplay4 = Utils.findRequiredViewAsType(source, R.id.tv_display_4, "field 'tvDisplay4'", AppCompatTextView.class);
    target.tvDisplay5 = Utils.findRequiredViewAsType(source, R.id.tv_display_5, "field 'tvDisplay5'", AppCompatTextView.class);
    target.ivProPhoto = Utils.findRequiredViewAsType(source, R.id.iv_pro_photo, "field 'ivProPhoto'", AppCompatImageView.class);
    target.ctvScanned = Utils.findRequiredViewAsType(source, R.id.ctv_scanned, "field 'ctvScanned'", CharTextFieldHorizontal.class);
    target.ctvFinalized = Utils.findRequiredViewAsType(source, R.id.ctv_finalized, "field 'ctvFinalized'", CharTextFieldHorizontal.class);
    target.ctvQty = Utils.findRequiredViewAsType(source, R.id.ctv_qty, "field 'ctvQty'", CharTextFieldHorizontal.class);
    target.ctvUnit = Utils.findRequiredViewAsType(source, R.id.ctv_unit, "field 'ctvUnit'", CharTextFieldHorizontal.class);
    target.rvField = Utils.findRequiredViewAsType(source, R.id.rv_field, "field 'rvField'", RecyclerView.class);
    target.uniqueCode = Utils.findRequiredViewAsType(source, R.id.uniqueCode, "field 'uniqueCode'", RelativeLayout.class);
    target.viewDisplay = Utils.findRequiredViewAsType(source, R.id.view_display, "field 'viewDisplay'", TextView.class);
    target.uniqueCodeData = Utils.findRequiredViewAsType(source, R.id.uniqueCode_data, "field 'uniqueCodeData'", LinearLayout.class);
    target.uniqueCodeModify = Utils.findRequiredViewAsType(source, R.id.uniqueCode_modify, "field 'uniqueCodeModify'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WmsDataFragment target = this.target;
    // Only one unbind is allowed: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated unbind fail even if clearing the fields
    // is interrupted.
    this.target = null;

    // Only the view fields are set to null; fragment state such as the adapters, presenter and
    // pendingFieldName is left untouched.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.tvDisplay1 = null;
    target.tvDisplay2 = null;
    target.tvDisplay3 = null;
    target.tvDisplay4 = null;
    target.tvDisplay5 = null;
    target.ivProPhoto = null;
    target.ctvScanned = null;
    target.ctvFinalized = null;
    target.ctvQty = null;
    target.ctvUnit = null;
    target.rvField = null;
    target.uniqueCode = null;
    target.viewDisplay = null;
    target.uniqueCodeData = null;
    target.uniqueCodeModify = null;
  }
}
