/*
 * Binds each view field of an OrderFulfillFragment to its view in an inflated layout, looked up by
 * id, and clears those fields again on unbind. The constructor fills all fourteen fields, and
 * unbind nulls the same fourteen, so the fragment stops referring to the released views. A binding
 * can be unbound only once.
 */
package com.zaldator.m18erpcore.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.zaldator.dropdownmenuview.DropDownMenuView;
import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18base.custom.field.timeField.TimeFieldHorizontal;
import com.zaldator.m18base.custom.view.SearchFilterView;
import com.zaldator.m18erpcore.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class OrderFulfillFragment_ViewBinding implements Unbinder {

    /**
     * Non-null only between construction and unbind; its being null is what marks the bindings as
     * cleared.
     */
    public OrderFulfillFragment target;


    @UiThread
    public OrderFulfillFragment_ViewBinding(final OrderFulfillFragment target, View source) {
        this.target = target;
        target.dvFilter = Utils.findRequiredViewAsType(source, R.id.dv_filter, "field 'dvFilter'", DropDownMenuView.class);
        target.metProduct = Utils.findRequiredViewAsType(source, R.id.met_product, "field 'metProduct'", MaterialEditText.class);
        target.metClient = Utils.findRequiredViewAsType(source, R.id.met_client, "field 'metClient'", MaterialEditText.class);
        target.dpStartDate = Utils.findRequiredViewAsType(source, R.id.dp_start_date, "field 'dpStartDate'", TimeFieldHorizontal.class);
        target.dpEndDate = Utils.findRequiredViewAsType(source, R.id.dp_end_date, "field 'dpEndDate'", TimeFieldHorizontal.class);
        target.dpStartEtDate = Utils.findRequiredViewAsType(source, R.id.dp_start_et_date, "field 'dpStartEtDate'", TimeFieldHorizontal.class);
        target.dpEndEtDate = Utils.findRequiredViewAsType(source, R.id.dp_end_et_date, "field 'dpEndEtDate'", TimeFieldHorizontal.class);
        target.isvCloseStatus = Utils.findRequiredViewAsType(source, R.id.isv_close_status, "field 'isvCloseStatus'", ComboFieldHorizontal.class);
        target.isvSortType = Utils.findRequiredViewAsType(source, R.id.isv_sort_type, "field 'isvSortType'", ComboFieldHorizontal.class);
        target.sfvSearch = Utils.findRequiredViewAsType(source, R.id.sfv_search, "field 'sfvSearch'", SearchFilterView.class);
        target.btnCancelFilter = Utils.findRequiredViewAsType(source, R.id.btn_cancel_filter, "field 'btnCancelFilter'", Button.class);
        target.btnConfirmFilter = Utils.findRequiredViewAsType(source, R.id.btn_confirm_filter, "field 'btnConfirmFilter'", Button.class);
        target.srlRefresh = Utils.findRequiredViewAsType(source, R.id.srl_refresh, "field 'srlRefresh'", SwipeRefreshLayout.class);
        target.rvFulfill = Utils.findRequiredViewAsType(source, R.id.rv_fulfill, "field 'rvFulfill'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds target already null and throws. target is cleared before the fields,
        // so this binding also drops its own reference.
        OrderFulfillFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulls exactly the fields set in the constructor, so no bound view stays reachable
        // through the fragment.
        target.dvFilter = null;
        target.metProduct = null;
        target.metClient = null;
        target.dpStartDate = null;
        target.dpEndDate = null;
        target.dpStartEtDate = null;
        target.dpEndEtDate = null;
        target.isvCloseStatus = null;
        target.isvSortType = null;
        target.sfvSearch = null;
        target.btnCancelFilter = null;
        target.btnConfirmFilter = null;
        target.srlRefresh = null;
        target.rvFulfill = null;

    }
}
