/*
 * Connects TranRemarksFragment's rvRemarks field to the rv_remarks view under a source view, and
 * clears it on unbind. A second unbind throws.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class TranRemarksFragment_ViewBinding implements Unbinder {
    public TranRemarksFragment target;

    @UiThread
    public TranRemarksFragment_ViewBinding(TranRemarksFragment target, View source) {
        this.target = target;

        target.rvRemarks = Utils.findRequiredViewAsType(source, R.id.rv_remarks, "field 'rvRemarks'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        TranRemarksFragment target = this.target;
        // Guards against unbinding twice, because target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvRemarks = null;
    }
}
