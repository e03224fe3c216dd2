/*
 * Finds the nine views of the leave cancellation detail layout and assigns them to the public
 * fields of a LeaveCancelDetailFragment, whose onPickerReady then fills them.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.charTextField.CharTextFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class LeaveCancelDetailFragment_ViewBinding implements Unbinder {
    public LeaveCancelDetailFragment target;

    /**
     * Each lookup throws if the id is missing from source or names a view of another class, so the
     * layout must hold all nine ids with these types.
     */
    @UiThread
    public LeaveCancelDetailFragment_ViewBinding(LeaveCancelDetailFragment target, View source) {
        this.target = target;
        target.ctvCancelCode = Utils.findRequiredViewAsType(source, R.id.ctv_cancel_code, "field 'ctvCancelCode'", CharTextFieldHorizontal.class);
        target.ctvLeaveType = Utils.findRequiredViewAsType(source, R.id.ctv_leave_type, "field 'ctvLeaveType'", CharTextFieldHorizontal.class);
        target.tvDateFrom = Utils.findRequiredViewAsType(source, R.id.tv_date_from, "field 'tvDateFrom'", TextView.class);
        target.tvDateTo = Utils.findRequiredViewAsType(source, R.id.tv_date_to, "field 'tvDateTo'", TextView.class);
        target.ctvTtlDays = Utils.findRequiredViewAsType(source, R.id.ctv_ttl_days, "field 'ctvTtlDays'", CharTextFieldHorizontal.class);
        target.rvCancelFooter = Utils.findRequiredViewAsType(source, R.id.rv_cancel_footer, "field 'rvCancelFooter'", RecyclerView.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btn_edit, "field 'btnEdit'", Button.class);
        target.btnDelete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btnDelete'", Button.class);
        target.btnCallback = Utils.findRequiredViewAsType(source, R.id.btn_callback, "field 'btnCallback'", Button.class);
    }

    @Override
    public void unbind() {
        // Only the binding's own reference is dropped. The fragment's nine view fields keep
        // pointing at their views after unbind, and a second call just sets null again.
        target = null;
    }
}
