/*
 * Shows the details of one attachment and lets the user open, download or share it through an
 * AttachDetailPresenter, which must be set with setPresenter before initPresenterView runs.
 * initPresenterView wires the back, download and share icons. It then labels the download text by
 * whether the presenter reports the file as downloaded, and fills the fields from the presenter's
 * attachment. The presenter talks back through the view interface. showPasswordInput asks for a
 * password in a dialog whose submit passes a non-empty value to presenter.download, and
 * setDownloading relabels the download text with the outcome.
 */
package com.zaldator.m18leaveessp.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18mobile.AttachDetailPresenter;
import com.zaldator.m18mobile.LeaveAttachDetailView;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.MediaPickerFragment;

public class AttachDetailFragment extends MediaPickerFragment implements LeaveAttachDetailView {

    @BindView(R.id.iv_back)
    public ImageView iVBack;
    @BindView(R.id.tv_title)
    public TextView tvTitle;

    @BindView(R.id.iv_file_type)
    public ImageView ivFileType;
    @BindView(R.id.tv_file_name)
    public TextView tvFileName;
    @BindView(R.id.tv_last_update_time)
    public TextView tvLastUpdateTime;
    @BindView(R.id.tv_update_by)
    public TextView tvUpdateBy;
    @BindView(R.id.tv_file_size)
    public TextView tvFileSize;
    @BindView(R.id.tv_file_type)
    public TextView tvFileType;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.pb_loading)
    public ProgressBar pbLoading;

    public AttachDetailPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18leaveessp_fragment_attach_detail;
    }

    @Override
    public void initPresenterView() {
        iVBack.setOnClickListener(this::onBackClick);
        ivDownload.setOnClickListener(this::onDownloadClick);
        ivShare.setOnClickListener(this::onShareClick);

        // The label is chosen once here; after this, only setDownloading changes it.
        tvDownload.setText(getString(presenter.isDownloaded() ? R.string.m18leaveessp_label_downloaded : R.string.m18leaveessp_label_download_open));

        showAttachment(presenter.getAttachment());
    }

    @Override
    public AttachDetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(AttachDetailPresenter presenter) {
        this.presenter = presenter;
    }

    public void showAttachment(@NonNull Attachment attachment) {
        ivFileType.setImageResource(FileTypeIconMapper.getFileTypeIcon(attachment.getExtension()));
        tvFileName.setText(attachment.getDesc());
        String createDate = attachment.getCreateDate();
        String content;
        // Put the time part of the date on its own line
        if (createDate != null && createDate.length() >= 11) {
            // Assumes a form like yyyy-MM-dd HH:mm. The first ten characters stay on the first
            // line, the character at index 10 (the separator) is dropped, and everything from
            // index 11 follows the line break. A value of exactly 11 characters leaves an empty
            // second line.
            content = createDate.substring(0, 10) + "\n" + createDate.substring(11);
        } else {
            // Null, or anything shorter than 11 characters, is shown unchanged.
            content = createDate;
        }
        tvLastUpdateTime.setText(content);
        tvUpdateBy.setText(attachment.getAuthor());
        tvFileSize.setText(FormatUtils.formatFileSize(attachment.getFileSize()));
        tvFileType.setText(attachment.getExtension());
    }

    @Override
    public void showPasswordInput() {
        // The input uses the visible-password variation, so typed characters stay readable. Each
        // piece of typed text is handed to filterChineseInput, and submit reads the field back
        // through DialogFieldHelper in submitPassword.
        new DialogBuilder()
                .titleRes(R.string.m18leaveessp_hint_password)
                .inputRes(R.string.m18leaveessp_hint_password, null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD,
                        false, true, (dialog, charSequence) -> filterChineseInput(dialog, charSequence))
                .positiveResWithCallback(R.string.m18base_btn_submit, dialog -> {
                    submitPassword(dialog);
                }).build(context).show();
    }

    /**
     * Works on a copy of the typed text and removes characters in the Unicode CJK Unified
     * Ideographs range U+4E00–U+9FFF from it. The copy is written back into the dialog's input
     * field only when something was removed, so plain input is left untouched.
     */
    public static void filterChineseInput(ConfirmDialog dialog, CharSequence s) {
        StringBuffer editable = new StringBuffer(s.toString());
        boolean hasChinese = false;
        if (editable.length() > 0) {
            for (int i = 0; i < editable.length(); i++) {
                char c = editable.charAt(i);
                if (c >= 0x4E00 && c <= 0x9FFF) {
                    editable.delete(i, i + 1);
                    hasChinese = true;
                }
            }
            if (hasChinese) {
                EditText editText = DialogFieldHelper.getInputField(dialog);
                // The write-back is posted to the field's message queue, so it runs after the
                // current input callback returns rather than changing the text from inside it.
                editText.post(() -> {
                    setEditTextContent(editText, editable);
                });
            }
        }
    }

    public static void setEditTextContent(EditText editText, StringBuffer editable) {
        editText.setText(editable);
    }

    @Override
    public void setDownloading(boolean value) {
        // The flag only picks between the downloaded and download-failed labels.
        if (value) {
            tvDownload.setText(R.string.m18leaveessp_label_downloaded);
        } else {
            tvDownload.setText(R.string.m18leaveessp_label_download_failed);
        }
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onDownloadClick(View view) {
        presenter.openOrDownload();
    }

    private void onShareClick(View view) {
        presenter.openAttachment();
    }

    /**
     * Empty input only shows a snackbar and sends nothing. Any other value, including one made of
     * spaces, goes to presenter.download.
     */
    private void submitPassword(ConfirmDialog dialog) {
        EditText editText = DialogFieldHelper.getInputField(dialog);
        String value = editText.getText().toString();
        if (value.isEmpty()) {
            showSnackBarRes(R.string.m18leaveessp_message_password_empty);
        } else {
            presenter.download(value);
        }
    }
}
