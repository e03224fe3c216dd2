/*
 * Binds LoginActivity's floatingSquare field to the FloatingSquare with id fs_container in the
 * source view, failing if that view is missing or of another type. unbind nulls the field and the
 * target, so a second call throws IllegalStateException.
 */
package com.zaldator.m18core.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.custom.view.floatingSquare.FloatingSquare;
import com.zaldator.m18core.R;
import butterknife.internal.Utils;

public class LoginActivity_ViewBinding implements Unbinder {
  public LoginActivity target;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.floatingSquare = Utils.findRequiredViewAsType(source, R.id.fs_container, "field 'floatingSquare'", FloatingSquare.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.floatingSquare = null;
  }
}
