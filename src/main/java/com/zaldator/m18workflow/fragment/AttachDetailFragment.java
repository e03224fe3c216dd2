/*
 * Shows one attachment's details and lets the user download or open it, or share it, through the
 * presenter. The presenter must be set with setPresenter before initPresenterView runs, because
 * that method reads the attachment and download state from it, fills in the fields and wires the
 * three click handlers. The presenter reports back through showDownloadResult and
 * showPasswordDialog, and a submitted password goes to presenter.download.
 */
package com.zaldator.m18workflow.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18mobile.AttachDetailView;
import com.zaldator.m18mobile.WorkflowAttachDetailPresenter;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18workflow.R;

public class AttachDetailFragment extends MediaPickerFragment implements AttachDetailView {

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

    /**
     * Set by whoever opens this fragment (AttachListFragment.openDetail) before it is shown; every
     * view callback delegates to it.
     */
    public WorkflowAttachDetailPresenter presenter;

    @Override
    public void initPresenterView() {
        iVBack.setOnClickListener(this::onBackClick);
        ivDownload.setOnClickListener(this::onDownloadClick);
        ivShare.setOnClickListener(this::onShareClick);
        // The initial label depends on whether the file is already downloaded; showDownloadResult
        // overwrites it after a download attempt.
        tvDownload.setText(getString(presenter.isDownloaded() ? R.string.m18workflow_label_downloaded : R.string.m18workflow_label_download_open));
        setAttachment(presenter.getAttachment());
    }

    @Override
    public void showDownloadResult(boolean result) {
        if (result) {
            tvDownload.setText(R.string.m18workflow_label_downloaded);
        } else {
            tvDownload.setText(R.string.m18workflow_label_download_failed);
        }
    }

    @Override
    public void showPasswordDialog() {
        // The input callback cleans the typed text, and the positive button reads the field again
        // to get the password.
        new DialogBuilder()
                .titleRes(R.string.m18workflow_hint_password)
                .inputRes(R.string.m18workflow_hint_password, null, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, false, true, (dialog1, input) -> {
                    // Strip CJK characters from the typed password
                    StringBuffer filterStr = new StringBuffer(input.toString());
                    boolean changed = false;
                    if (filterStr.length() > 0) {
                        // Deletes every char in 0x4E00 to 0x9FFF. After a deletion the next char
                        // shifts into index i, so i is stepped back to check that index again;
                        // otherwise two such chars in a row would leave the second one in place.
                        for (int i = 0; i < filterStr.length(); i++) {
                            char char1 = filterStr.charAt(i);
                            if (char1 >= 0x4E00 && char1 <= 0x9FFF) {
                                filterStr.delete(i, i + 1);
                                i--;
                                changed = true;
                            }
                        }
                    }
                    // Text is written back only when something was removed, so the cleaned text
                    // has nothing left to strip on the next callback. Posting delays the write
                    // until the current input callback has returned.
                    if (changed) {
                        EditText editText = DialogFieldHelper.getInputField(dialog1);
                        editText.post(() -> setTextSafely(editText, filterStr));
                    }
                }).positiveResWithCallback(R.string.m18base_btn_submit, dialog -> {
            String password = DialogFieldHelper.getInputField(dialog)
                    .getText().toString();
            // An empty password only shows a message, and download is not called.
            if (password.isEmpty()) {
                showSnackBarRes(R.string.m18workflow_message_password_empty);
                return;
            }
            presenter.download(password);
        })
                .build(context).show();
    }

    /**
     * Replaces the field's text with the filtered buffer; it is called from the posted runnable in
     * the password dialog.
     */
    public static void setTextSafely(EditText editText, StringBuffer filterStr) {
        editText.setText(filterStr);
    }

    @Override
    public int getLayoutId() {
        return R.layout.m18workflow_fragment_attach_detail;
    }

    private void onBackClick(View view) {
        allowsBackPress();
    }

    private void onDownloadClick(View view) {
        presenter.openOrDownload();
    }

    private void onShareClick(View view) {
        presenter.shareAttachment();
    }

    @Override
    public WorkflowAttachDetailPresenter getPresenter() {
        return presenter;
    }

    public void setPresenter(WorkflowAttachDetailPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Fills the detail rows from the attachment; the icon and the type label both come from its
     * extension.
     */
    public void setAttachment( @NonNull Attachment attachment) {
        ivFileType.setImageResource(FileTypeIconMapper.getFileTypeIcon(attachment.getExtension()));
        tvFileName.setText(attachment.getDesc());
        String createDate = attachment.getCreateDate();
        // Puts date and time on separate lines: the first 10 chars, a newline, then everything
        // after index 10, so the char at index 10 (the separator) is dropped. A null date, or one
        // shorter than 11 chars, is shown unchanged.
        if (createDate != null && createDate.length() >= 11) {
            createDate = createDate.substring(0, 10) + "\n" + createDate.substring(11);
        }
        tvLastUpdateTime.setText(createDate);
        tvUpdateBy.setText(attachment.getAuthor());
        tvFileSize.setText(FormatUtils.formatFileSize(attachment.getFileSize()));
        tvFileType.setText(attachment.getExtension());
    }
}
