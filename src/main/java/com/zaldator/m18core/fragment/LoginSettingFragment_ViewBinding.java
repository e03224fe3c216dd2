/*
 * Binds the views of LoginSettingFragment by id into its public fields and clears them again. The
 * constructor looks up each view in source and assigns it to target. unbind nulls the same nine
 * fields and drops the held target. Construction needs a source view that already contains every
 * one of these ids.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class LoginSettingFragment_ViewBinding implements Unbinder {
  public LoginSettingFragment target;

  @UiThread
  public LoginSettingFragment_ViewBinding(LoginSettingFragment target, View source) {
    this.target = target;

    // Lookups use R.id values that match the R.id in each @BindView. The quoted text names the
    // field being bound.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvLanguageLabel = Utils.findRequiredViewAsType(source, R.id.tv_language_label, "field 'tvLanguageLabel'", TextView.class);
    target.tvLanguage = Utils.findRequiredViewAsType(source, R.id.tv_language, "field 'tvLanguage'", TextView.class);
    target.tvAbout = Utils.findRequiredViewAsType(source, R.id.tv_about, "field 'tvAbout'", TextView.class);
    target.tvServer = Utils.findRequiredViewAsType(source, R.id.tv_server, "field 'tvServer'", TextView.class);
    target.labelServer = Utils.findRequiredViewAsType(source, R.id.label_server, "field 'labelServer'", TextView.class);
    target.llServer = Utils.findRequiredViewAsType(source, R.id.ll_server, "field 'llServer'", LinearLayout.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSettingFragment target = this.target;
    // target is read and cleared first, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment outlive its view without holding on to it.
    target.ivBack = null;
    target.tvLanguageLabel = null;
    target.tvLanguage = null;
    target.tvAbout = null;
    target.tvServer = null;
    target.labelServer = null;
    target.llServer = null;
    target.llLanguage = null;
    target.llAbout = null;
  }
}
