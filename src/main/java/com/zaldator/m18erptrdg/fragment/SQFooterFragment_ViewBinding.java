package com.zaldator.m18erptrdg.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18erptrdg.R;
import butterknife.internal.Utils;

/**
 * Fills the three view fields of SQFooterFragment from the source view. The field types must match
 * the classes passed. unbind clears the target reference and those fields.
 */
public class SQFooterFragment_ViewBinding implements Unbinder {
    public SQFooterFragment target;

    @UiThread
    public SQFooterFragment_ViewBinding(SQFooterFragment target, View source) {
        this.target = target;

        target.rvQuotation = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvQuotation'", RecyclerView.class);
        target.addProduct = Utils.findRequiredViewAsType(source, R.id.add_product, "field 'addProduct'", LinearLayout.class);
        target.scanProduct = Utils.findRequiredViewAsType(source, R.id.scan_product, "field 'scanProduct'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        SQFooterFragment target = this.target;
        if (target == null) return;
        this.target = null;

        target.rvQuotation = null;
        target.addProduct = null;
        target.scanProduct = null;
    }
}
