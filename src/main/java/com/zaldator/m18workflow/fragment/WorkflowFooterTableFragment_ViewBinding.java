/*
 * Attaches the fragment's list view from an inflated layout and clears it on unbind.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;

public class WorkflowFooterTableFragment_ViewBinding implements Unbinder {
  public WorkflowFooterTableFragment target;

  @UiThread
  public WorkflowFooterTableFragment_ViewBinding(WorkflowFooterTableFragment target, View source) {
    this.target = target;

    // Fails with an error naming rvLog if the id is missing or its view is not a RecyclerView.
    target.rvLog = Utils.findRequiredViewAsType(source, R.id.rv_log, "field 'rvLog'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkflowFooterTableFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind throw at the check above.
    this.target = null;

    target.rvLog = null;
  }
}
