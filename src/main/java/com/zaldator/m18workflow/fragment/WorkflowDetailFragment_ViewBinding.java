/*
 * Fills sixteen view fields of a WorkflowDetailFragment from its inflated layout and clears them
 * again on unbind. The constructor runs on the UI thread and needs a view that holds every listed
 * id. unbind may be called only once per binding.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;

public class WorkflowDetailFragment_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the fragment; it is null once unbound.
   */
  public WorkflowDetailFragment target;

  @UiThread
  public WorkflowDetailFragment_ViewBinding(WorkflowDetailFragment target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when an id is absent from source or its
    // view is not of the requested type, so the layout must contain all sixteen ids.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    target.ivRetrieve = Utils.findRequiredViewAsType(source, R.id.iv_retrieve, "field 'ivRetrieve'", ImageView.class);
    target.tvDocumentNo = Utils.findRequiredViewAsType(source, R.id.tv_document_no, "field 'tvDocumentNo'", TextView.class);
    target.ivUserPhoto = Utils.findRequiredViewAsType(source, R.id.iv_user_photo, "field 'ivUserPhoto'", ImageView.class);
    target.tvCreateUser = Utils.findRequiredViewAsType(source, R.id.tv_create_user, "field 'tvCreateUser'", TextView.class);
    target.tvCaseSummary = Utils.findRequiredViewAsType(source, R.id.tv_case_summary, "field 'tvCaseSummary'", TextView.class);
    // The id lv_status is bound as a TextView, so that view in the layout must be a TextView or a
    // subclass of it.
    target.lvStatus = Utils.findRequiredViewAsType(source, R.id.lv_status, "field 'lvStatus'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    // bnv_operation is requested as a RecyclerView here, and only_one_fragment is requested as a
    // LinearLayout below; the layout's views must have these types.
    target.bnvOperation = Utils.findRequiredViewAsType(source, R.id.bnv_operation, "field 'bnvOperation'", RecyclerView.class);
    target.tabMenu = Utils.findRequiredViewAsType(source, R.id.tl_menu, "field 'tabMenu'", TabLayout.class);
    target.vpFragment = Utils.findRequiredViewAsType(source, R.id.vp_fragment, "field 'vpFragment'", ViewPager.class);
    target.coordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator, "field 'coordinatorLayout'", CoordinatorLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.only_one_fragment, "field 'linearLayout'", LinearLayout.class);
    target.tlTitle = Utils.findRequiredViewAsType(source, R.id.tl_title, "field 'tlTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkflowDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw at the check above
    // instead of running again.
    this.target = null;

    // After this point every bound field is null, so fragment code must not touch these views once
    // unbind has run.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAdd = null;
    target.ivRetrieve = null;
    target.tvDocumentNo = null;
    target.ivUserPhoto = null;
    target.tvCreateUser = null;
    target.tvCaseSummary = null;
    target.lvStatus = null;
    target.ivSave = null;
    target.bnvOperation = null;
    target.tabMenu = null;
    target.vpFragment = null;
    target.coordinatorLayout = null;
    target.linearLayout = null;
    target.tlTitle = null;
  }
}
