/*
 * Copies the launcher activity's root RelativeLayout into its field when constructed; unbind does
 * nothing.
 */
package com.zaldator.m18mobile.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18mobile.R;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  @UiThread
  public LauncherActivity_ViewBinding(LauncherActivity target, View source) {
    // Butter Knife's required lookup throws if the view is missing or the wrong type.
    target.rlLauncher = Utils.findRequiredViewAsType(source, R.id.rl_launcher, "field 'rlLauncher'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
  }
}
