/*
 * Attaches the layout's views to the fields of an EmpCompLeaveEntAppFragment. The constructor
 * looks up each of the thirteen ids in the given root view and assigns it, cast to its declared
 * type. unbind drops the reference to the fragment.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.numEditorField.NumEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class EmpCompLeaveEntAppFragment_ViewBinding implements Unbinder {
    /**
     * Kept only so that unbind has something to release.
     */
    public EmpCompLeaveEntAppFragment target;

    @UiThread
    public EmpCompLeaveEntAppFragment_ViewBinding(EmpCompLeaveEntAppFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
        target.lkCompLeaveSetup = Utils.findRequiredViewAsType(source, R.id.lk_comp_leave_setup, "field 'lkCompLeaveSetup'", LookupFieldHorizontal.class);
        target.dpFillingDate = Utils.findRequiredViewAsType(source, R.id.dp_filling_date, "field 'dpFillingDate'", TimeFieldHorizontal.class);
        target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
        target.dpStartTime = Utils.findRequiredViewAsType(source, R.id.dp_start_time, "field 'dpStartTime'", TimeFieldHorizontal.class);
        target.dpEndTime = Utils.findRequiredViewAsType(source, R.id.dp_end_time, "field 'dpEndTime'", TimeFieldHorizontal.class);
        target.nevAmount = Utils.findRequiredViewAsType(source, R.id.nev_amount, "field 'nevAmount'", NumEditorFieldHorizontal.class);
        target.hfReason = Utils.findRequiredViewAsType(source, R.id.hf_reason, "field 'hfReason'", HtmlField.class);
        target.llAddAttach = Utils.findRequiredViewAsType(source, R.id.ll_add_attach, "field 'llAddAttach'", LinearLayout.class);
        target.rvFile = Utils.findRequiredViewAsType(source, R.id.rv_file, "field 'rvFile'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        target = null;
    }
}
