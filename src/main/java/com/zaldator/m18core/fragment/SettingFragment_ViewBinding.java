/*
 * Binds SettingFragment's views. The constructor finds each one by id in the inflated layout and
 * stores it in the fragment's public fields, and unbind detaches the binder and clears them.
 * Binding has to come before the fragment's initPresenterView, which reads these fields.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees the null and throws.
   */
  public SettingFragment target;

  @UiThread
  public SettingFragment_ViewBinding(SettingFragment target, View source) {
    this.target = target;

    // Ids here come from R, while the fragment's annotations use R. Both must name the same views
    // in m18core_fragment_setting.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.ivScanner = Utils.findRequiredViewAsType(source, R.id.iv_scanner, "field 'ivScanner'", ImageView.class);
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.tv_info, "field 'tvInfo'", TextView.class);
    target.labelInfo = Utils.findRequiredViewAsType(source, R.id.label_info, "field 'labelInfo'", TextView.class);
    target.tvTheme = Utils.findRequiredViewAsType(source, R.id.tv_theme, "field 'tvTheme'", TextView.class);
    target.btnLogout = Utils.findRequiredViewAsType(source, R.id.btn_logout, "field 'btnLogout'", Button.class);
    target.llServerInfo = Utils.findRequiredViewAsType(source, R.id.ll_server_info, "field 'llServerInfo'", LinearLayout.class);
    target.llLanguage = Utils.findRequiredViewAsType(source, R.id.ll_language, "field 'llLanguage'", LinearLayout.class);
    target.llChangePwd = Utils.findRequiredViewAsType(source, R.id.ll_change_pwd, "field 'llChangePwd'", LinearLayout.class);
    target.llTheme = Utils.findRequiredViewAsType(source, R.id.ll_theme, "field 'llTheme'", LinearLayout.class);
    target.llPolicy = Utils.findRequiredViewAsType(source, R.id.ll_policy, "field 'llPolicy'", LinearLayout.class);
    target.llAbout = Utils.findRequiredViewAsType(source, R.id.ll_about, "field 'llAbout'", LinearLayout.class);
    target.llStaff = Utils.findRequiredViewAsType(source, R.id.ll_staff, "field 'llStaff'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the old view tree be collected while the fragment object
    // remains. The fragment must not touch these fields until it is bound again.
    target.ivBack = null;
    target.ivScanner = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.tvInfo = null;
    target.labelInfo = null;
    target.tvTheme = null;
    target.btnLogout = null;
    target.llServerInfo = null;
    target.llLanguage = null;
    target.llChangePwd = null;
    target.llTheme = null;
    target.llPolicy = null;
    target.llAbout = null;
    target.llStaff = null;
  }
}
