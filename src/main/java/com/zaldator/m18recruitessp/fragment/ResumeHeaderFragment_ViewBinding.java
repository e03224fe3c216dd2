package com.zaldator.m18recruitessp.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.m18base.custom.view.keyValue.KeyValueLayout;
import com.zaldator.m18recruitessp.R;

/**
 * Connects the header fragment's key-value layout to its view by id and nulls it in a one-time
 * unbind.
 */
public class ResumeHeaderFragment_ViewBinding implements Unbinder {
    public ResumeHeaderFragment target;

    /**
     * Throws if kvl_info_list is missing or is not a KeyValueLayout. Must run on the UI thread.
     */
    @UiThread
    public ResumeHeaderFragment_ViewBinding(ResumeHeaderFragment target, View source) {
        this.target = target;

        target.kvlInfoList = Utils.findRequiredViewAsType(source, R.id.kvl_info_list, "field 'kvlInfoList'", KeyValueLayout.class);
    }

    /**
     * Clearing target first makes any second unbind throw IllegalStateException.
     */
    @CallSuper
    @Override
    public void unbind() {
        ResumeHeaderFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.kvlInfoList = null;
    }
}
