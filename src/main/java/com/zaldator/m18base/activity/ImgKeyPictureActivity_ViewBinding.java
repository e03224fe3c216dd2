/*
 * Finds the back button and picture views by id in the source view and assigns them to the
 * activity. unbind nulls both fields and releases the activity.
 */
package com.zaldator.m18base.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class ImgKeyPictureActivity_ViewBinding implements Unbinder {
  public ImgKeyPictureActivity target;

  @UiThread
  public ImgKeyPictureActivity_ViewBinding(ImgKeyPictureActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.picture = Utils.findRequiredViewAsType(source, R.id.picture, "field 'picture'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImgKeyPictureActivity target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.picture = null;
  }
}
