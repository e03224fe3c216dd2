/*
 * Binds the date-detail fragment's header, navigation arrows, pager and save icon from an inflated
 * view tree and releases them. The constructor assigns each required view by id to the target's
 * public fields, and unbind nulls those same seven fields.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveDateDetailFragment_ViewBinding implements Unbinder {
  public LeaveDateDetailFragment target;

  @UiThread
  public LeaveDateDetailFragment_ViewBinding(LeaveDateDetailFragment target, View source) {
    this.target = target;

    // The lookup fails when the id is missing from the layout or the view has another type, and
    // the quoted text names the field.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_left, "field 'ivLeft'", ImageView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.vpLeaveInfo = Utils.findRequiredViewAsType(source, R.id.vp_leave_info, "field 'vpLeaveInfo'", ViewPager.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeaveDateDetailFragment target = this.target;
    // Unbinding twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no view references, so its views must not be used until a new
    // binding is made.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivLeft = null;
    target.tvOrderType = null;
    target.ivRight = null;
    target.vpLeaveInfo = null;
    target.ivSave = null;
  }
}
