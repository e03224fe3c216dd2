/*
 * Connects the balance list fragment to its layout: the constructor finds each required view by id
 * and stores it in the matching fragment field, and unbind clears those fields again.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveBalanceListFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public ManLeaveBalanceListFragment target;

    @UiThread
    public ManLeaveBalanceListFragment_ViewBinding(ManLeaveBalanceListFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvHeaderInfo = Utils.findRequiredViewAsType(source, R.id.tv_header_info, "field 'tvHeaderInfo'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvBalanceList = Utils.findRequiredViewAsType(source, R.id.rv_balance_list, "field 'rvBalanceList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        ManLeaveBalanceListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvHeaderInfo = null;
        target.srlRefresh = null;
        target.rvBalanceList = null;
    }
}
