/*
 * Binds the views of EmpLeaveBalanceFragment in the Butterknife style. The constructor finds each
 * annotated view in the source layout by id, checks it against the field's type and stores it on
 * the target fragment. unbind drops the target and nulls every bound field, so the fragment no
 * longer holds the views once the binding is released.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.switchField.SwitchFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class EmpLeaveBalanceFragment_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards marks the bindings as cleared.
     */
    public EmpLeaveBalanceFragment target;

    @UiThread
    public EmpLeaveBalanceFragment_ViewBinding(EmpLeaveBalanceFragment target, View source) {
        this.target = target;

        // Each required lookup fails with an error naming the field if the id is missing from the
        // layout or the view has another type, so the layout must contain all eight of these ids.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHeaderInfo = Utils.findRequiredViewAsType(source, R.id.tv_header_info, "field 'tvHeaderInfo'", TextView.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
        target.lvEntitleType = Utils.findRequiredViewAsType(source, R.id.lv_entitle_type, "field 'lvEntitleType'", LookupFieldHorizontal.class);
        target.switchIncFuture = Utils.findRequiredViewAsType(source, R.id.switch_inc_future, "field 'switchIncFuture'", SwitchFieldHorizontal.class);
        target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
        target.tvEmptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'tvEmptyData'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        EmpLeaveBalanceFragment target = this.target;
        // A second unbind call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvHeaderInfo = null;
        target.dpEndDate = null;
        target.lvEntitleType = null;
        target.switchIncFuture = null;
        target.btnConfirm = null;
        target.tvEmptyData = null;
    }
}
