/*
 * Assigns each view field of a DashboardListFragment from its inflated layout by resource id, cast
 * to the declared type. Every lookup is required. A missing id, or a view of another class, makes
 * the lookup throw an exception naming the field. So the layout must hold the title, back button,
 * refresh layout, list, drop-down filter, search box, format combo, search bar and both filter
 * buttons.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18core.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DashboardListFragment_ViewBinding implements Unbinder {
  @UiThread
  public DashboardListFragment_ViewBinding(DashboardListFragment target, View source) {
    target.tvTitle = Utils.findRequiredViewAsType(source,
        R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source,
        R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.srlRefresh = Utils.findRequiredViewAsType(source,
        R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
    target.rvDashboard = Utils.findRequiredViewAsType(source,
        R.id.rv_dashboard, "field 'rvDashboard'", RecyclerView.class);
    // The filter inputs and buttons are found in the same source view as the list, so they must
    // sit inside this fragment's own layout.
    target.dvFilter = Utils.findRequiredViewAsType(source,
        R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
    target.metSearch = Utils.findRequiredViewAsType(source,
        R.id.met_search, "field 'metSearch'", MaterialEditText.class);
    target.lcbFormatType = Utils.findRequiredViewAsType(source,
        R.id.lcb_format_type, "field 'lcbFormatType'", ComboFieldHorizontal.class);
    target.sfvSearch = Utils.findRequiredViewAsType(source,
        R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
    target.btnCancelFilter = Utils.findRequiredViewAsType(source,
        R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
    target.btnConfirmFilter = Utils.findRequiredViewAsType(source,
        R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
