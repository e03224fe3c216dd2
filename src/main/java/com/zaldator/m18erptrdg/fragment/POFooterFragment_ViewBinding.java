/*
 * Binds the footer list and the add-product and scan-product buttons from the inflated layout, and
 * clears them on unbind. A second unbind call throws.
 */
package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

public class POFooterFragment_ViewBinding implements Unbinder {

    public POFooterFragment target;

    @UiThread
    public POFooterFragment_ViewBinding(POFooterFragment target, View source) {
        this.target = target;
        // Each lookup fails if the id is missing or the view has another type. The quoted field
        // name is used in that failure message.
        target.rvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvQuotation'", RecyclerView.class);
        target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", LinearLayout.class);
        target.scanProduct = Utils.findRequiredViewAsType(source, R.id.scan_product, "field 'scanProduct'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        POFooterFragment target = this.target;
        // The target is nulled before its fields, so calling unbind twice is caught here as an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvQuotation = null;
        target.addProduct = null;
        target.scanProduct = null;
    }
}
