/*
 * Binds the detail screen's views into DMSDetailFragment. The constructor looks up each view by
 * resource id in the given root view and assigns it, as its expected class, to the matching public
 * field; a field description goes along with each lookup. It has to run on the UI thread after the
 * layout is inflated, because initViews and the presenter callbacks use these fields directly.
 * unbind has an empty body, so the fields keep their views.
 */
package com.zaldator.m18core.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18core.R;
import com.zaldator.m18mobile.BindingUtils;

public class DMSDetailFragment_ViewBinding implements Unbinder {

  @UiThread
  public DMSDetailFragment_ViewBinding(DMSDetailFragment fragment, View view) {
    fragment.iVBack = BindingUtils.findViewAsType(view, R.id.iv_back, "field 'iVBack'", ImageView.class);
    fragment.tvTitle = BindingUtils.findViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    fragment.ivFileType = BindingUtils.findViewAsType(view, R.id.iv_file_type, "field 'ivFileType'", ImageView.class);
    fragment.tvFileName = BindingUtils.findViewAsType(view, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    fragment.tvLabelTime = BindingUtils.findViewAsType(view, R.id.tv_label_time, "field 'tvLabelTime'", TextView.class);
    fragment.tvLabelApplied = BindingUtils.findViewAsType(view, R.id.tv_label_applied, "field 'tvLabelApplied'", TextView.class);
    fragment.tvLabelFileType = BindingUtils.findViewAsType(view, R.id.tv_label_file_type, "field 'tvLabelFileType'", TextView.class);
    fragment.tvLastUpdateTime = BindingUtils.findViewAsType(view, R.id.tv_last_update_time, "field 'tvLastUpdateTime'", TextView.class);
    fragment.tvUpdateBy = BindingUtils.findViewAsType(view, R.id.tv_update_by, "field 'tvUpdateBy'", TextView.class);
    fragment.tvFileSize = BindingUtils.findViewAsType(view, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    fragment.tvFileType = BindingUtils.findViewAsType(view, R.id.tv_file_type, "field 'tvFileType'", TextView.class);
    fragment.tvDownload = BindingUtils.findViewAsType(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    fragment.ivDownload = BindingUtils.findViewAsType(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    fragment.ivShare = BindingUtils.findViewAsType(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    fragment.tvShare = BindingUtils.findViewAsType(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    fragment.pbLoading = BindingUtils.findViewAsType(view, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
  }

  @CallSuper
  @Override
  public void unbind() {
  }
}
