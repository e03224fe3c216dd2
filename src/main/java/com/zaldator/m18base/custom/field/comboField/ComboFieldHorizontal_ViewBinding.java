/*
 * Binds the seven ComboFieldHorizontal view fields from an inflated layout and clears them again.
 * The constructor looks up each id under source and casts it to the field's type, and unbind nulls
 * the same fields and can run only once.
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
import com.zaldator.m18base.custom.view.M18AppCompatSpinner;
import butterknife.internal.Utils;

public class ComboFieldHorizontal_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a second unbind call is detected.
     */
    public ComboFieldHorizontal target;

    @UiThread
    public ComboFieldHorizontal_ViewBinding(ComboFieldHorizontal target, View source) {
        this.target = target;

        // Each lookup throws, naming the field, if the id is missing or has the wrong type, so the
        // layout must contain all seven views.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", M18AppCompatSpinner.class);
        target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", AppCompatTextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.dataShowLayout = Utils.findRequiredViewAsType(source, R.id.data_show_layout, "field 'dataShowLayout'", RelativeLayout.class);
        target.dataShow = Utils.findRequiredViewAsType(source, R.id.data_show, "field 'dataShow'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ComboFieldHorizontal target = this.target;
        // Target is cleared before the fields, so any repeat call throws; a subclass that
        // overrides unbind must call this one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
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
