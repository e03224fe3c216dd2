/*
 * Connects the combo row's view fields to the children of an inflated layout: the constructor
 * looks up each id, checks its type and assigns the matching field, and unbind sets those fields
 * back to null.
 */
package com.zaldator.m18base.custom.field.comboField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class ComboZaldatorFieldHorizontal_ViewBinding implements Unbinder {

    public ComboZaldatorFieldHorizontal target;

    /**
     * Each lookup throws an exception naming the field if the id is missing from the source view
     * or the view has another type.
     */
    @UiThread
    public ComboZaldatorFieldHorizontal_ViewBinding(ComboZaldatorFieldHorizontal target, View source) {
        this.target = target;
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", ImageView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.dataShowLayout = Utils.findRequiredViewAsType(source, R.id.data_show_layout, "field 'dataShowLayout'", RelativeLayout.class);
        target.dataShow = Utils.findRequiredViewAsType(source, R.id.data_show, "field 'dataShow'", TextView.class);
    }

    /**
     * Can run only once: the target is cleared first, so a second call throws
     * IllegalStateException; afterwards the row's view fields are null.
     */
    @Override
    @CallSuper
    public void unbind() {
        ComboZaldatorFieldHorizontal target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLabel = null;
        target.spinner = null;
        target.ivRequire = null;
        target.ivTips = null;
        target.dataShowLayout = null;
        target.dataShow = null;
    }
}
