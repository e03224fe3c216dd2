/*
 * Binds the views of a TelescopeFragment layout into the fragment's fields and releases them
 * again, as a Butter Knife Unbinder. The constructor looks up fourteen views by resource id under
 * the given root and assigns each to the matching field on the target. unbind() clears the same
 * fields and the stored target. It must run on the UI thread after the layout is inflated, and
 * unbind may succeed only once per binding.
 */
package com.zaldator.m18telescope.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import butterknife.internal.Utils;
import com.zaldator.m18telescope.R;

public class TelescopeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which is how a cleared binding is
   * detected.
   */
  public TelescopeFragment target;

  @UiThread
  public TelescopeFragment_ViewBinding(TelescopeFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent from source or the view is
    // not of the requested class, so a layout change that drops or retypes a view fails here at
    // bind time.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.lookupBe = Utils.findRequiredViewAsType(source, R.id.lookup_be, "field 'lookupBe'", LookupFieldHorizontal.class);
    target.lookupModule = Utils.findRequiredViewAsType(source, R.id.lookup_module, "field 'lookupModule'", LookupFieldHorizontal.class);
    target.lookupRecord = Utils.findRequiredViewAsType(source, R.id.lookup_record, "field 'lookupRecord'", LookupFieldHorizontal.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.rvResult = Utils.findRequiredViewAsType(source, R.id.rv_result, "field 'rvResult'", RecyclerView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
    target.tipEmpty = Utils.findRequiredViewAsType(source, R.id.tip_empty, "field 'tipEmpty'", LinearLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.tipError = Utils.findRequiredViewAsType(source, R.id.tip_error, "field 'tipError'", LinearLayout.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", RelativeLayout.class);
    target.llResult = Utils.findRequiredViewAsType(source, R.id.ll_result, "field 'llResult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TelescopeFragment target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view hierarchy be freed while the fragment object
    // lives on.
    target.ivBack = null;
    target.tvTitle = null;
    target.lookupBe = null;
    target.lookupModule = null;
    target.lookupRecord = null;
    target.ivLoading = null;
    target.rvResult = null;
    target.btnSearch = null;
    target.tipEmpty = null;
    target.tvEmpty = null;
    target.tipError = null;
    target.tvError = null;
    target.rootEmpty = null;
    target.llResult = null;
  }
}
