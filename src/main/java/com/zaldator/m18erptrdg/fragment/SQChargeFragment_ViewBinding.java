package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

/**
 * Fills the three view fields of SQChargeFragment from the source view. The field types must match
 * the classes passed. unbind clears the target reference and those fields.
 */
public class SQChargeFragment_ViewBinding implements Unbinder {
    public SQChargeFragment target;

    @UiThread
    public SQChargeFragment_ViewBinding(SQChargeFragment target, View source) {
        this.target = target;

        target.rvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvQuotation'", RecyclerView.class);
        target.addCharge = Utils.findRequiredViewAsType(source, R.id.add_charge, "field 'addCharge'", LinearLayout.class);
        target.addDiscount = Utils.findRequiredViewAsType(source, R.id.add_discount, "field 'addDiscount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SQChargeFragment target = this.target;
        if (target == null) return;
        this.target = null;

        target.rvQuotation = null;
        target.addCharge = null;
        target.addDiscount = null;
    }
}
