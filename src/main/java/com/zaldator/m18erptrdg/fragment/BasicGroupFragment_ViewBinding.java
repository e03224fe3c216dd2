/*
 * Connects the views of a BasicGroupFragment layout to that fragment's fields, and later
 * disconnects them. The constructor looks up each of twenty view ids in the given root view,
 * checks the view's class and assigns it to the matching field of the target. Unbind drops the
 * target and sets all twenty fields back to null. The constructor must run after the layout is
 * inflated, and unbind once the fragment's views are discarded.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18base.custom.view.SearchView;
import butterknife.internal.Utils;

public class BasicGroupFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled in; it is held until unbind clears it, and after that a
   * further unbind call does nothing.
   */
  private BasicGroupFragment target;

  /**
   * Runs on the UI thread, with source as the inflated root view. Each findRequiredViewAsType call
   * fails with an exception naming the quoted field when its id is absent or its view is not of
   * the given class. So a layout change that drops or retypes one of these views breaks binding
   * here.
   */
  @UiThread
  public BasicGroupFragment_ViewBinding(BasicGroupFragment target, View source) {
    this.target = target;
    target.ivBack = Utils.findRequiredViewAsType(source,R.id.iv_back,"field 'ivBack'",ImageView.class);
    target.ivScan = Utils.findRequiredViewAsType(source,R.id.iv_scan,"field 'ivScan'",ImageView.class);
    // ivScans, ivExpandCollapse, ivUpload and ivDelete are bound as AppCompatTextView rather than
    // ImageView, so the views under these ids must be AppCompatTextView instances or the cast
    // check fails.
    target.ivScans = Utils.findRequiredViewAsType(source,R.id.iv_scans,"field 'ivScans'", AppCompatTextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source,R.id.tv_title,"field 'tvTitle'", TextView.class);
    target.ivExpandCollapse = Utils.findRequiredViewAsType(source,R.id.iv_expand_collapse,"field 'ivExpandCollapse'", AppCompatTextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source,R.id.iv_add,"field 'ivAdd'",ImageView.class);
    target.ctvLocation = Utils.findRequiredViewAsType(source,R.id.ctv_location,"field 'ctvLocation'", CharTextFieldHorizontal.class);
    target.ctvFormatDesc = Utils.findRequiredViewAsType(source,R.id.ctv_format_desc,"field 'ctvFormatDesc'", CharTextFieldHorizontal.class);
    target.ivUpload = Utils.findRequiredViewAsType(source,R.id.iv_upload,"field 'ivUpload'", AppCompatTextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source,R.id.iv_delete,"field 'ivDelete'", AppCompatTextView.class);
    target.rvWmsData = Utils.findRequiredViewAsType(source,R.id.rv_wms_data,"field 'rvWmsData'", RecyclerView.class);
    target.groupOperate = Utils.findRequiredViewAsType(source,R.id.group_operate,"field 'groupOperate'", ConstraintLayout.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source,R.id.tv_select_all,"field 'tvSelectAll'", AppCompatTextView.class);
    target.tvUnselectAll = Utils.findRequiredViewAsType(source,R.id.tv_unselect_all,"field 'tvUnselectAll'", AppCompatTextView.class);
    target.groupSelect = Utils.findRequiredViewAsType(source,R.id.group_select,"field 'groupSelect'", ConstraintLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source,R.id.tv_delete,"field 'tvDelete'", AppCompatTextView.class);
    target.tvCancelDelete = Utils.findRequiredViewAsType(source,R.id.tv_cancel_delete,"field 'tvCancelDelete'", AppCompatTextView.class);
    target.operateDelete = Utils.findRequiredViewAsType(source,R.id.operate_delete,"field 'operateDelete'", ConstraintLayout.class);
    target.svBarCode = Utils.findRequiredViewAsType(source,R.id.sv_bar_code,"field 'svBarCode'", SearchView.class);
    target.rvField = Utils.findRequiredViewAsType(source,R.id.rv_field,"field 'rvField'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    BasicGroupFragment target = this.target;
    // A null target means unbind has already run, so a repeated call returns here without touching
    // the fragment.
    if (target == null) return;
    this.target = null;

    // Clearing each field lets the fragment drop its references to the discarded view tree; any
    // field added to the constructor needs a matching line here.
    target.ivBack = null;
    target.ivScan = null;
    target.ivScans = null;
    target.tvTitle = null;
    target.ivExpandCollapse = null;
    target.ivAdd = null;
    target.ctvLocation = null;
    target.ctvFormatDesc = null;
    target.ivUpload = null;
    target.ivDelete = null;
    target.rvWmsData = null;
    target.groupOperate = null;
    target.tvSelectAll = null;
    target.tvUnselectAll = null;
    target.groupSelect = null;
    target.tvDelete = null;
    target.tvCancelDelete = null;
    target.operateDelete = null;
    target.svBarCode = null;
    target.rvField = null;
  }
}
