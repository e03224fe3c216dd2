package com.zaldator.m18base.custom.field.imageField;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import com.zaldator.m18mobile.ViewFinder;

public class ImageField_ViewBinding implements Unbinder {
  public ImageField target;

  @UiThread
  public ImageField_ViewBinding(ImageField target, View source) {
    this.target = target;

    target.tvLabel = ViewFinder.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.ivRequire = ViewFinder.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.ivImage = ViewFinder.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivClear = ViewFinder.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivDownload = ViewFinder.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivFolder = ViewFinder.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.ivTips = ViewFinder.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
  }
}
