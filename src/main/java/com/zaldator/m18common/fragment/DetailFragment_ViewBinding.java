/*
 * Connects DetailFragment's nine view fields to views in an inflated layout, and disconnects them
 * later. The constructor looks up each id under the given root with Utils.findRequiredViewAsType,
 * which throws if a view is missing or has the wrong type; the quoted field name appears in that
 * error. unbind nulls the same fields and the stored target, so a second call throws
 * IllegalStateException.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class DetailFragment_ViewBinding implements Unbinder {

  /**
   * Held only until unbind, which sets it to null and so marks the binding as cleared.
   */
  public DetailFragment target;

  @UiThread
  public DetailFragment_ViewBinding(DetailFragment target, View view) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(view, R.id.iv_back, "field 'ivBack'", AppCompatImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.detailTitle = Utils.findRequiredViewAsType(view, R.id.detail_title, "field 'detailTitle'", TextView.class);
    target.detailUser = Utils.findRequiredViewAsType(view, R.id.detail_user, "field 'detailUser'", TextView.class);
    target.detailTime = Utils.findRequiredViewAsType(view, R.id.detail_time, "field 'detailTime'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(view, R.id.detail_web, "field 'linearLayout'", LinearLayout.class);
    target.tableMenu = Utils.findRequiredViewAsType(view, R.id.table_menu, "field 'tableMenu'", RelativeLayout.class);
    target.actionMenu = Utils.findRequiredViewAsType(view, R.id.action_menu, "field 'actionMenu'", RecyclerView.class);
    target.ivActionTable = Utils.findRequiredViewAsType(view, R.id.iv_action_table, "field 'ivActionTable'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before its fields, so even a partly finished unbind counts as done.
    this.target = null;

    target.ivBack = null;
    target.tv_title = null;
    target.detailTitle = null;
    target.detailUser = null;
    target.detailTime = null;
    target.linearLayout = null;
    target.tableMenu = null;
    target.actionMenu = null;
    target.ivActionTable = null;
  }
}
