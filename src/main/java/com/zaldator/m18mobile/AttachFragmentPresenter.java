/*
 * Checks an attachment picked in a media-picker fragment, uploads it, and adds the server's answer
 * to the chat's shared attachment list. hideProgress runs the checks in order. A duplicate
 * description only triggers makeDescUnique. Otherwise the two password entries must match before
 * uploadFile runs. uploadFile checks the extension, the name length and that the code is not
 * already in the ChatDataStore, then reads the bytes and subscribes to the chunked upload. On
 * success onUploadComplete stores the returned id and MD5 and posts an event.
 */
package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.zaldator.m18base.base.BaseFragment;
import org.greenrobot.eventbus.EventBus;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.Attachment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

public class AttachFragmentPresenter extends AttachmentEditPresenter {
    /**
     * Typed as TaskView, but the code casts it to Fragment, BaseFragment and MediaPickerFragment,
     * so the host must be all of these.
     */
    public TaskView host;
    public long lastProgress = 0;

    public AttachFragmentPresenter(TaskView host, @NonNull Attachment attachment) {
        super(host, 0, new ArrayList<>(), attachment);
        this.host = host;
    }

    public static TaskView getHost(AttachFragmentPresenter presenter) {
        return presenter.host;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {

    }

    @SuppressLint("checkResult")
    @Override
    public void hideProgress() {
        // When the description is a duplicate, this call ends after makeDescUnique, and neither
        // the password check nor the upload is reached.
        if (hasDuplicateDesc(attachment.getDesc())) {
            makeDescUnique(attachment.getDesc());
        } else {
            if (!passwordsMatch(attachment.getPasswordTemp(), attachment.getPasswordConfirm())) {
                host.showSnackBarRes(com.zaldator.m18base.R.string.m18base_error_password_entered_twice_inconsistent);
            } else {
                uploadFile();
            }
        }
    }

    /**
     * Codes are compared with equals, so the test is case-sensitive: "a.pdf" and "A.pdf" count as
     * different files.
     */
    public final boolean isCodeUnique(String code) {
        if (host.getActivityConfig(ChatDataStore.class).getAttachments().isEmpty()) {
            return true;
        }
        for (Attachment item : host.getActivityConfig(ChatDataStore.class).getAttachments()) {
            if (item.getCode().equals(code)) {
                return false;
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    public void uploadFile() {
        final String suffix = FileOpenUtil.getFileExtension(attachment.getCode());
        final String whitelist = ".docx,.doc,.xlsx,.xls,.csv,.txt,.ppt,.pptx,.pdf,.png,.jpg,.jpeg,.gif,.webp,.md";
        final String ext = suffix.toLowerCase(Locale.ROOT);
        // The extension is lowercased with Locale.ROOT and given a leading dot if it lacks one, so
        // "PDF" becomes ".pdf" and matches an entry of the comma-split list exactly.
        if (Arrays.asList(whitelist.split(",")).contains(ext.startsWith(".") ? ext : "." + ext)) {
            // Names of 200 characters or more are rejected before any bytes are read.
            if (attachment.getCode().length() >= 200) {
                host.showMessage(((Fragment) host).getString(com.zaldator.m18common.R.string.m18base_file_name_too_long));
                return;
            }
            if (isCodeUnique(attachment.getCode())) {
                attachment.getPath();
                byte[] bytes;
                // A non-empty path is read from the file system; otherwise the bytes come from the
                // content URI through the fragment's context.
                if (!attachment.getPath().isEmpty()) {
                    bytes = FileOpenUtil.readFileBytes(attachment.getPath());
                } else {
                    bytes = FileOpenUtil.readBytesFromUri(((Fragment) host).getContext(), attachment.getFileUri());
                }
                ErrorConsumer errorConsumer = new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        getHost(AttachFragmentPresenter.this).showMessage(throwable.getMessage());
                    }
                };
                // Chunk size and overlap come from the assistant held in the shared ChatDataStore.
                // The lifecycle transformer ties the request to the host, and showUploadProgress
                // passes the subscription's Disposable along with the loading text.
                HttpRequest.uploadAttachment(bytes, attachment.getCode(), host.getActivityConfig(ChatDataStore.class).getAssistant().getChunksize(), host.getActivityConfig(ChatDataStore.class).getAssistant().getChunkoverlap())
                        .compose(host.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .doOnSubscribe(this::showUploadProgress)
                        .doOnNext(this::onUploadResponse)
                        .doOnError(this::onUploadError)
                        .doFinally(host::closePage)
                        .subscribe(this::onUploadComplete, errorConsumer);
            } else {
                host.showMessage(((Fragment) host).getString(com.zaldator.m18common.R.string.m18common_aisquare_attach_tip));
            }
        } else {
            host.showMessage(((Fragment) host).getString(com.zaldator.m18common.R.string.m18base_error_extension_not_supported, suffix, ".docx,.doc,.xlsx,.xls,.csv,.txt,.ppt,.pptx,.pdf,.md"));
        }
    }

    private void showUploadProgress(Disposable disposable) throws Exception {
        ((BaseFragment) host).showLoadingText(((Fragment) host).getString(com.zaldator.m18common.R.string.m18base_uploading), disposable);
    }

    private void onUploadResponse(JSONObject paramJSONObject) throws Exception {
        host.closePage();
    }

    private void onUploadError(Throwable paramThrowable) throws Exception {
        host.closePage();
    }

    private void onUploadComplete(JSONObject paramJSONObject) throws Exception {
        // This is the presenter's own attachment object, not a copy, so the shared list and the
        // presenter end up holding the same instance with the server's fileId and fileMd5.
        Attachment toSend = attachment;
        toSend.setId(paramJSONObject.getLong("fileId"));
        toSend.setFileMd5(paramJSONObject.getString("fileMd5"));
        host.getActivityConfig(ChatDataStore.class).getAttachments().add(toSend);

        // Posted only after the attachment has been added, so subscribers already see it in the
        // shared list.
        EventBus.getDefault().post(new IntHolder(5));

        ((MediaPickerFragment) host).allowsBackPress();
    }
}
