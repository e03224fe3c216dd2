/*
 * Assigns the six views of an inflated LookupInputField layout to its public fields and nulls them
 * on unbind. Each lookup is required, so a missing id or a wrong view type fails during binding.
 * That happens before the field registers any of its click, text or focus listeners, which all use
 * these fields.
 */
package com.zaldator.m18base.custom.field.lookupField;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class LookupInputField_ViewBinding implements Unbinder {
    public LookupInputField target;

    @UiThread
    public LookupInputField_ViewBinding(LookupInputField target, View source) {
        this.target = target;

        target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
        // The content must be an EditText, because the field attaches a text watcher and
        // editor-action and focus listeners to it.
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", EditText.class);
        target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", AppCompatImageView.class);
        target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        target.ivScanInput = Utils.findRequiredViewAsType(source, R.id.iv_scan_input, "field 'ivScanInput'", ImageView.class);
        // Uses the id iv_Arrow, the same id as the annotation on ivArrow.
        target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_Arrow, "field 'ivArrow'", ImageView.class);
    }

    @Override
    public void unbind() {
        // Copying target and nulling the field before clearing makes a second unbind throw instead
        // of nulling the fields again.
        LookupInputField target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvLabel = null;
        target.tvContent = null;
        target.ivRequire = null;
        target.ivClear = null;
        target.ivScanInput = null;
        target.ivArrow = null;
    }
}
