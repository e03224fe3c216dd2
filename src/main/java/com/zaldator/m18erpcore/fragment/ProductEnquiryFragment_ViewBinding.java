/*
 * Connects the views in the fragment's layout to its public view fields, and clears them again on
 * unbind. The constructor looks up each view by id and assigns it to the matching field of the
 * target fragment. unbind drops those references so the fragment no longer holds views after they
 * are torn down. Any view field added to the fragment needs both a lookup here and a matching line
 * in unbind.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erpcore.R;
import com.rengwuxian.materialedittext.MaterialEditText;

public class ProductEnquiryFragment_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can reach the fragment; it becomes null after the first unbind.
     */
    public ProductEnquiryFragment target;

    @UiThread
    public ProductEnquiryFragment_ViewBinding(ProductEnquiryFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is of another type; the
        // quoted field name appears in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        target.metSearch = Utils.findRequiredViewAsType(source, R.id.met_search, "field 'metSearch'", MaterialEditText.class);
        target.lcbSortType = Utils.findRequiredViewAsType(source, R.id.lcb_sort_type, "field 'lcbSortType'", ComboFieldHorizontal.class);
        target.btnCancelFilter = Utils.findRequiredViewAsType(source, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
        target.btnConfirmFilter = Utils.findRequiredViewAsType(source, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
        target.rvProduct = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'rvProduct'", RecyclerView.class);
        // The ivScan field is bound to the view with id iv_scans.
        target.ivScan = Utils.findRequiredViewAsType(source, R.id.iv_scans, "field 'ivScan'", ImageView.class);
    }

    @Override
    public void unbind() {
        ProductEnquiryFragment target = this.target;
        // A second unbind call fails here, because the target reference is cleared before the
        // fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Each view field is set to null so the fragment does not keep the old view tree alive.
        target.ivBack = null;
        target.tvTitle = null;
        target.dvFilter = null;
        target.metSearch = null;
        target.lcbSortType = null;
        target.btnCancelFilter = null;
        target.btnConfirmFilter = null;
        target.srlRefresh = null;
        target.sfvSearch = null;
        target.rvProduct = null;
        target.ivScan = null;
    }
}
