/*
 * Sets LookupFieldHorizontal's view fields from views found by id under the inflated root, and
 * clears them again on unbind. Each lookup must find a view of the given type, otherwise
 * ButterKnife's Utils raises an error naming the field. The ids touch and iv_arrow go to the
 * fields ivArrow and touch respectively, matching the field annotations.
 */
package com.zaldator.m18base.custom.field.lookupField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class LookupFieldHorizontal_ViewBinding implements Unbinder {
  private LookupFieldHorizontal target;

  @UiThread
  public LookupFieldHorizontal_ViewBinding(LookupFieldHorizontal target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'",
        AppCompatTextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'",
        AppCompatTextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'",
        AppCompatImageView.class);
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.touch, "field 'ivArrow'",
        RelativeLayout.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'",
        ImageView.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'touch'",
        ImageView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'",
        ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LookupFieldHorizontal target = this.target;
    // Bindings can be cleared only once; a second call throws, because target was set to null on
    // the first.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvLabel = null;
    target.tvContent = null;
    target.ivRequire = null;
    target.ivArrow = null;
    target.ivClear = null;
    target.touch = null;
    target.ivTips = null;
  }
}
