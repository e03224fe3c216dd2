/*
 * Finds each of the list fragment's views by id in the given root view and assigns it to the
 * matching public field, then sets those fields back to null on unbind.
 * Utils.findRequiredViewAsType fails at once if a view is missing or has the wrong type, so the
 * layout must contain all eight ids.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveAppListFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null marks that the bindings were already cleared.
   */
  public ManLeaveAppListFragment target;

  @UiThread
  public ManLeaveAppListFragment_ViewBinding(ManLeaveAppListFragment target, View source) {
    this.target = target;

    // The quoted field name appears in the error raised when the view cannot be found or cast.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCalendar = Utils.findRequiredViewAsType(source, R.id.iv_calendar, "field 'ivCalendar'", ImageView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", ImageView.class);
    target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", MaterialCalendarView.class);
    target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvLeave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rvLeave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManLeaveAppListFragment target = this.target;
    // A second unbind throws instead of passing silently, so a double release in the fragment
    // lifecycle shows up.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is dropped first; the fragment's view fields are then nulled so they do not
    // keep the old view tree alive.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivCalendar = null;
    target.ivList = null;
    target.calendarView = null;
    target.dvFilter = null;
    target.srlRefresh = null;
    target.rvLeave = null;
  }
}
