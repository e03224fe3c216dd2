package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.ViewFinder;

/**
 * Binds the eleven views by id. attendanceAdapter is not a view and is created in initViews.
 */
public class ManAttendanceResultFragment_ViewBinding implements Unbinder {
    public ManAttendanceResultFragment target;

    @UiThread
    public ManAttendanceResultFragment_ViewBinding(ManAttendanceResultFragment target, View source) {
        this.target = target;

        target.ivBack = ViewFinder.findViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = ViewFinder.findViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.mcvCalendar = ViewFinder.findViewAsType(source, R.id.mcv_calendar, "field 'mcvCalendar'", MaterialCalendarView.class);
        target.tvYear = ViewFinder.findViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
        target.tvMonth = ViewFinder.findViewAsType(source, R.id.tv_month, "field 'tvMonth'", TextView.class);
        target.attendanceResult = ViewFinder.findViewAsType(source, R.id.attendance_result, "field 'attendanceResult'", RecyclerView.class);
        target.ivRefresh = ViewFinder.findViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", ImageView.class);
        target.ivLookup = ViewFinder.findViewAsType(source, R.id.iv_lookup, "field 'ivLookup'", ImageView.class);
        target.tvUser = ViewFinder.findViewAsType(source, R.id.tv_user, "field 'tvUser'", TextView.class);
        target.tvFilter = ViewFinder.findViewAsType(source, R.id.tv_filter, "field 'tvFilter'", TextView.class);
        target.ivFilter = ViewFinder.findViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    }

    /**
     * Only the target reference is dropped. The fragment's view fields keep their values.
     */
    @Override
    public void unbind() {
        this.target = null;
    }
}
