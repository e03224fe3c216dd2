/*
 * Binds EsspEmployeeHomeFragment's six annotated views from a source view and sets them to null on
 * unbind. A missing id or a view of another type makes the lookup throw an IllegalStateException
 * that names the field, so the layout must hold all six, including the search box the fragment
 * hides.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.view.SearchView;
import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class EsspEmployeeHomeFragment_ViewBinding implements Unbinder {
  public EsspEmployeeHomeFragment target;

  @UiThread
  public EsspEmployeeHomeFragment_ViewBinding(EsspEmployeeHomeFragment target, View source) {
    this.target = target;

    target.rlTitleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title_layout, "field 'rlTitleLayout'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.svSearch = Utils.findRequiredViewAsType(source, R.id.sv_search, "field 'svSearch'", SearchView.class);
    target.rvHome = Utils.findRequiredViewAsType(source, R.id.rv_home, "field 'rvHome'", RecyclerView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
  }

  @Override
  public void unbind() {
    EsspEmployeeHomeFragment target = this.target;
    // target is cleared right after this check, so the check trips on any later call to unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlTitleLayout = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.svSearch = null;
    target.rvHome = null;
    target.ivSetting = null;
  }
}
