/*
 * Binds the view fields of ColorField to the views with matching ids in an inflated layout, and
 * unbind clears them. The tip icon is bound from the iv_tips id into ivTips, unlike the iv_tip id
 * used by the horizontal binding.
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

public class ColorField_ViewBinding implements Unbinder {
  public ColorField target;

  @UiThread
  public ColorField_ViewBinding(ColorField target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    // ivColor is looked up as a plain View without a cast.
    target.ivColor = Utils.findRequiredView(source, R.id.iv_color, "field 'ivColor'");
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.touch = Utils.findRequiredViewAsType(source, R.id.touch, "field 'touch'", RelativeLayout.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ColorField target = this.target;
    // Throws when called again after the target has been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLabel = null;
    target.ivRequire = null;
    target.ivColor = null;
    target.tvContent = null;
    target.touch = null;
    target.ivTips = null;
  }
}
