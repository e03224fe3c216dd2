/*
 * Connects RosterDetailFragment to its layout. The constructor looks up four views by id in source
 * and writes them into the fragment's public fields. unbind clears those fields and the stored
 * target, so a second unbind call throws IllegalStateException.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import butterknife.internal.Utils;
import com.zaldator.m18roster.R;

public class RosterDetailFragment_ViewBinding implements Unbinder {
    public RosterDetailFragment target;

    @UiThread
    public RosterDetailFragment_ViewBinding(RosterDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has a different type.
        // The quoted field name is used only in that error message.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
        target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    }

    @Override
    public void unbind() {
        RosterDetailFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // Clearing the reference before the fields is what makes any later unbind call fail at the
        // null check above.
        this.target = null;

        target.iv_back = null;
        target.btnConfirm = null;
        target.tabMenu = null;
        target.vpFragment = null;
    }
}
