/*
 * Binds the view fields of ColorFieldHorizontal to the views with matching ids in an inflated
 * layout, and clears them again. The constructor looks up each id in source and casts it to the
 * field's type, and unbind nulls the same six fields once.
 */
package com.zaldator.m18base.custom.field.colorField;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class ColorFieldHorizontal_ViewBinding implements Unbinder {
  public ColorFieldHorizontal target;

  @UiThread
  public ColorFieldHorizontal_ViewBinding(ColorFieldHorizontal target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    // ivColor is typed as a plain View, so it is looked up without a cast.
    target.ivColor = Utils.findRequiredView(source, R.id.iv_color, "field 'ivColor'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", RelativeLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.iv_tip, "field 'ivTip'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorFieldHorizontal target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivRequire = null;
    target.ivColor = null;
    target.tvContent = null;
    target.touch = null;
    target.ivTip = null;
  }
}
