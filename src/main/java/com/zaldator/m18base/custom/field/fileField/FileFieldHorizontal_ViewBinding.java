/*
 * Fills the view fields of a FileFieldHorizontal from the inflated layout by id, and sets them
 * back to null on unbind; ButterKnife.bind in the view's initView finds this class by its name.
 */
package com.zaldator.m18base.custom.field.fileField;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.zaldator.m18base.R;
import butterknife.internal.Utils;

public class FileFieldHorizontal_ViewBinding implements Unbinder {
  public FileFieldHorizontal target;

  @UiThread
  public FileFieldHorizontal_ViewBinding(FileFieldHorizontal target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has another type, with the field
    // name in the message.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", AppCompatTextView.class);
    target.ivRequire = Utils.findRequiredViewAsType(source, R.id.iv_require, "field 'ivRequire'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", AppCompatTextView.class);
    target.ivClear = Utils.findRequiredViewAsType(source, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivFolder = Utils.findRequiredViewAsType(source, R.id.iv_folder, "field 'ivFolder'", ImageView.class);
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
  }

  /**
   * A binding can be cleared once; target is set to null first, so a second call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    FileFieldHorizontal target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the view's references to its children after unbinding.
    target.tvLabel = null;
    target.ivRequire = null;
    target.tvContent = null;
    target.ivClear = null;
    target.ivDownload = null;
    target.ivFolder = null;
    target.ivLoading = null;
  }
}
