/*
 * Implements the ButterKnife `Unbinder` for `RosterDisplayOptionFragment`. The constructor looks
 * up each bound view in the inflated layout by its id and assigns it, cast to the declared type,
 * to the matching public field of the fragment. `unbind` nulls every one of those fields and the
 * target, so views are not held after teardown.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import butterknife.internal.Utils;
import com.zaldator.m18roster.R;

public class RosterDisplayOptionFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. Null after `unbind`, and used as the marker that the
   * bindings are cleared.
   */
  public RosterDisplayOptionFragment target;

  @UiThread
  public RosterDisplayOptionFragment_ViewBinding(RosterDisplayOptionFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails when an id is missing from the layout or has the wrong type.
    // The string names the field in that error. Every field assigned here must be public for this
    // class to write it.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.restDay = Utils.findRequiredViewAsType(source, R.id.rest_day, "field 'restDay'", SwitchFieldHorizontal.class);
    target.holiday = Utils.findRequiredViewAsType(source, R.id.holiday, "field 'holiday'", SwitchFieldHorizontal.class);
    target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", SwitchFieldHorizontal.class);
    target.restDayClosing = Utils.findRequiredViewAsType(source, R.id.rest_day_closing, "field 'restDayClosing'", SwitchFieldHorizontal.class);
    target.holidayClosing = Utils.findRequiredViewAsType(source, R.id.holiday_closing, "field 'holidayClosing'", SwitchFieldHorizontal.class);
    target.leaveClosing = Utils.findRequiredViewAsType(source, R.id.leave_closing, "field 'leaveClosing'", SwitchFieldHorizontal.class);
    target.approvedLeave = Utils.findRequiredViewAsType(source, R.id.approved_leave, "field 'approvedLeave'", SwitchFieldHorizontal.class);
    target.noApprovedLeave = Utils.findRequiredViewAsType(source, R.id.no_approved_leave, "field 'noApprovedLeave'", SwitchFieldHorizontal.class);
    target.numEditor = Utils.findRequiredViewAsType(source, R.id.field_num_editor, "field 'numEditor'", NumEditorFieldHorizontal.class);
    target.searchLeave = Utils.findRequiredViewAsType(source, R.id.search_leave, "field 'searchLeave'", LookupFieldHorizontal.class);
    target.employeeCount = Utils.findRequiredViewAsType(source, R.id.big_employee_count, "field 'employeeCount'", ComboFieldHorizontal.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.employeeStatusLabel = Utils.findRequiredViewAsType(source, R.id.employee_status_label, "field 'employeeStatusLabel'", TextView.class);
    target.statusShow = Utils.findRequiredViewAsType(source, R.id.status_show, "field 'statusShow'", RecyclerView.class);
    target.employeeStatus = Utils.findRequiredViewAsType(source, R.id.employee_status, "field 'employeeStatus'", LinearLayout.class);
    target.statusTouch = Utils.findRequiredViewAsType(source, R.id.status_touch, "field 'statusTouch'", ImageView.class);
    target.employeeStatus_1 = Utils.findRequiredViewAsType(source, R.id.employee_status_1, "field 'employeeStatus_1'", TextView.class);
    target.employeeStatus_2 = Utils.findRequiredViewAsType(source, R.id.employee_status_2, "field 'employeeStatus_2'", TextView.class);
    target.employeeStatus_3 = Utils.findRequiredViewAsType(source, R.id.employee_status_3, "field 'employeeStatus_3'", TextView.class);
    target.employeeStatus_4 = Utils.findRequiredViewAsType(source, R.id.employee_status_4, "field 'employeeStatus_4'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local variable first, so it can be cleared before the fields are
    // nulled through the local copy.
    RosterDisplayOptionFragment target = this.target;
    // A second call to `unbind` throws instead of passing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.target = null;
    // Every view field set in the constructor is reset here; a field added to one list must also
    // be added to the other.
    target.iv_back = null;
    target.tvTitle = null;
    target.restDay = null;
    target.holiday = null;
    target.leave = null;
    target.restDayClosing = null;
    target.holidayClosing = null;
    target.leaveClosing = null;
    target.approvedLeave = null;
    target.noApprovedLeave = null;
    target.numEditor = null;
    target.searchLeave = null;
    target.employeeCount = null;
    target.btnConfirm = null;
    target.employeeStatusLabel = null;
    target.statusShow = null;
    target.employeeStatus = null;
    target.statusTouch = null;
    target.employeeStatus_1 = null;
    target.employeeStatus_2 = null;
    target.employeeStatus_3 = null;
    target.employeeStatus_4 = null;
  }
}
