/*
 * Copies the sixteen views of a DMSDetailFragment (back, file type, share and download icons, the
 * title and label texts, the file name, time, user, size, type, download and share texts, and the
 * progress bar) from an inflated layout into the fragment's fields. Unbind sets those same sixteen
 * fields back to null. The constructor must run on the UI thread with the layout already inflated.
 * Once unbind has run, the fragment's view fields are null until a new binding is made.
 */
package com.zaldator.m18common.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.zaldator.m18common.R;
import butterknife.internal.Utils;

public class DMSDetailFragment_ViewBinding implements Unbinder {
    public DMSDetailFragment target;

    @UiThread
    public DMSDetailFragment_ViewBinding(DMSDetailFragment target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.iVBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iVBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivFileType = Utils.findRequiredViewAsType(source, R.id.iv_file_type, "field 'ivFileType'", ImageView.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
        target.tvLabelTime = Utils.findRequiredViewAsType(source, R.id.tv_label_time, "field 'tvLabelTime'", TextView.class);
        target.tvLabelApplied = Utils.findRequiredViewAsType(source, R.id.tv_label_applied, "field 'tvLabelApplied'", TextView.class);
        target.tvLabelFileType = Utils.findRequiredViewAsType(source, R.id.tv_label_file_type, "field 'tvLabelFileType'", TextView.class);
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
    public void unbind() {
        DMSDetailFragment target = this.target;
        // The target is cleared before the fields are, so a second unbind throws instead of
        // running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field set by the constructor is nulled here, so none of them keeps a view after
        // its layout is gone.
        target.iVBack = null;
        target.tvTitle = null;
        target.ivFileType = null;
        target.tvFileName = null;
        target.tvLabelTime = null;
        target.tvLabelApplied = null;
        target.tvLabelFileType = null;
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
