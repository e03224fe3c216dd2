/*
 * Binds the list screen's views into DMSListFragment. The constructor looks up ten views by
 * resource id in the given root view and assigns each one, as its expected class, to the matching
 * public field, passing a field description with the id. It must run on the UI thread before
 * initViews, which dereferences these fields. unbind is empty, so the fields keep their views.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18core.R;
import com.zaldator.m18mobile.BindingUtils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DMSListFragment_ViewBinding implements Unbinder {

  /**
   * dvFilter is bound after rvDMS rather than in the fragment's field order; each lookup stands
   * alone, so the order has no effect.
   */
  @UiThread
  public DMSListFragment_ViewBinding(DMSListFragment fragment, View view) {
    fragment.ivBack = BindingUtils.findViewAsType(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    fragment.tvTitle = BindingUtils.findViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.sfvSearch = BindingUtils.findViewAsType(view, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    fragment.srlRefresh = BindingUtils.findViewAsType(view, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    fragment.rvDMS = BindingUtils.findViewAsType(view, R.id.rv_dms, "field 'rvDMS'", RecyclerView.class);
    fragment.dvFilter = BindingUtils.findViewAsType(view, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    fragment.metSearch = BindingUtils.findViewAsType(view, R.id.met_search, "field 'metSearch'", MaterialEditText.class);
    fragment.lcbSort = BindingUtils.findViewAsType(view, R.id.lcb_sort, "field 'lcbSort'", ComboFieldHorizontal.class);
    fragment.btnCancelFilter = BindingUtils.findViewAsType(view, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
    fragment.btnConfirmFilter = BindingUtils.findViewAsType(view, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
