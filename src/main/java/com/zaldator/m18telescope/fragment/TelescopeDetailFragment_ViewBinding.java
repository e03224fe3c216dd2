/*
 * Connects TelescopeDetailFragment's four view fields to the views in its inflated layout and
 * releases them again; unbind may run only once per binding.
 */
package com.zaldator.m18telescope.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18telescope.R;

public class TelescopeDetailFragment_ViewBinding implements Unbinder {
    public TelescopeDetailFragment target;

    @UiThread
    public TelescopeDetailFragment_ViewBinding(TelescopeDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the expected type, naming
        // the field in the message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvNameCard = Utils.findRequiredViewAsType(source, R.id.rv_name_card, "field 'rvNameCard'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        TelescopeDetailFragment target = this.target;
        // Clearing target first makes a second unbind fail at once instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.srlRefresh = null;
        target.rvNameCard = null;
    }
}
