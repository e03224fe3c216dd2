/*
 * Edit screen for one attachment's metadata. It fills a column of lookup fields and a preview
 * image from the presenter, opens an input dialog for each editable field and writes each entered
 * value back to the presenter. initPresenterView dereferences both the bound views and the
 * presenter, so both must be in place before it runs. Remarks are edited in RichEditorActivity and
 * come back as a SavedHtmlEvent matched by a key tied to this instance. Password inputs have CJK
 * ideographs stripped as the user types.
 */
package com.zaldator.m18base.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.zaldator.m18base.R;
import com.zaldator.m18base.custom.field.htmlField.HtmlField;
import com.zaldator.m18base.custom.field.lookupField.LookupFieldHorizontal;
import com.zaldator.m18base.custom.richEditor.RichEditorActivity;
import com.zaldator.m18base.custom.view.HtmlWebView;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18mobile.AppConfig;
import com.zaldator.m18mobile.AttachmentEditContract;
import com.zaldator.m18mobile.DialogBuilder;
import com.zaldator.m18mobile.DialogFieldHelper;
import com.zaldator.m18mobile.ConfirmDialog;
import com.zaldator.m18mobile.FileOpenUtil;
import com.zaldator.m18mobile.FileTypeIconMapper;
import com.zaldator.m18mobile.MediaPickerFragment;
import com.zaldator.m18mobile.SavedHtmlEvent;
import com.zaldator.m18mobile.TaskView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("NonConstantResourceId")
public class AttachFragment extends MediaPickerFragment implements TaskView {

    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.iv_save)
    public ImageView ivSave;
    @BindView(R.id.iv_attach)
    public ImageView ivAttach;
    @BindView(R.id.lkh_name)
    public LookupFieldHorizontal lkhName;
    @BindView(R.id.lkh_title)
    public LookupFieldHorizontal lkhTitle;
    @BindView(R.id.lkh_author)
    public LookupFieldHorizontal lkhAuthor;
    @BindView(R.id.lkh_size)
    public LookupFieldHorizontal lkhSize;
    @BindView(R.id.lkh_upload_time)
    public LookupFieldHorizontal lkhUploadTime;
    @BindView(R.id.lkh_tags)
    public LookupFieldHorizontal lkhTags;
    @BindView(R.id.lkh_password)
    public LookupFieldHorizontal lkhPassword;
    @BindView(R.id.lkh_password_confirm)
    public LookupFieldHorizontal lkhPasswordConfirm;
    @BindView(R.id.hf_remarks)
    public HtmlField hfRemarks;

    /**
     * Set from outside through setPresenter. The dialogs, updateViews and the handlers read it
     * without a null check.
     */
    public AttachmentEditContract presenter;

    @Override
    public int getLayoutId() {
        return R.layout.m18base_fragment_attach;
    }

    @Override
    public AttachmentEditContract getPresenter() {
        return presenter;
    }

    public void setPresenter(AttachmentEditContract presenter) {
        this.presenter = presenter;
    }

    public final void showAuthorDialog() {
        new DialogBuilder()
                .titleRes(R.string.m18base_label_author)
                .inputWithMaxLength(getString(R.string.m18base_label_author), presenter.getDescription(), 1, 100, true, true, this::onAuthorEntered)
                .build(context).show();
    }

    public final void showConfirmPasswordDialog() {
        // The filter callback and the positive callback are separate. onConfirmPasswordEntered
        // reads the text from the input field itself, so it sees any text the filter wrote back.
        new DialogBuilder()
                .titleRes(R.string.m18base_label_confirmed_psd)
                .input(getString(R.string.m18base_label_confirmed_psd), presenter.getFileExt(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, false, true, AttachFragment::filterConfirmedPassword)
                .positiveCallback(this::onConfirmPasswordEntered).titleRes(R.string.m18base_label_confirmed_psd)
                .build(context).show();
    }

    public final void showPasswordDialog() {
        new DialogBuilder()
                .titleRes(R.string.m18base_label_password)
                .input(getString(R.string.m18base_label_password), presenter.getRemark(), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, false, true, AttachFragment::filterPassword)
                .positiveCallback(this::onPasswordEntered).titleRes(R.string.m18base_label_password)
                .build(context).show();
    }

    public final void showTagsDialog() {
        new DialogBuilder()
                .titleRes(R.string.m18base_label_tags)
                .inputWithMaxLength(getString(R.string.m18base_label_tags), presenter.getTitle(), 1, 2000, true, true, this::onTagsEntered)
                .build(context).show();
    }

    public final void showTitleDialog() {
        new DialogBuilder()
                .titleRes(R.string.m18base_label_title)
                .inputWithMaxLength(getString(R.string.m18base_label_title), presenter.getMimeType(), 1, 200, true, true, this::onTitleEntered)
                .build(context).show();
    }

    public final void openRemarksEditor() {
        Intent intent = new Intent(getContext(), RichEditorActivity.class);
        Bundle bundle = new Bundle();
        // The key joins this instance's hashCode with "remarks". onSavedHtmlEvent accepts only
        // events carrying the same key, so other instances ignore this editor's result.
        bundle.putString("fieldName", this.hashCode() + "." + "remarks");
        bundle.putString("title", getString(R.string.m18base_label_remarks));
        String html = presenter.getCode();
        // Empty remarks send no html extra at all rather than an empty string.
        if (!TextUtils.isEmpty(html)) {
            bundle.putString("html", html);
        }
        intent.putExtras(bundle);
        requireActivity().startActivity(intent);
    }

    @Override
    public void initPresenterView() {
        ivBack.setOnClickListener(this::onBackClicked);
        ivSave.setOnClickListener(this::onSaveClicked);
        lkhTitle.setOnLookupListener(this::onTitleLookup);
        lkhAuthor.setOnLookupListener(this::onAuthorLookup);
        lkhTags.setOnLookupListener(this::onTagsLookup);

        // Name, size and upload time are display-only. The other lookup fields open dialogs
        // through the listeners above.
        lkhName.setFieldRight(FieldRight.READ_ONLY);
        lkhSize.setFieldRight(FieldRight.READ_ONLY);
        lkhUploadTime.setFieldRight(FieldRight.READ_ONLY);
        lkhPassword.setOnLookupListener(this::onPasswordLookup);
        lkhPasswordConfirm.setOnLookupListener(this::onConfirmPasswordLookup);
        hfRemarks.setLabel(R.string.m18base_label_remarks);
        hfRemarks.setOnHtmlEditListener(this::onRemarksEdit);

        lkhTitle.setBackgroundColor(getResources().getColor(R.color.white));
        lkhAuthor.setBackgroundColor(getResources().getColor(R.color.white));
        lkhTags.setBackgroundColor(getResources().getColor(R.color.white));
        lkhPassword.setBackgroundColor(getResources().getColor(R.color.white));
        lkhPasswordConfirm.setBackgroundColor(getResources().getColor(R.color.white));

        lkhName.setLabel(R.string.m18base_label_file_name);
        lkhTitle.setLabel(R.string.m18base_label_title);
        lkhAuthor.setLabel(R.string.m18base_label_author);
        lkhSize.setLabel(R.string.m18base_label_file_size);
        lkhUploadTime.setLabel(R.string.m18base_label_upload_time);
        lkhTags.setLabel(R.string.m18base_label_tags);
        lkhPassword.setLabel(R.string.m18base_label_password);
        lkhPasswordConfirm.setLabel(R.string.m18base_label_confirmed_psd);

        // Values are filled only after listeners, rights and labels are set, so the first display
        // already shows presenter data.
        updateViews();
    }

    /**
     * Lets the user rename a duplicate attachment. The message goes into the input as its starting
     * text rather than being shown, and the dialog text comes from fixed resources. onNameEntered
     * receives the result.
     */
    @Override
    public void showMessage(String message) {
        new DialogBuilder()
                .titleRes(R.string.m18base_title_duplicate_attach_name)
                .messageRes(R.string.m18base_content_duplicate_attach_name)
                .input(getString(R.string.m18base_title_duplicate_attach_name), message, InputType.TYPE_CLASS_TEXT, true, true, this::onNameEntered)
                .build(context).show();
    }

    public final void updateViews() {
        // Image files get a Glide-loaded preview of the file URI. Other files get a type icon
        // looked up from presenter.getUrl().
        if (FileOpenUtil.isImageFile(presenter.getName())) {
            com.bumptech.glide.Glide.with(getContext()).load(presenter.getFileUri()).into(ivAttach);
        } else {
            ivAttach.setImageResource(FileTypeIconMapper.getFileTypeIcon(presenter.getUrl()));
        }
        lkhName.setValue(presenter.getName());
        lkhTitle.setValue(presenter.getMimeType());
        lkhAuthor.setValue(presenter.getDescription());
        // Formats the byte count from getSize() into a short localized size string with units.
        lkhSize.setValue(Formatter.formatFileSize(getContext(), presenter.getSize()));
        lkhUploadTime.setValue(presenter.getPath());
        lkhTags.setValue(presenter.getTitle());
        // Password values are never shown as typed. replaceAll with (?s). replaces every
        // character, line breaks included, so "ab1" becomes "•••". A null or empty value shows
        // blank.
        if (!TextUtils.isEmpty(presenter.getRemark())) {
            lkhPassword.setValue(presenter.getRemark().replaceAll("(?s).", "•"));
        } else {
            lkhPassword.setValue("");
        }
        if (!TextUtils.isEmpty(presenter.getFileExt())) {
            lkhPasswordConfirm.setValue(presenter.getFileExt().replaceAll("(?s).", "•"));
        } else {
            lkhPasswordConfirm.setValue("");
        }

        hfRemarks.loadHtml(presenter.getCode(), AppConfig.getInstance().getBaseUrl());
    }

    @Override
    public void closePage() {
        allowsBackPress();
    }

    /**
     * Delivered on the main thread, so the HtmlField and presenter are updated directly. Events
     * whose key belongs to another instance are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSavedHtmlEvent(SavedHtmlEvent event) {
        if (event.getFieldName().equals(this.hashCode() + "." + "remarks")) {
            hfRemarks.loadHtml(event.getHtml(), AppConfig.getInstance().getBaseUrl());
            presenter.setUrl(event.getHtml());
        }
    }

    /**
     * These lookup and edit handlers only adapt listener signatures to the show/open methods. The
     * View or HtmlWebView argument is unused.
     */
    private void onRemarksEdit(HtmlWebView htmlWebView) {
        openRemarksEditor();
    }

    private void onConfirmPasswordLookup(View view) {
        showConfirmPasswordDialog();
    }

    private void onPasswordLookup(View view) {
        showPasswordDialog();
    }

    private void onTagsLookup(View view) {
        showTagsDialog();
    }

    private void onAuthorLookup(View view) {
        showAuthorDialog();
    }

    private void onTitleLookup(View view) {
        showTitleDialog();
    }

    private void onSaveClicked(View view) {
        presenter.hideProgress();
    }

    private void onBackClicked(View view) {
        allowsBackPress();
    }

    /**
     * Receives the result of the duplicate-name dialog from showMessage. The entered name goes to
     * the title field and the presenter before hideProgress is called.
     */
    private void onNameEntered(ConfirmDialog dialog, CharSequence input) {
        lkhTitle.setValue(input.toString());
        presenter.setTitle(input.toString());
        presenter.hideProgress();
    }

    /**
     * Reads the text straight from the dialog's input field, then masks the confirm field again
     * from the presenter.
     */
    private void onConfirmPasswordEntered(ConfirmDialog dialog) {
        presenter.setRemark(DialogFieldHelper.getInputField(dialog).getText().toString());
        if (!TextUtils.isEmpty(presenter.getFileExt())) {
            lkhPasswordConfirm.setValue(presenter.getFileExt().replaceAll("(?s).", "•"));
        } else {
            lkhPasswordConfirm.setValue("");
        }
    }

    /**
     * Target of the lambda posted by filterConfirmedPassword. It replaces the whole field text
     * with the filtered buffer.
     */
    public static void setConfirmedPasswordText(EditText editText, StringBuffer stringBuffer) {
        editText.setText(stringBuffer);
    }

    // Strips CJK ideographs (U+4E00..U+9FFF) from the typed password
    public static void filterConfirmedPassword(ConfirmDialog dialog, CharSequence text) {
        // Example: in "a中b" the ideograph at index 1 is deleted, leaving "ab", and filter becomes
        // true.
        boolean filter = false;
        StringBuffer buffer = new StringBuffer(text.toString());
        if (buffer.length() > 0) {
            for (int i = 0; i < buffer.length(); i++) {
                char item = buffer.charAt(i);
                // The range check runs on single UTF-16 chars. Characters outside 0x4E00..0x9FFF,
                // such as ASCII and surrogate halves, are kept.
                if ((item >= 0x4E00) && (item <= 0x9FFF)) {
                    buffer.delete(i, i + 1);
                    filter = true;
                }
            }
        }
        // The text is written back only when something was removed. It goes through post, so
        // setText runs after this callback returns instead of inside it.
        if (filter) {
            EditText editText = DialogFieldHelper.getInputField(dialog);
            editText.post(() -> setConfirmedPasswordText(editText, buffer));
        }
    }

    private void onPasswordEntered(ConfirmDialog dialog) {
        presenter.setPath(DialogFieldHelper.getInputField(dialog).getText().toString());
        if (!TextUtils.isEmpty(presenter.getRemark())) {
            lkhPassword.setValue(presenter.getRemark().replaceAll("(?s).", "•"));
        } else {
            lkhPassword.setValue("");
        }
    }

    public static void setPasswordText(EditText editText, StringBuffer stringBuffer) {
        editText.setText(stringBuffer);
    }

    // Strips CJK ideographs (U+4E00..U+9FFF) from the typed password
    public static void filterPassword(ConfirmDialog dialog, CharSequence text) {
        // Same filtering as filterConfirmedPassword, writing back through setPasswordText.
        boolean filter = false;
        StringBuffer buffer = new StringBuffer(text.toString());
        if (buffer.length() > 0) {
            for (int i = 0; i < buffer.length(); i++) {
                char item = buffer.charAt(i);
                if ((item >= 0x4E00) && (item <= 0x9FFF)) {
                    buffer.delete(i, i + 1);
                    filter = true;
                }
            }
        }
        if (filter) {
            EditText editText = DialogFieldHelper.getInputField(dialog);
            editText.post(() -> setPasswordText(editText, buffer));
        }
    }

    /**
     * Each entered value updates the visible field and the presenter in the same step, so the
     * screen shows the edit straight away.
     */
    private void onTagsEntered(ConfirmDialog dialog, CharSequence input) {
        lkhTags.setValue(input.toString());
        presenter.setMimeType(input.toString());
    }

    private void onTitleEntered(ConfirmDialog dialog, CharSequence input) {
        lkhTitle.setValue(input.toString());
        presenter.setTitle(input.toString());
    }

    private void onAuthorEntered(ConfirmDialog dialog, CharSequence input) {
        lkhAuthor.setValue(input.toString());
        presenter.setName(input.toString());
    }

}
