/*
 * Binds ScheduleDetailFragment's five @BindView fields to views found by id under the given root,
 * and clears them in unbind. A missing or wrongly typed view makes construction fail. unbind can
 * run only once.
 */
package com.zaldator.m18schedule.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18schedule.R;

public class ScheduleDetailFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public ScheduleDetailFragment target;

  @UiThread
  public ScheduleDetailFragment_ViewBinding(ScheduleDetailFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    // The view found here must be a SwipeRefreshLayout or one of its subclasses.
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvSchedule = Utils.findRequiredViewAsType(source, R.id.rv_schedule, "field 'rvSchedule'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ScheduleDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // target is cleared before the fields, so a second call throws at the check above instead of
    // touching the fragment again.
    this.target = null;

    target.tvTitle = null;
    target.ivBack = null;
    target.ivAdd = null;
    target.srlRefresh = null;
    target.rvSchedule = null;
  }
}
