/*
 * Looks up each view of IR56BSearchFragment by resource id in the inflated source view and assigns
 * it to the matching public field, then clears those fields in unbind. One binding object serves
 * one bind and unbind cycle. The target reference is cleared on the first unbind, so a second call
 * throws IllegalStateException.
 */
package com.zaldator.m18hklawessp.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.field.comboField.ComboFieldHorizontal;
import com.zaldator.m18hklawessp.R;
import butterknife.internal.Utils;

public class IR56BSearchFragment_ViewBinding implements Unbinder {
    public IR56BSearchFragment target;

    @UiThread
    public IR56BSearchFragment_ViewBinding(IR56BSearchFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type. The
        // quoted field name is used in that error message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.lcbStartYear = Utils.findRequiredViewAsType(source, R.id.lcb_start_year, "field 'lcbStartYear'", ComboFieldHorizontal.class);
        target.lcbEndYear = Utils.findRequiredViewAsType(source, R.id.lcb_end_year, "field 'lcbEndYear'", ComboFieldHorizontal.class);
        target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
        target.rvIR56B = Utils.findRequiredViewAsType(source, R.id.rv_ir56b, "field 'rvIR56B'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Kept in a local before this.target is cleared, so the fields below can still be nulled
        // through it.
        IR56BSearchFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to views from the inflated layout.
        target.ivBack = null;
        target.tvTitle = null;
        target.lcbStartYear = null;
        target.lcbEndYear = null;
        target.btnSearch = null;
        target.rvIR56B = null;
    }
}
