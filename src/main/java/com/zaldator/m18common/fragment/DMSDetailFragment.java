/*
 * Shows the details of one DMS file (icon, title, last change time and user, size, extension) and
 * sends download, open and password actions to the AttachmentContract presenter that is set
 * through setPresenter. initPresenterView wires the back, download and share icons, picks the
 * first download label from presenter.isDownloaded(), and fills the screen from
 * presenter.getDmsData(). showDownloadLoading and showDownloadButton switch between the progress
 * bar and the download text, and onDownloadResult sets that text's label. The password dialog
 * drops CJK ideographs as they are typed and hands a non-empty password to presenter.download.
 */
package com.zaldator.m18common.fragment;

import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.zaldator.m18common.R;
import com.zaldator.m18common.model.DMSData;
import com.zaldator.m18mobile.AttachmentContract;
import com.zaldator.m18mobile.FormatUtils;
import com.zaldator.m18mobile.ConfirmDialog;
import io.reactivex.disposables.Disposable;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.DmsDetailView;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.zaldator.m18mobile.MediaPickerFragment;

public class DMSDetailFragment extends MediaPickerFragment implements DmsDetailView {

    @BindView(R.id.iv_back)
    public ImageView iVBack;
    @BindView(R.id.iv_file_type)
    public ImageView ivFileType;
    @BindView(R.id.iv_share)
    public ImageView ivShare;
    @BindView(R.id.iv_download)
    public ImageView ivDownload;
    @BindView(R.id.tv_share)
    public TextView tvShare;
    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.tv_file_name)
    public TextView tvFileName;
    @BindView(R.id.tv_label_applied)
    public TextView tvLabelApplied;
    @BindView(R.id.tv_label_time)
    public TextView tvLabelTime;
    @BindView(R.id.tv_last_update_time)
    public TextView tvLastUpdateTime;
    @BindView(R.id.tv_update_by)
    public TextView tvUpdateBy;
    @BindView(R.id.tv_file_size)
    public TextView tvFileSize;
    @BindView(R.id.tv_file_type)
    public TextView tvFileType;
    @BindView(R.id.tv_label_file_type)
    public TextView tvLabelFileType;
    @BindView(R.id.tv_download)
    public TextView tvDownload;
    @BindView(R.id.pb_loading)
    public ProgressBar pbLoading;

    /**
     * Must be set before initPresenterView, which reads the download state and the file data from
     * it.
     */
    public AttachmentContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18common_fragment_dms_detail;
    }

    @Override
    public void initPresenterView() {
        iVBack.setOnClickListener(this::closeScreen);
        ivDownload.setOnClickListener(this::onDownloadClick);
        ivShare.setOnClickListener(this::onShareClick);
        // The label starts as "downloaded" or "download and open", depending on whether the
        // presenter already holds the file.
        tvDownload.setText(getString(presenter.isDownloaded() ? R.string.m18common_label_downloaded : R.string.m18common_dms_download_open));
        bindFileData(presenter.getDmsData());
    }

    @Override
    public void showDownloadButton() {
        // The reverse of showDownloadLoading: the loading text is dismissed, the progress bar is
        // hidden and the download text shown again.
        hideLoading();
        pbLoading.setVisibility(View.GONE);
        tvDownload.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDownloadLoading(String message, Disposable disposable) {
        // The Disposable is handed to showLoadingText along with the message.
        showLoadingText(message, disposable);
        pbLoading.setVisibility(View.VISIBLE);
        tvDownload.setVisibility(View.GONE);
    }

    @Override
    public AttachmentContract getPresenter() {
        return presenter;
    }

    public void setPresenter(AttachmentContract presenter) {
        this.presenter = presenter;
    }

    private void closeScreen(View v) {
        allowsBackPress();
    }

    private void onDownloadClick(View v) {
        // The download icon calls openOrDownload, while the share icon calls openAttachment.
        presenter.openOrDownload();
    }

    private void onShareClick(View v) {
        presenter.openAttachment();
    }

    public void bindFileData(@NonNull DMSData dmsData) {
        // The icon is chosen from the file extension, which is also shown as the type text.
        ivFileType.setImageResource(FileTypeIconMapper.getFileTypeIcon(dmsData.getExtension()));
        tvFileName.setText(dmsData.getTitle());
        String lastModDate = dmsData.getLastModifyDate();
        // Put the time part of "date time" on its own line
        if (lastModDate != null && lastModDate.length() >= 11) {
            // A value shaped like yyyy-MM-dd HH:mm:ss becomes yyyy-MM-dd, a line break, then
            // HH:mm:ss, because the character at index 10 is dropped; a value of exactly 11
            // characters leaves an empty second line, and null or shorter values are shown
            // unchanged.
            lastModDate = lastModDate.substring(0, 10) + "\n" + lastModDate.substring(11);
        }
        tvLastUpdateTime.setText(lastModDate);
        tvUpdateBy.setText(dmsData.getLastModifyUser());
        // The raw size is turned into display text by FormatUtils.formatFileSize.
        tvFileSize.setText(FormatUtils.formatFileSize(dmsData.getFileSize()));
        tvFileType.setText(dmsData.getExtension());
    }

    @Override
    public void onDownloadResult(boolean isSuccess) {
        // Only the label changes here; its visibility is set by showDownloadButton.
        if (isSuccess) {
            tvDownload.setText(R.string.m18common_label_downloaded);
        } else {
            tvDownload.setText(R.string.m18common_label_download_failed);
        }
    }

    /**
     * The field uses a visible-password text input type, and every change runs filterChineseInput;
     * the submit button passes the dialog to submitPassword.
     */
    @Override
    public void showPasswordDialog() {
        (new DialogBuilder())
                .titleRes(R.string.m18base_hint_password)
                .input(getString(R.string.m18base_hint_password), "", InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD | InputType.TYPE_CLASS_TEXT,
                        false, true, (dialog, input) -> filterChineseInput(dialog, input))
                .positiveResWithCallback(R.string.m18base_btn_submit, this::submitPassword)
                .build(context).show();
    }

    // Removes CJK characters typed into the password field
    public static void filterChineseInput(ConfirmDialog dialog, CharSequence input) {
        // The input is copied into a buffer, and the field is rewritten only if something was
        // removed from it.
        StringBuffer filterStringBuffer = new StringBuffer(input.toString());
        if (filterStringBuffer.length() > 0) {
            boolean containChinese = false;
            for (int i = 0; i < filterStringBuffer.length(); i++) {
                char charAt = filterStringBuffer.charAt(i);
                if (charAt >= '\u4e00' && charAt <= '\u9fff') {
                    filterStringBuffer.delete(i, i + 1);
                    containChinese = true;
                }
            }

            if (containChinese) {
                EditText et = DialogFieldHelper.getInputField(dialog);
                // post runs the rewrite later on the UI thread, after the current input callback
                // has returned, instead of changing the field from inside it.
                et.post(() -> setTextBuffer(et, filterStringBuffer));
            }
        }
    }

    public static void setTextBuffer(EditText editText, StringBuffer filterStringBuffer) {
        editText.setText(filterStringBuffer);
    }

    private void submitPassword(ConfirmDialog dialog) {
        EditText etPassword = DialogFieldHelper.getInputField(dialog);
        String password = etPassword.getText().toString();
        // Empty input only shows a message, and no download is requested.
        if (password.isEmpty()) {
            showSnackBarRes(R.string.m18common_message_password_empty);
            return;
        }

        presenter.download(password);
    }
}
