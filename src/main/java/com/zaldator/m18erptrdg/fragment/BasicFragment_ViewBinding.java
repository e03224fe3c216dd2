/*
 * Binds the views of an inflated layout to a BasicFragment. Each field is filled by looking up its
 * id under the source view and casting the view to the field's declared type. The constructor must
 * run after the layout is inflated. unbind() nulls the same set of fields that the constructor
 * fills, so a field added to one method must also be added to the other.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

/**
 * Copies each view from an inflated layout into the matching field of a BasicFragment. unbind()
 * clears those fields so the fragment no longer holds its views after it is called.
 */
public class BasicFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment only until unbind(); a null value means the binding has already been
   * cleared.
   */
  private BasicFragment target;


  /**
   * Every Utils.findRequiredViewAsType call finds the view by id under source and casts it.
   * ButterKnife throws an IllegalStateException that names the quoted field if the id is missing
   * or the cast fails, so the layout must contain every id listed here. The order of the lookups
   * has no effect.
   */
  @UiThread
  public BasicFragment_ViewBinding(BasicFragment target, View source) {
    this.target = target;

    // The quoted text such as "field 'ivBack'" is used only in the error message; it does not need
    // to match anything in the layout.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scan, "field 'ivScan'", AppCompatImageView.class);
    // The class argument must match the real view class in the layout. For example, iv_upload must
    // be an AppCompatTextView or a subclass of it, whatever the field name suggests; otherwise
    // binding fails when the fragment is created.
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", AppCompatTextView.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", AppCompatTextView.class);
    target.addOrder = Utils.findRequiredViewAsType(source, R.id.add_order, "field 'addOrder'", AppCompatTextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", AppCompatImageView.class);
    target.sfvBe = Utils.findRequiredViewAsType(source, R.id.sfv_be, "field 'sfvBe'", CharTextFieldHorizontal.class);
    target.lfLocation = Utils.findRequiredViewAsType(source, R.id.lf_location, "field 'lfLocation'", LookupField.class);
    target.lfTarget = Utils.findRequiredViewAsType(source, R.id.lf_target, "field 'lfTarget'", LookupField.class);
    target.btnMethodScan = Utils.findRequiredViewAsType(source, R.id.btn_method_scan, "field 'btnMethodScan'", RadioButton.class);
    target.btnMethodManual = Utils.findRequiredViewAsType(source, R.id.btn_method_manual, "field 'btnMethodManual'", RadioButton.class);
    target.radioInputMethod = Utils.findRequiredViewAsType(source, R.id.radio_input_method, "field 'radioInputMethod'", RadioGroup.class);
    target.tvSelectAll = Utils.findRequiredViewAsType(source, R.id.tv_select_all, "field 'tvSelectAll'", AppCompatTextView.class);
    target.tvUnselectAll = Utils.findRequiredViewAsType(source, R.id.tv_unselect_all, "field 'tvUnselectAll'", AppCompatTextView.class);
    target.groupSelect = Utils.findRequiredViewAsType(source, R.id.group_select, "field 'groupSelect'", ConstraintLayout.class);
    target.rvWmsGroup = Utils.findRequiredViewAsType(source, R.id.rv_wms_group, "field 'rvWmsGroup'", RecyclerView.class);
    target.tvUpload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tvUpload'", AppCompatTextView.class);
    target.tvCancelUpload = Utils.findRequiredViewAsType(source, R.id.tv_cancel_upload, "field 'tvCancelUpload'", AppCompatTextView.class);
    target.operateUpload = Utils.findRequiredViewAsType(source, R.id.operate_upload, "field 'operateUpload'", ConstraintLayout.class);
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.tv_delete, "field 'tvDelete'", AppCompatTextView.class);
    target.tvDeleteUploaded = Utils.findRequiredViewAsType(source, R.id.tv_delete_uploaded, "field 'tvDeleteUploaded'", AppCompatTextView.class);
    target.tvCancelDelete = Utils.findRequiredViewAsType(source, R.id.tv_cancel_delete, "field 'tvCancelDelete'", AppCompatTextView.class);
    target.operateDelete = Utils.findRequiredViewAsType(source, R.id.operate_delete, "field 'operateDelete'", ConstraintLayout.class);
    target.device = Utils.findRequiredViewAsType(source, R.id.device, "field 'device'", RadioGroup.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", RadioButton.class);
    target.pda = Utils.findRequiredViewAsType(source, R.id.pda, "field 'pda'", RadioButton.class);
  }

  /**
   * Copies the target to a local and clears this.target before touching any field. This makes a
   * repeated call return at the null check and leave the fragment as it is.
   */
  @Override
  public void unbind() {
    BasicFragment target = this.target;
    if (target == null) return;
    this.target = null;

    // Each field set in the constructor is nulled here, so the fragment stops holding views from a
    // layout it no longer shows.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivScan = null;
    target.ivUpload = null;
    target.ivDelete = null;
    target.addOrder = null;
    target.ivAdd = null;
    target.sfvBe = null;
    target.lfLocation = null;
    target.lfTarget = null;
    target.btnMethodScan = null;
    target.btnMethodManual = null;
    target.radioInputMethod = null;
    target.tvSelectAll = null;
    target.tvUnselectAll = null;
    target.groupSelect = null;
    target.rvWmsGroup = null;
    target.tvUpload = null;
    target.tvCancelUpload = null;
    target.operateUpload = null;
    target.tvDelete = null;
    target.tvDeleteUploaded = null;
    target.tvCancelDelete = null;
    target.operateDelete = null;
    target.device = null;
    target.phone = null;
    target.pda = null;
  }
}
