/*
 * Finds each of the detail fragment's thirteen bound views in the inflated layout and assigns it
 * to the matching public field, then clears all of them in unbind. It follows the ButterKnife
 * binder pattern, so the views must already be inflated when it is constructed.
 */
package com.zaldator.m18workflow.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import com.zaldator.m18workflow.R;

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
    // Bindings can be cleared only once; a second unbind call throws because target is already
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what lets a repeated unbind be detected above.
    this.target = null;

    // Dropping the view references keeps the fragment from holding on to a view hierarchy that has
    // been torn down.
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
