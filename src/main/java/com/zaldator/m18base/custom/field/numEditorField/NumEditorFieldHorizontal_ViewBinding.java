/*
 * Looks up each child view of the inflated horizontal layout by id and assigns it into the
 * matching public field of NumEditorFieldHorizontal; unbind clears those fields again.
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

public class NumEditorFieldHorizontal_ViewBinding implements Unbinder {

  public NumEditorFieldHorizontal target;

  @UiThread
  public NumEditorFieldHorizontal_ViewBinding(NumEditorFieldHorizontal target, View source) {
    this.target = target;
    // findRequiredViewAsType throws when the id is missing or the view has a different type, so
    // the layout must contain all six views.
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
    target.ivTips = Utils.findRequiredViewAsType(source,R.id.iv_tips,"field 'ivTips'",ImageView.class);
  }

  @Override
  public void unbind() {
    // Unbinding is one-shot: a second call finds target already null and throws.
    NumEditorFieldHorizontal target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The binder drops its reference before it clears the view fields.
    this.target = null;

    target.tvLabel = null;
    target.ivRequire = null;
    target.netContent = null;
    target.tvContent = null;
    target.touch = null;
    target.ivTips = null;
  }
}
