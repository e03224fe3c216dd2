/*
 * Binds ScheduleCalendarFragment's fourteen @BindView fields to views found by id under the given
 * root, and clears them all again in unbind. Each lookup fails at construction if its view is
 * missing or has the wrong type.
 */
package com.zaldator.m18schedule.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18base.custom.view.VerticalSwipeRefreshLayout;
import butterknife.internal.Utils;
import com.zaldator.m18schedule.R;

public class ScheduleCalendarFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A null value marks the binding as already cleared.
   */
  public ScheduleCalendarFragment target;

  @UiThread
  public ScheduleCalendarFragment_ViewBinding(ScheduleCalendarFragment target, View source) {
    this.target = target;

    // The quoted string only names the field in the failure message. findRequiredViewAsType throws
    // instead of returning null.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
    target.ivSwitch = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'ivSwitch'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivLookup = Utils.findRequiredViewAsType(source, R.id.iv_lookup, "field 'ivLookup'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", VerticalSwipeRefreshLayout.class);
    target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcv_calendar, "field 'mcvCalendar'", MaterialCalendarView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
    target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    // The overlay is found under id mcv_calendar_frame and must be a RelativeLayout.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.mcv_calendar_frame, "field 'frameLayout'", RelativeLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ScheduleCalendarFragment target = this.target;
    if (target == null) {
      // A second unbind call reaches this throw, because the first call cleared target.
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields so any later call fails fast at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivRefresh = null;
    target.ivSwitch = null;
    target.ivAdd = null;
    target.ivLookup = null;
    target.tvUser = null;
    target.srlRefresh = null;
    target.mcvCalendar = null;
    target.tvYear = null;
    target.tvMonth = null;
    target.tvFilter = null;
    target.ivFilter = null;
    target.frameLayout = null;
  }
}
