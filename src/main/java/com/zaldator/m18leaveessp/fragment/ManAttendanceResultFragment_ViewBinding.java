/*
 * Finds the eleven views of ManAttendanceResultFragment in its inflated layout, assigns each to
 * the matching fragment field, and clears the same eleven fields on unbind.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManAttendanceResultFragment_ViewBinding implements Unbinder {
    public ManAttendanceResultFragment target;

    /**
     * The constructor is marked for the UI thread because it reads views out of the inflated
     * hierarchy.
     */
    @UiThread
    public ManAttendanceResultFragment_ViewBinding(ManAttendanceResultFragment target, View source) {
        this.target = target;

        // Every lookup is required: if an id is missing or a view has an unexpected type,
        // construction fails and names the quoted field. A fragment field cannot be left null by a
        // successful bind.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mcvCalendar = Utils.findRequiredViewAsType(source, R.id.mcv_calendar, "field 'mcvCalendar'", MaterialCalendarView.class);
        target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = Utils.findRequiredViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.attendanceResult = Utils.findRequiredViewAsType(source, R.id.attendance_result, "field 'attendanceResult'", RecyclerView.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.ivLookup = Utils.findRequiredViewAsType(source, R.id.iv_lookup, "field 'ivLookup'", ImageView.class);
        target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvFilter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    }

    /**
     * The target reference is dropped and the fragment's view fields are cleared.
     */
    @Override
    public void unbind() {
        ManAttendanceResultFragment target = this.target;
        // Returning early when the target is already null makes a second unbind call return
        // without touching the fragment.
        if (target == null) return;
        this.target = null;

        // Only the views bound in the constructor are cleared; attendanceAdapter and presenter are
        // not view bindings and keep their values after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.mcvCalendar = null;
        target.tvYear = null;
        target.tvMonth = null;
        target.attendanceResult = null;
        target.ivRefresh = null;
        target.ivLookup = null;
        target.tvUser = null;
        target.tvFilter = null;
        target.ivFilter = null;
    }
}
