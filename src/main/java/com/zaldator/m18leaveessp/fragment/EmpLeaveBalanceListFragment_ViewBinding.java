/*
 * Binds the views of EmpLeaveBalanceListFragment. The constructor looks up each annotated id in
 * the source layout, checks its type and assigns it to the fragment, and unbind clears the
 * fragment reference and every bound field.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class EmpLeaveBalanceListFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    public EmpLeaveBalanceListFragment target;

    @UiThread
    public EmpLeaveBalanceListFragment_ViewBinding(EmpLeaveBalanceListFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field when the id or type does not
        // match, so a layout without one of these seven views cannot be bound.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvAsAtDate = Utils.findRequiredViewAsType(source, R.id.tv_as_at_date, "field 'tvAsAtDate'", TextView.class);
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
        target.rlvBalanceList = Utils.findRequiredViewAsType(source, R.id.rlv_balance_list, "field 'rlvBalanceList'", RecyclerView.class);
        target.leaveDescription = Utils.findRequiredViewAsType(source, R.id.leave_description, "field 'leaveDescription'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmpLeaveBalanceListFragment target = this.target;
        // Calling unbind twice throws rather than clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its view references, the RecyclerView
        // included.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvAsAtDate = null;
        target.tvBalance = null;
        target.tvTotal = null;
        target.rlvBalanceList = null;
        target.leaveDescription = null;
    }
}
