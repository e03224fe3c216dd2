/*
 * Finds the four views of LeaveEnquiryFragment in its inflated layout and assigns them to the
 * fragment's fields, then clears those fields again on unbind.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18base.custom.view.VerticalSwipeRefreshLayout;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveEnquiryFragment_ViewBinding implements Unbinder {
    public LeaveEnquiryFragment target;

    @UiThread
    public LeaveEnquiryFragment_ViewBinding(LeaveEnquiryFragment target, View source) {
        this.target = target;

        // Each lookup is required, so a missing id or a view of another type makes construction
        // fail with the quoted field description in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", VerticalSwipeRefreshLayout.class);
        target.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", MaterialCalendarView.class);
    }

    /**
     * Drops the target reference and clears the fragment's view fields.
     */
    @Override
    public void unbind() {
        LeaveEnquiryFragment target = this.target;
        // The target is cleared before its fields, so a second unbind call sees null and skips the
        // field clearing.
        this.target = null;
        if (target != null) {
            target.ivBack = null;
            target.tvTitle = null;
            target.srlRefresh = null;
            target.calendarView = null;
        }
    }
}
