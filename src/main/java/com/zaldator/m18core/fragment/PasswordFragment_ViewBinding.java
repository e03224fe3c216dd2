/*
 * Binds the six views of PasswordFragment by id into its public fields, including the three
 * MaterialEditText password fields, and nulls them on unbind. PasswordFragment.initPresenterView
 * dereferences all of these fields, so binding must happen before it.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import butterknife.internal.Utils;
import com.rengwuxian.materialedittext.MaterialEditText;

public class PasswordFragment_ViewBinding implements Unbinder {
  public PasswordFragment target;

  @UiThread
  public PasswordFragment_ViewBinding(PasswordFragment target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.btnSubmit = Utils.findRequiredViewAsType(source, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    // The view is requested as MaterialEditText, so the layout view with this id must have that
    // type or the lookup throws.
    target.etdOldPwd = Utils.findRequiredViewAsType(source, R.id.etd_old_pwd, "field 'etdOldPwd'", MaterialEditText.class);
    target.etdNewPwd = Utils.findRequiredViewAsType(source, R.id.etd_new_pwd, "field 'etdNewPwd'", MaterialEditText.class);
    target.etdRetypePwd = Utils.findRequiredViewAsType(source, R.id.etd_retype_pwd, "field 'etdRetypePwd'", MaterialEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordFragment target = this.target;
    // A second unbind throws because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.btnSubmit = null;
    target.etdOldPwd = null;
    target.etdNewPwd = null;
    target.etdRetypePwd = null;
  }
}
