/*
 * Fills PickingProductFragment's sixteen view fields from a root view and clears them on unbind.
 * The fields cover the header, the lot list's column headings, the quantity labels, the quantity
 * values and the lot RecyclerView. Each id is looked up as a required view of the stated type, so
 * binding fails if any one is missing from the layout. unbind nulls the same sixteen fields and
 * may run only once per instance.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class PickingProductFragment_ViewBinding implements Unbinder {
    /**
     * Holds the fragment being bound until the first unbind; null after that means the views have
     * already been released.
     */
    public PickingProductFragment target;

    @UiThread
    public PickingProductFragment_ViewBinding(PickingProductFragment target, View source) {
        this.target = target;

        // Each lookup fails, naming the quoted field, when its id is not found under source, so
        // every id here must exist in the layout.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivProduct = Utils.findRequiredViewAsType(source, R.id.iv_product, "field 'ivProduct'", ImageView.class);
        // The four column headings of the lot list are bound as plain TextViews.
        target.menuLotno = Utils.findRequiredViewAsType(source, R.id.menu_lotno, "field 'menuLotno'", TextView.class);
        target.menuScanned = Utils.findRequiredViewAsType(source, R.id.menu_scanned, "field 'menuScanned'", TextView.class);
        target.menuFinalized = Utils.findRequiredViewAsType(source, R.id.menu_finalized, "field 'menuFinalized'", TextView.class);
        target.menuUom = Utils.findRequiredViewAsType(source, R.id.menu_uom, "field 'menuUom'", TextView.class);
        target.rvProLotNo = Utils.findRequiredViewAsType(source, R.id.rv_product_lot_no, "field 'rvProLotNo'", RecyclerView.class);
        // The scanned, adjusted and finalized labels are bound separately from their values below,
        // which clearOptions fills.
        target.labelScanned = Utils.findRequiredViewAsType(source, R.id.label_scanned, "field 'labelScanned'", TextView.class);
        target.labelAdjusted = Utils.findRequiredViewAsType(source, R.id.label_adjusted, "field 'labelAdjusted'", TextView.class);
        target.labelFinalized = Utils.findRequiredViewAsType(source, R.id.label_finalized, "field 'labelFinalized'", TextView.class);
        target.tvScanned = Utils.findRequiredViewAsType(source, R.id.tv_scanned, "field 'tvScanned'", TextView.class);
        target.tvAdjusted = Utils.findRequiredViewAsType(source, R.id.tv_adjusted, "field 'tvAdjusted'", TextView.class);
        target.tvFinalized = Utils.findRequiredViewAsType(source, R.id.tv_finalized, "field 'tvFinalized'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        // The target is copied locally and this.target cleared before the fields, so a second
        // unbind throws instead of running again.
        PickingProductFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this every bound view field on the fragment is null, so view code must not run
        // after unbind.
        target.ivBack = null;
        target.tvTitle = null;
        target.tvCode = null;
        target.tvDesc = null;
        target.ivProduct = null;
        target.menuLotno = null;
        target.menuScanned = null;
        target.menuFinalized = null;
        target.menuUom = null;
        target.rvProLotNo = null;
        target.labelScanned = null;
        target.labelAdjusted = null;
        target.labelFinalized = null;
        target.tvScanned = null;
        target.tvAdjusted = null;
        target.tvFinalized = null;
    }
}
