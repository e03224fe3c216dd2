/*
 * Binds ExcelFragment's six view fields to views found by resource id under the given root, and
 * clears them again on unbind. Every lookup is required and type-checked, so a missing id or a
 * view of another class fails with a message naming the field. unbind can run only once: a second
 * call throws IllegalStateException because target is already null.
 */
package com.zaldator.m18base.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.excelField.ExcelField;
import butterknife.internal.Utils;

public class ExcelFragment_ViewBinding implements Unbinder {
    public ExcelFragment target;

    @UiThread
    public ExcelFragment_ViewBinding(ExcelFragment target, View source) {
        this.target = target;

        target.excel = Utils.findRequiredViewAsType(source, R.id.excel, "field 'excel'", ExcelField.class);
        target.tipEmpty = Utils.findRequiredViewAsType(source, R.id.tip_empty, "field 'tipEmpty'", LinearLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
        target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
        target.tipError = Utils.findRequiredViewAsType(source, R.id.tip_error, "field 'tipError'", LinearLayout.class);
        target.rootEmpty = Utils.findRequiredViewAsType(source, R.id.root_empty, "field 'rootEmpty'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies target to a local before nulling the field, so the fragment's views can still be
        // cleared below.
        ExcelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.excel = null;
        target.tipEmpty = null;
        target.tvEmpty = null;
        target.tvError = null;
        target.tipError = null;
        target.rootEmpty = null;
    }
}
