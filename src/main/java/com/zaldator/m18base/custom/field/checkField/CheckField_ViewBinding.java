/*
 * Finds the four child views of CheckField by id, the tips icon included, and assigns them to its
 * public fields. ButterKnife.bind finds this class by name while CheckField.initView runs, before
 * the click and check listeners are attached.
 */
package com.zaldator.m18base.custom.field.checkField;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class CheckField_ViewBinding implements Unbinder {

    public CheckField target;

    @UiThread
    public CheckField_ViewBinding(CheckField target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkBox'", AppCompatCheckBox.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
        // The tips icon is required here as well, so every layout inflated for CheckField must
        // contain iv_tips of type ImageView.
        target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Releases only the target reference; the views already stored on it remain assigned.
        target = null;
    }
}
