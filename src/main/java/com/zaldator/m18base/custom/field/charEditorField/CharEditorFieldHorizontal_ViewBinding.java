/*
 * Looks up the seven child views of a CharEditorFieldHorizontal by id in the source view, stores
 * each in the matching public field, and clears them all again on unbind. The constructor must run
 * on the UI thread after the layout holding these ids has been inflated. The field list in unbind
 * mirrors the constructor's, so no bound view stays referenced.
 */
package com.zaldator.m18base.custom.field.charEditorField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class CharEditorFieldHorizontal_ViewBinding implements Unbinder {
    public CharEditorFieldHorizontal target;

    @UiThread
    public CharEditorFieldHorizontal_ViewBinding(CharEditorFieldHorizontal target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // of the given class, so a layout without any of these ids fails here.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        target.metContent = Utils.findRequiredViewAsType(source, R.id.met_content, "field 'metContent'", AppCompatEditText.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.rl_touch, "field 'touch'", RelativeLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        CharEditorFieldHorizontal target = this.target;
        // A second call finds target already null and returns, so unbinding twice does nothing.
        if (target == null) return;
        this.target = null;

        target.tvLabel = null;
        target.metContent = null;
        target.tvContent = null;
        target.ivRequire = null;
        target.touch = null;
        target.ivTips = null;
        target.ivArrow = null;
    }
}
