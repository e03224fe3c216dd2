/*
 * Looks up the seven bound view fields of an ImageField in an inflated view tree by id and
 * expected type, so a missing or mistyped view fails during binding with the field name in the
 * error. unbind clears only the stored target reference and leaves the assigned views on the
 * field.
 */
package com.zaldator.m18base.custom.field.imageField;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class ImageField_ViewBinding implements Unbinder {
  public ImageField target;

  @UiThread
  public ImageField_ViewBinding(ImageField target, View source) {
    this.target = target;

    // Runs inside ButterKnife.bind, so all seven views are set before initView attaches their
    // click listeners.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
  }

    /**
     * After this call the binding no longer refers to the field, but the field keeps every view
     * assigned above.
     */
    @Override
    public void unbind() {
        target = null;
    }
}
