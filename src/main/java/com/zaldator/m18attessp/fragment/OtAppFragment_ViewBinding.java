/*
 * Binds the views of an OtAppFragment form (date and time fields, a minute editor, a reason field,
 * a lookup, and an attachment list with its add icon) into that fragment and later releases them.
 * The constructor looks up each view by id in the inflated layout and stores it in the matching
 * public field of the target. unbind drops the target and nulls each field. Construction runs once
 * on the UI thread before any field is read. unbind may run only once per binding.
 */
package com.zaldator.m18attessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18attessp.R;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;

public class OtAppFragment_ViewBinding implements Unbinder {
  /**
   * Bound fragment. It is non-null from construction until unbind, which uses null to mark the
   * bindings as already cleared.
   */
  public OtAppFragment target;

  @UiThread
  public OtAppFragment_ViewBinding(OtAppFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
    target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
    target.dpStartTime = Utils.findRequiredViewAsType(source, R.id.dp_start_time, "field 'dpStartTime'", TimeFieldHorizontal.class);
    target.dpEndTime = Utils.findRequiredViewAsType(source, R.id.dp_end_time, "field 'dpEndTime'", TimeFieldHorizontal.class);
    target.dpFilingDate = Utils.findRequiredViewAsType(source, R.id.dp_filling_date, "field 'dpFilingDate'", TimeFieldHorizontal.class);
    target.nevOtMinute = Utils.findRequiredViewAsType(source, R.id.nev_ot_minute, "field 'nevOtMinute'", NumEditorFieldHorizontal.class);
    target.hfReason = Utils.findRequiredViewAsType(source, R.id.hf_reason, "field 'hfReason'", HtmlField.class);
    target.ivAddAttach = Utils.findRequiredViewAsType(source, R.id.iv_add_attach, "field 'ivAddAttach'", ImageView.class);
    target.rvAttach = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'rvAttach'", RecyclerView.class);
    target.nevOtType = Utils.findRequiredViewAsType(source, R.id.nev_ot_type, "field 'nevOtType'", LookupFieldHorizontal.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtAppFragment target = this.target;
    // A second unbind finds target null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are nulled, so the binding no longer holds the
    // fragment whatever happens next.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivSave = null;
    target.dpStartDate = null;
    target.dpEndDate = null;
    target.dpStartTime = null;
    target.dpEndTime = null;
    target.dpFilingDate = null;
    target.nevOtMinute = null;
    target.hfReason = null;
    target.ivAddAttach = null;
    target.rvAttach = null;
    target.nevOtType = null;
  }
}
