/*
 * Binds AlertFragment's RecyclerView and SwipeRefreshLayout from the inflated source view for
 * Butter Knife, and releases them again in unbind.
 */
package com.zaldator.m18common.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class AlertFragment_ViewBinding implements Unbinder {

    public AlertFragment target;

    @UiThread
    public AlertFragment_ViewBinding(AlertFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected type.
        target.rvField = Utils.findRequiredViewAsType(source, R.id.rv_field, "field 'rvField'", RecyclerView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        // Clears the fragment's view fields and the fragment reference.
        AlertFragment target = this.target;
        if (target != null) {
            target.rvField = null;
            target.srlRefresh = null;
        }
        this.target = null;
    }
}
