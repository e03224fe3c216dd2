/*
 * Binds CasualPayrollEnquiryFragment's public view fields to views in a given layout and clears
 * them again. The constructor looks up each id in source with Utils.findRequiredViewAsType, which
 * throws with the quoted field name in its message when a view is absent or of the wrong type.
 * unbind works once per binding: it drops target and nulls every bound field, and a second call
 * throws IllegalStateException.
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

public class CasualPayrollEnquiryFragment_ViewBinding implements Unbinder {
    public CasualPayrollEnquiryFragment target;

    /**
     * Must run on the UI thread, with source already holding the views for all six ids below.
     */
    @UiThread
    public CasualPayrollEnquiryFragment_ViewBinding(CasualPayrollEnquiryFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lcbYear = Utils.findRequiredViewAsType(source, R.id.lcb_year, "field 'lcbYear'", ComboFieldHorizontal.class);
        target.lcbMonth = Utils.findRequiredViewAsType(source, R.id.lcb_month, "field 'lcbMonth'", ComboFieldHorizontal.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        target.rvCasualPayroll = Utils.findRequiredViewAsType(source, R.id.rv_casual_payroll, "field 'rvCasualPayroll'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CasualPayrollEnquiryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeated unbind fails at the check above instead of
        // clearing the views again.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.lcbYear = null;
        target.lcbMonth = null;
        target.btnSearch = null;
        target.rvCasualPayroll = null;
    }
}
