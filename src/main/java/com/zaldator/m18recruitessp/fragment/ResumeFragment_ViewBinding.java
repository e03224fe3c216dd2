package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zaldator.m18recruitessp.R;

/**
 * Connects the resume screen's back icon, title, tab bar and pager to its layout by id, and nulls
 * them in a one-time unbind.
 */
public class ResumeFragment_ViewBinding implements Unbinder {
    public ResumeFragment target;

    /**
     * Must run on the UI thread. Each lookup throws if the id is missing or the view type does not
     * match, and names the field in the error.
     */
    @UiThread
    public ResumeFragment_ViewBinding(ResumeFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'viewPager'", ViewPager.class);
    }

    /**
     * target is cleared first, so a second call throws instead of repeating the release.
     */
    @CallSuper
    @Override
    public void unbind() {
        ResumeFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tabMenu = null;
        target.viewPager = null;
    }
}
