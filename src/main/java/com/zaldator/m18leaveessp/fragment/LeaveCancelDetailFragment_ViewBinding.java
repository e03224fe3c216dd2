package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.ViewFinder;

/**
 * Fills the nine view fields of LeaveCancelDetailFragment from the inflated layout. Each id must
 * exist with the stated type, and each quoted string must name the field it assigns.
 */
public class LeaveCancelDetailFragment_ViewBinding implements Unbinder {
    public LeaveCancelDetailFragment target;

    /**
     * Runs on the UI thread. Source is the root of the fragment's layout.
     */
    @UiThread
    public LeaveCancelDetailFragment_ViewBinding(LeaveCancelDetailFragment target, View source) {
        this.target = target;
        target.ctvCancelCode = ViewFinder.findRequiredViewAsType(source, R.id.ctv_cancel_code, "field 'ctvCancelCode'", CharTextFieldHorizontal.class);
        target.ctvLeaveType = ViewFinder.findRequiredViewAsType(source, R.id.ctv_leave_type, "field 'ctvLeaveType'", CharTextFieldHorizontal.class);
        target.tvDateFrom = ViewFinder.findRequiredViewAsType(source, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
        target.tvDateTo = ViewFinder.findRequiredViewAsType(source, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
        target.ctvTtlDays = ViewFinder.findRequiredViewAsType(source, R.id.ctv_ttl_days, "field 'ctvTtlDays'", CharTextFieldHorizontal.class);
        target.rvCancelFooter = ViewFinder.findRequiredViewAsType(source, R.id.rv_cancel_footer, "field 'rvCancelFooter'", RecyclerView.class);
        target.btnEdit = ViewFinder.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
        target.btnDelete = ViewFinder.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.btnCallback = ViewFinder.findRequiredViewAsType(source, R.id.btn_callback, "field 'btnCallback'", Button.class);
    }

    /**
     * Drops only the target reference. The views already assigned stay on the fragment.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
