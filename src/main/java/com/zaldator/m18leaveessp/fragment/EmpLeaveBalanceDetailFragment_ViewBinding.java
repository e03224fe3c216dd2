/*
 * Attaches the balance detail layout's views to an EmpLeaveBalanceDetailFragment. The constructor
 * finds each of the sixteen ids in the root view and assigns it with its declared type. unbind
 * reverses that by clearing every one of those fields and the stored fragment reference.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class EmpLeaveBalanceDetailFragment_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; the null check in unbind relies on this.
     */
    public EmpLeaveBalanceDetailFragment target;

    @UiThread
    public EmpLeaveBalanceDetailFragment_ViewBinding(EmpLeaveBalanceDetailFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);

        target.tfEntitleType = Utils.findRequiredViewAsType(source, R.id.tf_entitle_type, "field 'tfEntitleType'", CharTextFieldHorizontal.class);
        target.tfLeaveEnt = Utils.findRequiredViewAsType(source, R.id.tf_leave_ent, "field 'tfLeaveEnt'", CharTextFieldHorizontal.class);
        target.tfApvDays = Utils.findRequiredViewAsType(source, R.id.tf_apv_days, "field 'tfApvDays'", CharTextFieldHorizontal.class);
        target.tfAppDays = Utils.findRequiredViewAsType(source, R.id.tf_app_days, "field 'tfAppDays'", CharTextFieldHorizontal.class);
        target.tfBalApvDays = Utils.findRequiredViewAsType(source, R.id.tf_bal_apv_days, "field 'tfBalApvDays'", CharTextFieldHorizontal.class);
        target.tfBalAppDays = Utils.findRequiredViewAsType(source, R.id.tf_bal_app_days, "field 'tfBalAppDays'", CharTextFieldHorizontal.class);

        target.tfLeaveEntExp = Utils.findRequiredViewAsType(source, R.id.tf_leave_ent_exp, "field 'tfLeaveEntExp'", CharTextFieldHorizontal.class);
        target.tfApvDaysExp = Utils.findRequiredViewAsType(source, R.id.tf_apv_days_exp, "field 'tfApvDaysExp'", CharTextFieldHorizontal.class);
        target.tfAppDaysExp = Utils.findRequiredViewAsType(source, R.id.tf_app_days_exp, "field 'tfAppDaysExp'", CharTextFieldHorizontal.class);
        target.tfBalApvDaysExp = Utils.findRequiredViewAsType(source, R.id.tf_bal_apv_days_exp, "field 'tfBalApvDaysExp'", CharTextFieldHorizontal.class);
        target.tfBalAppDaysExp = Utils.findRequiredViewAsType(source, R.id.tf_bal_app_days_exp, "field 'tfBalAppDaysExp'", CharTextFieldHorizontal.class);

        target.tfBalApvDaysFuture = Utils.findRequiredViewAsType(source, R.id.tf_bal_apv_days_future, "field 'tfBalApvDaysFuture'", CharTextFieldHorizontal.class);
        target.tfBalAppDaysFuture = Utils.findRequiredViewAsType(source, R.id.tf_bal_app_days_future, "field 'tfBalAppDaysFuture'", CharTextFieldHorizontal.class);

        target.rvLeaveEnt = Utils.findRequiredViewAsType(source, R.id.rv_leave_ent, "field 'rvLeaveEnt'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        EmpLeaveBalanceDetailFragment target = this.target;
        // A second unbind throws instead of silently succeeding, because the first call set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The stored reference is cleared first; the local copy still reaches the fragment for the
        // clearing below.
        this.target = null;

        // After these assignments the fragment no longer holds any of the bound views.
        target.ivBack = null;
        target.tvTitle = null;
        target.tfEntitleType = null;
        target.tfLeaveEnt = null;
        target.tfApvDays = null;
        target.tfAppDays = null;
        target.tfBalApvDays = null;
        target.tfBalAppDays = null;
        target.tfLeaveEntExp = null;
        target.tfApvDaysExp = null;
        target.tfAppDaysExp = null;
        target.tfBalApvDaysExp = null;
        target.tfBalAppDaysExp = null;
        target.tfBalApvDaysFuture = null;
        target.tfBalAppDaysFuture = null;
        target.rvLeaveEnt = null;
    }
}
