/*
 * Binds the login screen's views by id onto LoginFragment's public fields and releases them again.
 * Each typed lookup fails with a message naming the field when its view is absent or of another
 * type. Unlike the other bindings, unbind clears every field and refuses a second call.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class LoginFragment_ViewBinding implements Unbinder {
  public LoginFragment target;

  @UiThread
  public LoginFragment_ViewBinding(LoginFragment target, View source) {
    this.target = target;

    target.ivAppLogo = Utils.findRequiredViewAsType(source, R.id.iv_app_logo, "field 'ivAppLogo'", ImageView.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", ImageView.class);
    target.metLoginCode = Utils.findRequiredViewAsType(source, R.id.met_login_code, "field 'metLoginCode'", MaterialEditText.class);
    target.metPassword = Utils.findRequiredViewAsType(source, R.id.met_password, "field 'metPassword'", MaterialEditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.tvForgotPsd = Utils.findRequiredViewAsType(source, R.id.tv_forgot_psd, "field 'tvForgotPsd'", TextView.class);
    target.tvRegisterDevice = Utils.findRequiredViewAsType(source, R.id.tv_register_device, "field 'tvRegisterDevice'", TextView.class);
    target.cbDomainLogin = Utils.findRequiredViewAsType(source, R.id.cb_domain_login, "field 'cbDomainLogin'", CheckBox.class);
    // loginSSO is looked up under the tv_login_by_sso id but must be a LinearLayout.
    target.loginSSO = Utils.findRequiredViewAsType(source, R.id.tv_login_by_sso, "field 'loginSSO'", LinearLayout.class);
    // line is found as a plain View, so any view type with that id is accepted.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
  }

  @Override
  public void unbind() {
    LoginFragment target = this.target;
    // A second unbind throws, because target is set to null the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is nulled so the fragment no longer holds the views after unbinding.
    target.ivAppLogo = null;
    target.ivSetting = null;
    target.metLoginCode = null;
    target.metPassword = null;
    target.btnLogin = null;
    target.tvForgotPsd = null;
    target.tvRegisterDevice = null;
    target.cbDomainLogin = null;
    target.loginSSO = null;
    target.line = null;
  }

}
