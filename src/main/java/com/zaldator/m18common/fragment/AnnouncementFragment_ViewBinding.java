/*
 * Binds AnnouncementFragment's RecyclerView and SwipeRefreshLayout fields to the inflated layout
 * by id and type. unbind clears both fields and drops the target, so calling it twice throws
 * IllegalStateException.
 */
package com.zaldator.m18common.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class AnnouncementFragment_ViewBinding implements Unbinder {
  public AnnouncementFragment target;

  @UiThread
  public AnnouncementFragment_ViewBinding(AnnouncementFragment target, View source) {
    this.target = target;

    // The quoted description names the field in the exception raised when the view is missing or
    // has another type.
    target.rvField = Utils.findRequiredViewAsType(source, R.id.rv_field, "field 'rvField'", RecyclerView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.sl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied before clearing, so the fields can still be nulled after the binder forgets the
    // target.
    AnnouncementFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvField = null;
    target.srlRefresh = null;
  }
}
