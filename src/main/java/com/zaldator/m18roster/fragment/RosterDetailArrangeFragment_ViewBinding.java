/*
 * Connects RosterDetailArrangeFragment's fifteen view fields to the views inside a given root and
 * later disconnects them, as Butter Knife's Unbinder. The constructor looks each id up in source
 * and stores the typed view on the target; unbind clears every field again and can succeed only
 * once per binding.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.colorField.ColorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import butterknife.internal.Utils;
import com.zaldator.m18roster.R;

public class RosterDetailArrangeFragment_ViewBinding implements Unbinder {
    /**
     * Bound fragment, nulled by unbind; a null here marks the binding as already cleared.
     */
    public RosterDetailArrangeFragment target;

    @UiThread
    public RosterDetailArrangeFragment_ViewBinding(RosterDetailArrangeFragment target, View source) {
        this.target = target;

        target.ly_shift = Utils.findRequiredViewAsType(source, R.id.ly_shift, "field 'ly_shift'", LinearLayout.class);
        target.ly_leave = Utils.findRequiredViewAsType(source, R.id.ly_leave, "field 'ly_leave'", LinearLayout.class);
        target.shiftDescription = Utils.findRequiredViewAsType(source, R.id.shift_description, "field 'shiftDescription'", CharEditorFieldHorizontal.class);
        target.rosterWorksite = Utils.findRequiredViewAsType(source, R.id.roster_worksite, "field 'rosterWorksite'", LookupFieldHorizontal.class);
        target.work_hour = Utils.findRequiredViewAsType(source, R.id.work_hour, "field 'work_hour'", NumEditorFieldHorizontal.class);
        target.shift_color = Utils.findRequiredViewAsType(source, R.id.shift_color, "field 'shift_color'", ColorFieldHorizontal.class);
        target.shift_bussiness_unit = Utils.findRequiredViewAsType(source, R.id.shift_bussiness_unit, "field 'shift_bussiness_unit'", LookupFieldHorizontal.class);
        // Two fields are bound under ids that differ from their names: lookup_leaveType uses
        // R.id.leaveType and recyclerView uses R.id.reqLogPt.
        target.lookup_leaveType = Utils.findRequiredViewAsType(source, R.id.leaveType, "field 'lookup_leaveType'", LookupFieldHorizontal.class);
        target.shift_log_point = Utils.findRequiredViewAsType(source, R.id.shift_log_point, "field 'shift_log_point'", CharEditorFieldHorizontal.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.reqLogPt, "field 'recyclerView'", RecyclerView.class);
        target.leave = Utils.findRequiredViewAsType(source, R.id.leave, "field 'leave'", ComboFieldHorizontal.class);
        target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
        target.total = Utils.findRequiredViewAsType(source, R.id.total, "field 'total'", LinearLayout.class);
        target.totalDays = Utils.findRequiredViewAsType(source, R.id.total_days, "field 'totalDays'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RosterDetailArrangeFragment target = this.target;
        // Reading target into a local and nulling the field first means a repeated call throws
        // here instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this the fragment holds no references to the bound views, so its view fields must
        // not be used until a new binding is made.
        target.ly_shift = null;
        target.ly_leave = null;
        target.shiftDescription = null;
        target.rosterWorksite = null;
        target.work_hour = null;
        target.shift_color = null;
        target.shift_bussiness_unit = null;
        target.lookup_leaveType = null;
        target.shift_log_point = null;
        target.recyclerView = null;
        target.leave = null;
        target.dpStartDate = null;
        target.dpEndDate = null;
        target.total = null;
        target.totalDays = null;
    }
}
