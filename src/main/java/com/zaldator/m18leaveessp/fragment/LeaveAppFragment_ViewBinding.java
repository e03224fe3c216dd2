/*
 * Looks up fourteen views in the inflated layout of a LeaveAppFragment and stores each one in a
 * public field on that fragment, then clears the same fields on unbind. The constructor runs on
 * the UI thread once the fragment's view exists. After that the fragment's code can use the
 * fields, and unbind undoes the assignment so the fragment no longer holds its views.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.cyvoria.mcalendarview.MaterialCalendarView;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.view.VerticalSwipeRefreshLayout;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveAppFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound. The constructor sets it and unbind sets it to null, and unbind reads
     * that null as a sign that the binding is already undone.
     */
    public LeaveAppFragment fragment;

    /**
     * Each lookup throws if the id is absent from source or if the view found is not of the given
     * class, so the layout must contain all fourteen ids with matching view types. The quoted
     * string only names the field in that error message.
     */
    @UiThread
    public LeaveAppFragment_ViewBinding(LeaveAppFragment fragment, View source) {
        this.fragment = fragment;
        fragment.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        fragment.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        fragment.ivEdit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'ivEdit'", ImageView.class);
        fragment.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        fragment.lookupLeaveType = Utils.findRequiredViewAsType(source, R.id.lookup_leave_type, "field 'lookupLeaveType'", LookupFieldHorizontal.class);
        fragment.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", VerticalSwipeRefreshLayout.class);
        fragment.calendarView = Utils.findRequiredViewAsType(source, R.id.calendar_view, "field 'calendarView'", MaterialCalendarView.class);
        fragment.hfLeaveReason = Utils.findRequiredViewAsType(source, R.id.hf_leave_reason, "field 'hfLeaveReason'", HtmlField.class);
        fragment.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
        fragment.ivAddAttach = Utils.findRequiredViewAsType(source, R.id.iv_add_attach, "field 'ivAddAttach'", ImageView.class);
        fragment.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
        fragment.labelValue = Utils.findRequiredViewAsType(source, R.id.label_value, "field 'labelValue'", TextView.class);
        fragment.ivSearchAttach = Utils.findRequiredViewAsType(source, R.id.iv_search_attach, "field 'ivSearchAttach'", AppCompatImageView.class);
        // The field keeps its underscore name, and the quoted name in the error message matches
        // it.
        fragment.ll_search_attach = Utils.findRequiredViewAsType(source, R.id.ll_search_attach, "field 'll_search_attach'", LinearLayout.class);
    }

    /**
     * Drops the fragment reference and clears the view fields assigned on the fragment.
     */
    @Override
    public void unbind() {
        LeaveAppFragment target = fragment;
        // A second unbind returns here with nothing to clear, because the first call nulled the
        // reference.
        if (target == null) return;
        fragment = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.ivEdit = null;
        target.ivSave = null;
        target.lookupLeaveType = null;
        target.srlRefresh = null;
        target.calendarView = null;
        target.hfLeaveReason = null;
        target.rvFile = null;
        target.ivAddAttach = null;
        target.label = null;
        target.labelValue = null;
        target.ivSearchAttach = null;
        target.ll_search_attach = null;
    }
}
