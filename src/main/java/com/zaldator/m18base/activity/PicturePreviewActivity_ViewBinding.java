/*
 * Fills the preview activity's four annotated view fields by id from the given root view, and sets
 * them back to null on unbind.
 */
package com.zaldator.m18base.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.view.PinchImageView;
import butterknife.internal.Utils;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  public PicturePreviewActivity target;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target, View source) {
    this.target = target;

    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The view at piv_image must really be a PinchImageView, because the class check would reject
    // a plain ImageView.
    target.pivImage = Utils.findRequiredViewAsType(source, R.id.piv_image, "field 'pivImage'", PinchImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.pivImage = null;
    target.ivShare = null;
  }
}
