/*
 * Assigns the root, label, required marker, content and tips views of a CharTextField from the
 * source view by id, and releases all five on unbind. The constructor expects the inflated
 * char-field layout and runs on the UI thread.
 */
package com.zaldator.m18base.custom.field.charTextField;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class CharTextField_ViewBinding implements Unbinder {
    public CharTextField target;

    @UiThread
    public CharTextField_ViewBinding(CharTextField target, View source) {
        this.target = target;

        // Each id must exist in the layout with the stated class, otherwise the lookup throws an
        // exception naming the field.
        target.clRoot = Utils.findRequiredViewAsType(source, R.id.cl_root, "field 'clRoot'", ConstraintLayout.class);
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        CharTextField target = this.target;
        // After the first unbind, target is null, so later calls return here without touching the
        // field.
        if (target == null) return;
        this.target = null;

        target.clRoot = null;
        target.tvLabel = null;
        target.ivRequire = null;
        target.tvContent = null;
        target.ivTips = null;
    }
}
