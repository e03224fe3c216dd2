/*
 * Binds each view field of ThemeFragment to its view, looked up by id under the given root view.
 * unbind nulls those fields once.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class ThemeFragment_ViewBinding implements Unbinder {
  public ThemeFragment target;

  @UiThread
  public ThemeFragment_ViewBinding(ThemeFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rgTheme = Utils.findRequiredViewAsType(source, R.id.rg_theme, "field 'rgTheme'", RadioGroup.class);
    target.rbSimple = Utils.findRequiredViewAsType(source, R.id.rb_simple, "field 'rbSimple'", RadioButton.class);
    target.rbFashion = Utils.findRequiredViewAsType(source, R.id.rb_fashion, "field 'rbFashion'", RadioButton.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThemeFragment target = this.target;
    // A second unbind call throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so a repeat call fails at the check
    // above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rgTheme = null;
    target.rbSimple = null;
    target.rbFashion = null;
    target.btnSave = null;
  }
}
