/*
 * Connects RosterDetailShiftFragment to its layout by looking up its three RecyclerViews in source
 * and writing them into the fragment's public fields. unbind nulls those fields and the stored
 * target, so it works only once.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18roster.R;

public class RosterDetailShiftFragment_ViewBinding implements Unbinder {
    public RosterDetailShiftFragment target;

    @UiThread
    public RosterDetailShiftFragment_ViewBinding(RosterDetailShiftFragment target, View source) {
        this.target = target;
        // Each lookup throws if the id is missing or the view is not a RecyclerView, so the layout
        // must contain all three lists.
        target.rv_workshift = Utils.findRequiredViewAsType(source, R.id.rv_workshift, "field 'rv_workshift'", RecyclerView.class);
        target.rv_leave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rv_leave'", RecyclerView.class);
        target.rv_holiday = Utils.findRequiredViewAsType(source, R.id.rv_holiday, "field 'rv_holiday'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        RosterDetailShiftFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        // With the target cleared first, a repeated unbind call hits the null check and throws
        // instead of clearing the fields again.
        this.target = null;
        target.rv_workshift = null;
        target.rv_leave = null;
        target.rv_holiday = null;
    }
}
