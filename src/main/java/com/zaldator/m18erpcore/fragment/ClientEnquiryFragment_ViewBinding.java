/*
 * Connects ClientEnquiryFragment's four view fields to the inflated layout by id and type, and
 * unbind nulls them again. A missing or mistyped view fails at bind time with a message naming the
 * field.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18erpcore.R;
import butterknife.internal.Utils;

public class ClientEnquiryFragment_ViewBinding implements Unbinder {
  @UiThread
  public ClientEnquiryFragment_ViewBinding(ClientEnquiryFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ClientEnquiryFragment target = this.target;
    // Unbinding twice throws, because the first call clears the target before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabMenu = null;
    // Clearing the fields lets the old pager and tab views be collected once the fragment's view
    // is destroyed.
    target.viewPager = null;
  }

  public ClientEnquiryFragment target;
}
