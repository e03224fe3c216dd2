/*
 * Shows the details of one DMS document and lets the user download or share it through a presenter
 * set from outside. initViews fills the views from the presenter's data and routes the download
 * and share buttons to it. The presenter calls back through the DMSDetailView methods to show
 * progress, report a result or ask for a password. setPresenter must run before initViews, which
 * reads presenter directly. During a download the progress bar takes the download label's place,
 * and onDownloadFinished swaps them back.
 */
package com.zaldator.m18core.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zaldator.m18base.base.m18.M18Fragment;
import com.zaldator.m18core.R;
import com.zaldator.m18core.bean.DMSData;
import com.zaldator.m18mobile.CancelHandle;
import com.zaldator.m18mobile.DMSDetailPresenter;
import com.zaldator.m18mobile.DMSDetailView;
import com.zaldator.m18mobile.FileIconUtil;
import com.zaldator.m18mobile.FileSizeFormatter;
import com.zaldator.m18mobile.M18Dialog;

public class DMSDetailFragment extends M18Fragment implements DMSDetailView {

  @BindView(R.id.iv_back) public ImageView iVBack;
  @BindView(R.id.tv_title) public TextView tvTitle;
  @BindView(R.id.iv_file_type) public ImageView ivFileType;
  @BindView(R.id.tv_file_name) public TextView tvFileName;

  @BindView(R.id.tv_label_time) public TextView tvLabelTime;
  @BindView(R.id.tv_label_applied) public TextView tvLabelApplied;
  @BindView(R.id.tv_label_file_type) public TextView tvLabelFileType;

  @BindView(R.id.tv_last_update_time) public TextView tvLastUpdateTime;
  @BindView(R.id.tv_update_by) public TextView tvUpdateBy;
  @BindView(R.id.tv_file_size) public TextView tvFileSize;
  @BindView(R.id.tv_file_type) public TextView tvFileType;

  @BindView(R.id.tv_download) public TextView tvDownload;
  @BindView(R.id.iv_download) public ImageView ivDownload;
  @BindView(R.id.iv_share) public ImageView ivShare;
  @BindView(R.id.tv_share) public TextView tvShare;

  @BindView(R.id.pb_loading) public ProgressBar pbLoading;
  /**
   * Set by setPresenter. initViews and the click handlers dereference it with no null check.
   */
  public DMSDetailPresenter presenter;

  @Override
  public int onBindLayoutID() {
    return R.layout.m18core_fragment_dms_detail;
  }

  @Override
  public void initViews() {
    iVBack.setOnClickListener(view -> goBack());
    ivDownload.setOnClickListener(view -> {
      presenter.download();
    });
    ivShare.setOnClickListener(view -> {
      presenter.share();
    });
    bindFileData(presenter.getDMSData());
  }

  /**
   * Only the date string is null-checked here; the other fields go straight to the views and to
   * the icon and size helpers.
   */
  public void bindFileData(@NonNull DMSData data) {
    ivFileType.setImageResource(FileIconUtil.getFileIcon(data.getExtension()));
    tvFileName.setText(data.getTitle());
    String lastModifyDateStr = data.getLastModifyDate();
    // For a 19-char value, chars 0-9 become line one, index 10 is dropped and chars 11-18 become
    // line two. Values shorter than 11 chars, or null, are shown unchanged.
    if (lastModifyDateStr != null && lastModifyDateStr.length() >= 11) {
      //replace the character after the date part with a newline
      lastModifyDateStr = (new StringBuilder()).append(lastModifyDateStr.substring(0, 10))
          .append("\n")
          .append(lastModifyDateStr.substring(11))
          .toString();
    }
    tvLastUpdateTime.setText(lastModifyDateStr);
    tvUpdateBy.setText(data.getLastModifyUser());
    tvFileSize.setText(FileSizeFormatter.format(data.getFileSize()));
    tvFileType.setText(data.getExtension());
  }

  @Override
  public void onDownloadResult(boolean isSuccess) {
    if (isSuccess) {
      // Only the label text changes here; the label's visibility is handled by
      // showDownloadProgress and onDownloadFinished.
      tvDownload.setText(R.string.m18core_label_downloaded);
    } else {
      tvDownload.setText(R.string.m18core_label_download_failed);
    }
  }

  @Override
  public void showDownloadProgress(String msg, CancelHandle listener) {
    // Shows the shared loading overlay with its cancel handle and replaces the download label with
    // the progress bar until onDownloadFinished restores them.
    showLoading(msg, listener);
    pbLoading.setVisibility(View.VISIBLE);
    tvDownload.setVisibility(View.GONE);
  }

  @Override
  public void showPasswordDialog() {
    M18Dialog.Builder builder = new M18Dialog.Builder(getContext());
    builder.title(R.string.m18base_hint_password);
    // The visible-password variation keeps the typed characters readable in the field.
    builder.inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
    // Runs on input changes (alwaysNotifyInput below) and removes any CJK ideograph from the typed
    // text. Empty input skips the scan.
    builder.input(getString(R.string.m18base_hint_password), "", (dialog, sequence) -> {
      StringBuffer sb = new StringBuffer(sequence.toString());
      if (sb.length() > 0) {
        boolean needSet = false;
        // After a delete, i is decremented so the same index is checked again, now holding the
        // next char. For 'a', two ideographs, then 'b', both ideographs go and 'ab' remains.
        for (int i = 0; i < sb.length(); i++) {
          //strip CJK ideographs (U+4E00 to U+9FFF)
          char c = sb.charAt(i);
          if (c >= 0x4E00 && c <= 0x9FFF) {
            sb.delete(i, i + 1);
            i--;
            needSet = true;
          }
        }
        if (needSet) {
          EditText editText = dialog.getInputEditText();
          if (editText != null) {
            // The cleaned text is written in a posted task, after this callback returns. If that
            // write fires the callback again, nothing is left to strip, so needSet stays false and
            // no further write is made.
            editText.post(() -> {
              editText.setText(sb);
            });
          }
        }
      }
    });
    builder.alwaysNotifyInput();
    builder.positiveText(R.string.m18base_btn_submit);
    builder.onPositive((dialog, action) -> {
      String text = dialog.getInputEditText().getText().toString();
      // Empty input only shows a message and keeps the dialog flow from reaching the presenter; a
      // non-empty password is passed on as typed.
      if (text.isEmpty()) {
        showMessage(R.string.m18core_message_password_empty);
        return;
      }
      presenter.submitPassword(text);
    });
    builder.show();
  }

  @Override
  public void onDownloadFinished() {
    dismissLoading();
    pbLoading.setVisibility(View.GONE);
    tvDownload.setVisibility(View.VISIBLE);
  }

  @Override
  public DMSDetailPresenter getPresenter() {
    return presenter;
  }

  public void setPresenter(DMSDetailPresenter presenter) {
    this.presenter = presenter;
  }
}
