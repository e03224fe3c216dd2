/*
 * Attaches PayrollEnquiryFragment's five public view fields to the views with matching ids in
 * source and detaches them again. Each lookup uses Utils.findRequiredViewAsType, which throws
 * naming the field when the view is missing or not of the given type. The constructor is annotated
 * for the UI thread.
 */
package com.zaldator.m18payessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18payessp.R;

public class PayrollEnquiryFragment_ViewBinding implements Unbinder {
    public PayrollEnquiryFragment target;

    @UiThread
    public PayrollEnquiryFragment_ViewBinding(PayrollEnquiryFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lcbYear = Utils.findRequiredViewAsType(source, R.id.lcb_year, "field 'lcbYear'", ComboFieldHorizontal.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        target.rvPayroll = Utils.findRequiredViewAsType(source, R.id.rv_payroll, "field 'rvPayroll'", RecyclerView.class);
    }

    /**
     * Subclasses overriding unbind must call this one so the fields are still cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        PayrollEnquiryFragment target = this.target;
        // A binding clears only once; target is nulled right after this check, so a repeated
        // unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.lcbYear = null;
        target.btnSearch = null;
        target.rvPayroll = null;
    }
}
