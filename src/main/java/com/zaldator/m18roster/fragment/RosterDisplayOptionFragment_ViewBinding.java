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
import com.zaldator.m18mobile.lh6;
import com.zaldator.m18roster.R;

public class RosterDisplayOptionFragment_ViewBinding implements Unbinder {
  public RosterDisplayOptionFragment target;

  @UiThread
  public RosterDisplayOptionFragment_ViewBinding(RosterDisplayOptionFragment target, View source) {
    this.target = target;

    // Each call passes the view id, a "field '...'" text naming the target field, and the expected
    // view class. A layout change that alters an id or a view type has to be mirrored here.
    target.iv_back = lh6.c(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
    target.tvTitle = lh6.c(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.restDay = lh6.c(source, R.id.rest_day, "field 'restDay'", SwitchFieldHorizontal.class);
    target.holiday = lh6.c(source, R.id.holiday, "field 'holiday'", SwitchFieldHorizontal.class);
    target.leave = lh6.c(source, R.id.leave, "field 'leave'", SwitchFieldHorizontal.class);
    target.restDayClosing = lh6.c(source, R.id.rest_day_closing, "field 'restDayClosing'", SwitchFieldHorizontal.class);
    target.holidayClosing = lh6.c(source, R.id.holiday_closing, "field 'holidayClosing'", SwitchFieldHorizontal.class);
    target.leaveClosing = lh6.c(source, R.id.leave_closing, "field 'leaveClosing'", SwitchFieldHorizontal.class);
    target.approvedLeave = lh6.c(source, R.id.approved_leave, "field 'approvedLeave'", SwitchFieldHorizontal.class);
    target.noApprovedLeave = lh6.c(source, R.id.no_approved_leave, "field 'noApprovedLeave'", SwitchFieldHorizontal.class);
    target.numEditor = lh6.c(source, R.id.field_num_editor, "field 'numEditor'", NumEditorFieldHorizontal.class);
    target.searchLeave = lh6.c(source, R.id.search_leave, "field 'searchLeave'", LookupFieldHorizontal.class);
    target.employeeCount = lh6.c(source, R.id.big_employee_count, "field 'employeeCount'", ComboFieldHorizontal.class);
    target.btnConfirm = lh6.c(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.employeeStatusLabel = lh6.c(source, R.id.employee_status_label, "field 'employeeStatusLabel'", TextView.class);
    target.statusShow = lh6.c(source, R.id.status_show, "field 'statusShow'", RecyclerView.class);
    target.employeeStatus = lh6.c(source, R.id.employee_status, "field 'employeeStatus'", LinearLayout.class);
    target.statusTouch = lh6.c(source, R.id.status_touch, "field 'statusTouch'", ImageView.class);
    target.employeeStatus_1 = lh6.c(source, R.id.employee_status_1, "field 'employeeStatus_1'", TextView.class);
    target.employeeStatus_2 = lh6.c(source, R.id.employee_status_2, "field 'employeeStatus_2'", TextView.class);
    target.employeeStatus_3 = lh6.c(source, R.id.employee_status_3, "field 'employeeStatus_3'", TextView.class);
    target.employeeStatus_4 = lh6.c(source, R.id.employee_status_4, "field 'employeeStatus_4'", TextView.class);
  }
}
