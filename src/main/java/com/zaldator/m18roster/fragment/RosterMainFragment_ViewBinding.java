/*
 * Binds each view id in the inflated roster layout to the matching public field of the fragment,
 * and clears those fields again. The constructor uses findRequiredViewAsType for every field,
 * which fails if the id is absent or the view has another type. unbind releases the same sixteen
 * fields once; further calls do nothing.
 */
package com.zaldator.m18roster.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import butterknife.internal.Utils;
import com.zaldator.m18roster.R;

public class RosterMainFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on the first unbind, and that null is what makes later calls return early.
   */
  public RosterMainFragment target;

  @UiThread
  public RosterMainFragment_ViewBinding(RosterMainFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivArrow'", ImageView.class);
    target.rosterWorkGroup = Utils.findRequiredViewAsType(source, R.id.roster_work_group, "field 'rosterWorkGroup'", LookupFieldHorizontal.class);
    target.rosterWorksite = Utils.findRequiredViewAsType(source, R.id.roster_worksite, "field 'rosterWorksite'", LookupFieldHorizontal.class);
    target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    target.ldpStartDate = Utils.findRequiredViewAsType(source, R.id.ldp_start_date, "field 'ldpStartDate'", TimeFieldHorizontal.class);
    target.ldpEndDate = Utils.findRequiredViewAsType(source, R.id.ldp_end_date, "field 'ldpEndDate'", TimeFieldHorizontal.class);
    target.rosterArrange = Utils.findRequiredViewAsType(source, R.id.roster_arrange, "field 'rosterArrange'", RecyclerView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", RecyclerView.class);
    target.finishSelection = Utils.findRequiredViewAsType(source, R.id.finish_selection, "field 'finishSelection'", TextView.class);
    target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", TextView.class);
    target.tv_work_group = Utils.findRequiredViewAsType(source, R.id.tv_work_group, "field 'tv_work_group'", TextView.class);
    target.tv_work_site = Utils.findRequiredViewAsType(source, R.id.tv_work_site, "field 'tv_work_site'", TextView.class);
  }

  @Override
  public void unbind() {
    RosterMainFragment target = this.target;
    // A second unbind finds no target and leaves the fragment untouched.
    if (target == null) {
      return;
    }
    this.target = null;

    // Clearing the fields stops the fragment from holding views that belong to a destroyed layout.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivArrow = null;
    target.rosterWorkGroup = null;
    target.rosterWorksite = null;
    target.dvFilter = null;
    target.btnCancel = null;
    target.btnConfirm = null;
    target.ldpStartDate = null;
    target.ldpEndDate = null;
    target.rosterArrange = null;
    target.date = null;
    target.finishSelection = null;
    target.cancel = null;
    target.tv_work_group = null;
    target.tv_work_site = null;
  }
}
