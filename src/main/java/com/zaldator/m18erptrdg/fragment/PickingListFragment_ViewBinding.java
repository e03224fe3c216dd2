/*
 * Fills PickingListFragment's eight view fields from a root view and clears them again on unbind.
 * The constructor looks up each id as a required view of the stated type. unbind nulls the same
 * eight fields and may run only once per instance.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.lookupField.LookupField;
import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class PickingListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; null means the bindings are already
   * released.
   */
  public PickingListFragment target;

  @UiThread
  public PickingListFragment_ViewBinding(PickingListFragment target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing from source, so a layout
    // without any one of these ids cannot be bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lfLocation = Utils.findRequiredViewAsType(source, R.id.lf_location, "field 'lfLocation'", LookupField.class);
    target.rbNotYetScanned = Utils.findRequiredViewAsType(source, R.id.rb_not_yet_scanned, "field 'rbNotYetScanned'", RadioButton.class);
    target.rbAll = Utils.findRequiredViewAsType(source, R.id.rb_all, "field 'rbAll'", RadioButton.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_group, "field 'rgGroup'", RadioGroup.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.rvPickingList = Utils.findRequiredViewAsType(source, R.id.rv_picking_list, "field 'rvPickingList'", RecyclerView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    // this.target is cleared before the fields, so a second unbind throws instead of quietly
    // nulling again.
    PickingListFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.lfLocation = null;
    target.rbNotYetScanned = null;
    target.rbAll = null;
    target.rgGroup = null;
    target.btnSearch = null;
    target.rvPickingList = null;
  }
}
