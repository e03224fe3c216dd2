/*
 * Connects the interview enquiry fragment's view fields to the views in its inflated layout, and
 * releases them again. The constructor looks up each field by its resource id. unbind sets every
 * field back to null and can run only once.
 */
package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18base.custom.field.charEditorField.CharEditorFieldHorizontal;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18recruitessp.R;

public class InterviewEnquiryFragment_ViewBinding implements Unbinder {
    /**
     * The fragment whose fields this object fills. It is set to null by unbind, which marks the
     * binding as used up.
     */
    public InterviewEnquiryFragment target;

    /**
     * Must run on the UI thread. Each lookup throws if the id is missing from source or the view
     * is not of the given class. The quoted field name goes into that error message.
     */
    @UiThread
    public InterviewEnquiryFragment_ViewBinding(InterviewEnquiryFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
        target.etApplicantName = Utils.findRequiredViewAsType(source, R.id.et_applicant_name, "field 'etApplicantName'", CharEditorFieldHorizontal.class);
        target.etJobTitle = Utils.findRequiredViewAsType(source, R.id.et_job_title, "field 'etJobTitle'", CharEditorFieldHorizontal.class);
        target.lookupAssessStatus = Utils.findRequiredViewAsType(source, R.id.lookup_assess_status, "field 'lookupAssessStatus'", LookupFieldHorizontal.class);
        target.isvResult = Utils.findRequiredViewAsType(source, R.id.isv_result, "field 'isvResult'", ComboFieldHorizontal.class);
        target.btnEnquiry = Utils.findRequiredViewAsType(source, R.id.btn_enquiry, "field 'btnEnquiry'", Button.class);
    }

    /**
     * Clearing target before the fields makes a second call fail with IllegalStateException
     * instead of silently doing nothing. Subclasses that override it must call this version.
     */
    @CallSuper
    @Override
    public void unbind() {
        InterviewEnquiryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each view stops the fragment from holding the destroyed layout after its views
        // are torn down.
        target.ivBack = null;
        target.tvTitle = null;
        target.dpStartDate = null;
        target.dpEndDate = null;
        target.etApplicantName = null;
        target.etJobTitle = null;
        target.lookupAssessStatus = null;
        target.isvResult = null;
        target.btnEnquiry = null;
    }
}
