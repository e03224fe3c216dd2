/*
 * Binds the charge list and the add-charge and add-discount buttons from the inflated layout, and
 * clears them on unbind. A second unbind throws.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class POChargeFragment_ViewBinding implements Unbinder {

    public POChargeFragment target;

    @UiThread
    public POChargeFragment_ViewBinding(POChargeFragment target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing or has another view type. The quoted field name
        // appears in that failure message.
        target.rvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvQuotation'", RecyclerView.class);
        target.addCharge = Utils.findRequiredViewAsType(source, R.id.add_charge, "field 'addCharge'", LinearLayout.class);
        target.addDiscount = Utils.findRequiredViewAsType(source, R.id.add_discount, "field 'addDiscount'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        POChargeFragment target = this.target;
        // Clearing the target first means a second unbind sees null and throws
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvQuotation = null;
        target.addCharge = null;
        target.addDiscount = null;


    }
}
