/*
 * Looks up SignatureField's seven bound child views by id and stores them in its fields, then
 * clears them again on unbind. These are the lookups ButterKnife.bind delegates to this class.
 */
package com.zaldator.m18base.custom.field.signatureField;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class SignatureField_ViewBinding implements Unbinder {
  public SignatureField target;

  @UiThread
  public SignatureField_ViewBinding(SignatureField target, View source) {
    this.target = target;

    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", ImageView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.ivTips = Utils.findRequiredViewAsType(source, R.id.iv_tips, "field 'ivTips'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    SignatureField target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After unbinding, the field's view references are null, so any later use of them sees null.
    target.tvLabel = null;
    target.ivRequire = null;
    target.ivImage = null;
    target.ivClear = null;
    target.ivDownload = null;
    target.ivFolder = null;
    target.ivTips = null;
  }
}
