/*
 * Looks up six child views of a CharEditorField by id in the source view, assigns them to its
 * public fields, and nulls the same six fields on unbind. Construction belongs on the UI thread,
 * once the layout with these ids is in place.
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

public class CharEditorField_ViewBinding implements Unbinder {
    public CharEditorField target;

    @UiThread
    public CharEditorField_ViewBinding(CharEditorField target, View source) {
        this.target = target;

        // A missing id or a view of another class makes the lookup throw an exception carrying the
        // field description, so every id listed here must exist in the inflated layout.
        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        target.metContent = Utils.findRequiredViewAsType(source, R.id.met_content, "field 'metContent'", AppCompatEditText.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        target.touch = Utils.findRequiredViewAsType(source, R.id.rl_touch, "field 'touch'", RelativeLayout.class);
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        CharEditorField target = this.target;
        // Clearing this.target first makes any later call return early, so unbind is idempotent.
        if (target == null) return;
        this.target = null;

        target.tvLabel = null;
        target.metContent = null;
        target.tvContent = null;
        target.ivRequire = null;
        target.touch = null;
        target.ivTips = null;
    }
}
