/*
 * Binds seven view fields of ComboField from an inflated layout and clears them again, with label
 * and value bound as plain TextView rather than AppCompatTextView. Every lookup is required, so a
 * missing or wrongly typed id fails when the binding is built.
 */
package com.zaldator.m18base.custom.field.comboField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.M18AppCompatSpinner;
import butterknife.internal.Utils;

public class ComboField_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which marks the binding as already released.
     */
    public ComboField target;

    @UiThread
    public ComboField_ViewBinding(ComboField target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", M18AppCompatSpinner.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.dataShowLayout = Utils.findRequiredViewAsType(source, R.id.data_show_layout, "field 'dataShowLayout'", RelativeLayout.class);
        target.dataShow = Utils.findRequiredViewAsType(source, R.id.data_show, "field 'dataShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboField target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is dropped first so that a second unbind throws, and each bound field on the
        // former target is then set to null.
        this.target = null;

        target.tvLabel = null;
        target.spinner = null;
        target.tvValue = null;
        target.ivRequire = null;
        target.ivTips = null;
        target.dataShowLayout = null;
        target.dataShow = null;
    }
}
