package com.zaldator.m18recruitessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18recruitessp.R;

/**
 * Connects the interview list's four view fields to its layout by resource id, and nulls them
 * again in a one-time unbind.
 */
public class InterviewListFragment_ViewBinding implements Unbinder {
    public InterviewListFragment target;

    /**
     * Must run on the UI thread. Each lookup throws if the id is missing or the view has another
     * type.
     */
    @UiThread
    public InterviewListFragment_ViewBinding(InterviewListFragment target, View source) {
        this.target = target;

        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvInterview = Utils.findRequiredViewAsType(source, R.id.rv_interview, "field 'rvInterview'", RecyclerView.class);
    }

    /**
     * A second call throws, because target is cleared before the views are released.
     */
    @CallSuper
    @Override
    public void unbind() {
        InterviewListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.srlRefresh = null;
        target.rvInterview = null;
    }
}
