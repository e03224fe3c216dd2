/*
 * Finds the four views of ManLeaveAppDateFragment in its inflated layout by id and assigns them to
 * the fragment's fields.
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

public class ManLeaveAppDateFragment_ViewBinding implements Unbinder {
    public ManLeaveAppDateFragment target;

    @UiThread
    public ManLeaveAppDateFragment_ViewBinding(ManLeaveAppDateFragment target, View source) {
        this.target = target;

        // Each lookup is required and fails with the quoted field name if its id is missing or the
        // view has another type.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvLeave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rvLeave'", RecyclerView.class);
    }

    /**
     * Unbinding only drops the target reference; the fragment's view fields keep their views
     * afterward.
     */
    @Override
    public void unbind() {
        this.target = null;
    }
}
