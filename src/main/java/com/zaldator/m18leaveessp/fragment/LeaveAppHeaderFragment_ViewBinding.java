/*
 * Finds the eleven views of the leave application header layout and assigns them to the public
 * fields of a LeaveAppHeaderFragment, whose initPresenterView then uses them. unbind reverses the
 * assignment by nulling those fields.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveAppHeaderFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, and the null check there makes a repeated unbind do nothing.
     */
    public LeaveAppHeaderFragment target;

    /**
     * Throws if any id is missing from source or if the found view is of another class, so the
     * layout must hold all eleven ids with these types.
     */
    @UiThread
    public LeaveAppHeaderFragment_ViewBinding(LeaveAppHeaderFragment target, View source) {
        this.target = target;
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ldpDateFrom = Utils.findRequiredViewAsType(source, R.id.ldp_start_date, "field 'ldpDateFrom'", TimeFieldHorizontal.class);
        target.ldpDateTo = Utils.findRequiredViewAsType(source, R.id.ldp_end_date, "field 'ldpDateTo'", TimeFieldHorizontal.class);
        target.ldpExpConfine = Utils.findRequiredViewAsType(source, R.id.ldp_exp_confine, "field 'ldpExpConfine'", TimeFieldHorizontal.class);
        target.lcbSat = Utils.findRequiredViewAsType(source, R.id.lcb_sat, "field 'lcbSat'", ComboFieldHorizontal.class);
        target.lcbSun = Utils.findRequiredViewAsType(source, R.id.lcb_sun, "field 'lcbSun'", ComboFieldHorizontal.class);
        target.lcbHoliday = Utils.findRequiredViewAsType(source, R.id.lcb_holiday, "field 'lcbHoliday'", ComboFieldHorizontal.class);
        target.lcbExHoldType = Utils.findRequiredViewAsType(source, R.id.lcb_ex_hold_type, "field 'lcbExHoldType'", ComboFieldHorizontal.class);
        // Bound unconditionally, even though the fragment may hide the rest-day combo. The id must
        // therefore be in the layout whether or not the combo is shown.
        target.lcbExRest = Utils.findRequiredViewAsType(source, R.id.lcb_ex_rest, "field 'lcbExRest'", ComboFieldHorizontal.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    }

    /**
     * Drops the target reference and clears the views assigned to the fragment.
     */
    @Override
    public void unbind() {
        LeaveAppHeaderFragment target = this.target;
        if (target == null) return;
        // Cleared before the fields, so a later unbind returns at the check above.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ldpDateFrom = null;
        target.ldpDateTo = null;
        target.ldpExpConfine = null;
        target.lcbSat = null;
        target.lcbSun = null;
        target.lcbHoliday = null;
        target.lcbExHoldType = null;
        target.lcbExRest = null;
        target.btnConfirm = null;
    }
}
