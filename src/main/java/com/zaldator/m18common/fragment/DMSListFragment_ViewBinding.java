/*
 * Copies the ten views of a DMSListFragment from an inflated layout into the fragment's fields:
 * the back icon, title, search view, refresh layout, list, drop-down filter, search field, sort
 * combo, and the cancel and confirm buttons. Unbind sets the same ten fields back to null. The
 * constructor must run on the UI thread with the layout already inflated, and the fragment's view
 * fields stay null after unbind until a new binding is made.
 */
package com.zaldator.m18common.fragment;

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
import com.zaldator.m18common.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class DMSListFragment_ViewBinding implements Unbinder {
    public DMSListFragment target;

    @UiThread
    public DMSListFragment_ViewBinding(DMSListFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class; the
        // quoted text names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvDMS = Utils.findRequiredViewAsType(source, R.id.rv_dms, "field 'rvDMS'", RecyclerView.class);
        target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        target.metSearch = Utils.findRequiredViewAsType(source, R.id.met_search, "field 'metSearch'", MaterialEditText.class);
        target.lcbSort = Utils.findRequiredViewAsType(source, R.id.lcb_sort, "field 'lcbSort'", ComboFieldHorizontal.class);
        target.btnCancelFilter = Utils.findRequiredViewAsType(source, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
        target.btnConfirmFilter = Utils.findRequiredViewAsType(source, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
    }

    @Override
    public void unbind() {
        DMSListFragment target = this.target;
        // The target is cleared before the fields are, so calling unbind a second time throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field that the constructor set is nulled here, so none of them keeps a view after
        // its layout is gone.
        target.ivBack = null;
        target.tvTitle = null;
        target.sfvSearch = null;
        target.srlRefresh = null;
        target.rvDMS = null;
        target.dvFilter = null;
        target.metSearch = null;
        target.lcbSort = null;
        target.btnCancelFilter = null;
        target.btnConfirmFilter = null;
    }
}
