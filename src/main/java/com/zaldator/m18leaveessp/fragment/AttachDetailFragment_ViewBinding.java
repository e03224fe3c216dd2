/*
 * Connects AttachDetailFragment's thirteen view fields to the views in its inflated layout, and
 * clears them again later. The constructor looks up each view by id under the source view and
 * stores it on the target. unbind sets every field back to null, so the fragment keeps no
 * references to views after its layout is gone.
 */
package com.zaldator.m18leaveessp.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18leaveessp.R;
import butterknife.internal.Utils;

public class AttachDetailFragment_ViewBinding implements Unbinder {
  public AttachDetailFragment target;

  @UiThread
  public AttachDetailFragment_ViewBinding(AttachDetailFragment target, View source) {
    this.target = target;

    target.iVBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iVBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivFileType = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'ivFileType'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvLastUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_last_update_time, "field 'tvLastUpdateTime'", TextView.class);
    target.tvUpdateBy = Utils.findRequiredViewAsType(source, R.id.tv_update_by, "field 'tvUpdateBy'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvFileType = Utils.findRequiredViewAsType(source, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
    target.ivDownload = Utils.findRequiredViewAsType(source, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachDetailFragment target = this.target;
    // A second unbind throws here. Clearing this.target before resetting the fields marks the
    // binding as used up even though the fields are cleared afterwards.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iVBack = null;
    target.tvTitle = null;
    target.ivFileType = null;
    target.tvFileName = null;
    target.tvLastUpdateTime = null;
    target.tvUpdateBy = null;
    target.tvFileSize = null;
    target.tvFileType = null;
    target.tvDownload = null;
    target.ivDownload = null;
    target.ivShare = null;
    target.tvShare = null;
    target.pbLoading = null;
  }
}
