/*
 * Butter Knife view binding for ScheduleEventFragment. The constructor looks up each of the
 * fragment's eight @BindView views in the given root by id and assigns them to its public fields,
 * and unbind clears them. Utils.findRequiredViewAsType fails when an id is missing or its view has
 * the wrong type, quoting the field name in the error.
 */
package com.zaldator.m18schedule.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.view.SearchFilterView;
import butterknife.internal.Utils;
import com.zaldator.m18schedule.R;

public class ScheduleEventFragment_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind, which lets a second unbind call be detected.
     */
    public ScheduleEventFragment target;

    @UiThread
    public ScheduleEventFragment_ViewBinding(ScheduleEventFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
        target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_schedule_delete, "field 'ivDelete'", ImageView.class);
        target.rvFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'rvFooter'", RecyclerView.class);
        target.rvAttendee = Utils.findRequiredViewAsType(source, R.id.rv_attendee, "field 'rvAttendee'", RecyclerView.class);
        target.ivAddAttendee = Utils.findRequiredViewAsType(source, R.id.iv_add_attendee, "field 'ivAddAttendee'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local and nulls the field first, so a repeated call throws. It then
        // clears every view reference on the fragment.
        ScheduleEventFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivSave = null;
        target.sfvSearch = null;
        target.ivDelete = null;
        target.rvFooter = null;
        target.rvAttendee = null;
        target.ivAddAttendee = null;
    }
}
