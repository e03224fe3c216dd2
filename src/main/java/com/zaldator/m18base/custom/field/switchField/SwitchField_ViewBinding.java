/*
 * Looks up SwitchField's four bound child views by id and stores them in its fields, then nulls
 * them on unbind.
 */
package com.zaldator.m18base.custom.field.switchField;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.kyleduo.switchbutton.SwitchButton;
import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class SwitchField_ViewBinding implements Unbinder {
  public SwitchField target;

  @UiThread
  public SwitchField_ViewBinding(SwitchField target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", SwitchButton.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling target first makes a repeated unbind throw.
    SwitchField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the field holds no view references.
    target.tvLabel = null;
    target.switchButton = null;
    target.ivRequire = null;
    target.ivTips = null;
  }
}
