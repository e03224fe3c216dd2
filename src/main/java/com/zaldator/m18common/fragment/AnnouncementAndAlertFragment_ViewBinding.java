/*
 * Connects AnnouncementAndAlertFragment's seven view fields to the views of an inflated layout,
 * and disconnects them again. The constructor looks up each view by id inside source, checks its
 * type and stores it on the target. unbind clears the same fields and drops the target, so a
 * second unbind throws IllegalStateException.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class AnnouncementAndAlertFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public AnnouncementAndAlertFragment target;

  @UiThread
  public AnnouncementAndAlertFragment_ViewBinding(AnnouncementAndAlertFragment target,
      View source) {
    this.target = target;

    // The quoted field description goes into the exception message when the id is missing from
    // source or the view has another type.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    target.tableMenu = Utils.findRequiredViewAsType(source, R.id.table_menu, "field 'tableMenu'", RelativeLayout.class);
    target.actionMenu = Utils.findRequiredViewAsType(source, R.id.action_menu, "field 'actionMenu'", RecyclerView.class);
    target.ivActionTable = Utils.findRequiredViewAsType(source, R.id.iv_action_table, "field 'ivActionTable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local before the field is cleared, so the views can still be
    // nulled on it.
    AnnouncementAndAlertFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.tabMenu = null;
    target.vpFragment = null;
    target.tableMenu = null;
    target.actionMenu = null;
    target.ivActionTable = null;
  }
}
