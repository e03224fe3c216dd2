/*
 * Connects EmpAttendanceResultFragment's nine view fields, among them the calendar, the result
 * list and the filter controls, to the views in its layout, and sets them all back to null on
 * unbind. Every lookup is required. A layout missing one of these ids, or holding a view of
 * another type under one, fails while binding.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class EmpAttendanceResultFragment_ViewBinding implements Unbinder {
  public EmpAttendanceResultFragment target;

  @UiThread
  public EmpAttendanceResultFragment_ViewBinding(EmpAttendanceResultFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The calendar is looked up as MaterialCalendarView, the type the fragment's field declares.
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcv_calendar, "field 'mcvCalendar'", MaterialCalendarView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.attendanceResult = Utils.findRequiredViewAsType(source, R.id.attendance_result, "field 'attendanceResult'", RecyclerView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmpAttendanceResultFragment target = this.target;
    // Unbinding twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mcvCalendar = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.attendanceResult = null;
    target.ivRefresh = null;
    target.tvFilter = null;
    target.ivFilter = null;
  }
}
