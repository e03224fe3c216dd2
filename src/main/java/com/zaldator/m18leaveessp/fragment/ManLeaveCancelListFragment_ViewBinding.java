/*
 * Binds the list fragment's four view fields from source by id and type in the constructor, and
 * nulls them in unbind. A missing or mistyped view fails at construction. A second unbind throws
 * because target is cleared the first time.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class ManLeaveCancelListFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by the first unbind; after that, srlRefresh and rvLeave are null, so startRefresh and
   * loadMore must not run.
   */
  public ManLeaveCancelListFragment target;

  @UiThread
  public ManLeaveCancelListFragment_ViewBinding(ManLeaveCancelListFragment target,
      View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvLeave = Utils.findRequiredViewAsType(source, R.id.rv_leave, "field 'rvLeave'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManLeaveCancelListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.srlRefresh = null;
    target.rvLeave = null;
  }
}
