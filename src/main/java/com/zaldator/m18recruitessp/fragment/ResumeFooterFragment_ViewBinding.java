package com.zaldator.m18recruitessp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18recruitessp.R;

/**
 * Connects the footer fragment's RecyclerView to its layout by id and nulls it again in a one-time
 * unbind.
 */
public class ResumeFooterFragment_ViewBinding implements Unbinder {
    public ResumeFooterFragment target;

    /**
     * Throws if rv_footer is missing or is not a RecyclerView. Must run on the UI thread.
     */
    @UiThread
    public ResumeFooterFragment_ViewBinding(ResumeFooterFragment target, View source) {
        this.target = target;

        target.rvFooter = Utils.findRequiredViewAsType(source, R.id.rv_footer, "field 'rvFooter'", RecyclerView.class);
    }

    /**
     * Clearing target first makes a second unbind throw IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        ResumeFooterFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvFooter = null;
    }
}
