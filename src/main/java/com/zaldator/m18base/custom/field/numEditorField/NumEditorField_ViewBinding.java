/*
 * Looks up six child views by id and assigns them into the public fields of a NumEditorField;
 * unbind nulls them again, and a repeat call throws.
 */
package com.zaldator.m18base.custom.field.numEditorField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.NumericAppCompatEditText;
import butterknife.internal.Utils;

public class NumEditorField_ViewBinding implements Unbinder {

  public NumEditorField target;

  @UiThread
  public NumEditorField_ViewBinding(NumEditorField target, View source) {
    this.target = target;
    // Here ivTips is required as well, so a layout without iv_tips makes binding throw.
    target.ivTips = Utils.findRequiredViewAsType(source,R.id.iv_tips,"field 'ivTips'",ImageView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'",
        AppCompatTextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'",
        ImageView.class);
    target.netContent = Utils.findRequiredViewAsType(source, R.id.net_content, "field 'netContent'",
        NumericAppCompatEditText.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
        AppCompatTextView.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'",
        RelativeLayout.class);
  }

  @Override
  public void unbind() {
    NumEditorField target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so a second unbind hits the IllegalStateException above.
    this.target = null;
    target.ivTips =null;
    target.tvLabel = null;
    target.ivRequire = null;
    target.netContent = null;
    target.tvContent = null;
    target.touch = null;
  }
}
