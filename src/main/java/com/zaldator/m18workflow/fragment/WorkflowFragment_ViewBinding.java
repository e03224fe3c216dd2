/*
 * Attaches the back icon, title, tab strip and pager of a WorkflowFragment from its inflated
 * layout, and clears them on unbind.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;

public class WorkflowFragment_ViewBinding implements Unbinder {
  public WorkflowFragment target;

  @UiThread
  public WorkflowFragment_ViewBinding(WorkflowFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the id is absent or its view has a
    // different type, so the layout must hold all four views.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkflowFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tabMenu = null;
    target.vpFragment = null;
  }
}
