/*
 * Binds the roster arrangement fragment's 18 view fields to views found in an inflated layout, and
 * clears those same fields on unbind. The constructor must run on the UI thread with the layout
 * root as source, before the fragment touches any of these fields. Each lookup is by resource id
 * and checked against the field's declared type. After unbind the binding no longer holds the
 * fragment, and the fragment no longer holds its views.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorField;
import com.zaldator.m18base.custom.field.colorField.ColorField;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorField;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import butterknife.internal.Utils;
import com.zaldator.m18roster.R;

public class RosterArrangeDetailFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled. It is non-null from construction until unbind.
     */
    private RosterArrangeDetailFragment target;

    @UiThread
    public RosterArrangeDetailFragment_ViewBinding(RosterArrangeDetailFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if an id is missing from the layout or its view has
        // another type. The quoted field name identifies the field in that error. The assignment
        // order does not matter because no lookup depends on another.
        target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", AppCompatImageView.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.iv_clear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'iv_clear'", Button.class);
        target.shiftDescription = Utils.findRequiredViewAsType(source, R.id.shift_description, "field 'shiftDescription'", CharEditorField.class);
        target.rosterWorksite = Utils.findRequiredViewAsType(source, R.id.roster_worksite, "field 'rosterWorksite'", LookupFieldHorizontal.class);
        target.roster_shift = Utils.findRequiredViewAsType(source, R.id.roster_shift, "field 'roster_shift'", LookupFieldHorizontal.class);
        target.work_hour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'work_hour'", NumEditorField.class);
        target.shift_color = Utils.findRequiredViewAsType(source, R.id.shift_color, "field 'shift_color'", ColorField.class);
        target.roster_leave_type = Utils.findRequiredViewAsType(source, R.id.roster_leave_type, "field 'roster_leave_type'", LookupFieldHorizontal.class);
        target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", ComboFieldHorizontal.class);
        target.shift_ = Utils.findRequiredViewAsType(source, R.id.shift_, "field 'shift_'", LinearLayout.class);
        target.restDay = Utils.findRequiredViewAsType(source, R.id.rest_day, "field 'restDay'", CheckBox.class);
        target.holidayDay = Utils.findRequiredViewAsType(source, R.id.holiday_day, "field 'holidayDay'", CheckBox.class);
        target.reqLogPt = Utils.findRequiredViewAsType(source, R.id.reqLogPt, "field 'reqLogPt'", RecyclerView.class);
        target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);
        target.totalDays = Utils.findRequiredViewAsType(source, R.id.total_days, "field 'totalDays'", TextView.class);
    }

    /**
     * Unbind clears the fragment's view fields so the destroyed views are no longer referenced.
     */
    @Override
    public void unbind() {
        RosterArrangeDetailFragment target = this.target;
        // A null target means unbind has already run, so repeated calls return without doing
        // anything.
        if (target == null) return;
        this.target = null;

        // Exactly the fields assigned in the constructor are cleared. presenter and
        // shiftLogAdapter are left untouched, so the adapter keeps whatever it holds.
        target.iv_back = null;
        target.btnConfirm = null;
        target.iv_clear = null;
        target.shiftDescription = null;
        target.rosterWorksite = null;
        target.roster_shift = null;
        target.work_hour = null;
        target.shift_color = null;
        target.roster_leave_type = null;
        target.leave = null;
        target.shift_ = null;
        target.restDay = null;
        target.holidayDay = null;
        target.reqLogPt = null;
        target.dpStartDate = null;
        target.dpEndDate = null;
        target.total = null;
        target.totalDays = null;
    }
}
