/*
 * Manages one workflow attachment for a detail view. It restores the attachment from saved Bundle
 * state and derives a local file name and a display name from its fields. FileOpenUtil checks
 * whether that file is already on disk. An existing file is opened directly; otherwise download
 * fetches it through Repository, writes it with FileSaver and opens it, while the view shows
 * loading, snackbars and the result. Sharing works only on a file that is already downloaded.
 */
package com.zaldator.m18mobile;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18workflow.R;

import java.io.File;

import okhttp3.ResponseBody;

public class AttachmentDownloader implements WorkflowAttachDetailPresenter {

    public AttachDetailView view;
    /**
     * Only restoreState sets this here; while it is null, getFileName and getDisplayName return
     * empty strings.
     */
    public Attachment attachment;
    public String sessionId;

    public AttachmentDownloader(AttachDetailView view, String sessionId) {
        this.view = view;
        this.sessionId = sessionId;
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Joins module, three underscores and id, then adds the extension with exactly one dot. Module
     * "WF", id 12 and extension "pdf" or ".pdf" both give "WF___12.pdf", while an empty extension
     * gives "WF___12".
     */
    public String getFileName() {
        if (attachment != null) {
            if (TextUtils.isEmpty(attachment.getExtension())) {
                return attachment.getModule() + "___" + attachment.getId();
            } else if (attachment.getExtension().startsWith(".")) {
                return attachment.getModule() + "___" + attachment.getId() + attachment.getExtension();
            } else {
                return attachment.getModule() + "___" + attachment.getId() + '.' + attachment.getExtension();
            }
        }
        return "";
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The attachment is read under the key "workflowAttachment"; a null Bundle leaves the
        // current value as it is.
        if (savedInstanceState != null)
            attachment = savedInstanceState.getParcelable("workflowAttachment");
    }

    /**
     * Adds a dot-prefixed extension only when the description lacks it. "Report" with ".pdf" gives
     * "Report.pdf", and "Report.pdf" with ".pdf" stays unchanged. An extension without a leading
     * dot is never added, and an empty description gives "".
     */
    public String getDisplayName() {
        if (attachment != null) {
            if (TextUtils.isEmpty(attachment.getDesc())) {
                return "";
            } else if (TextUtils.isEmpty(attachment.getExtension())) {
                return attachment.getDesc();
            } else if (attachment.getExtension().startsWith(".") && !attachment.getDesc().contains(attachment.getExtension())) {
                return attachment.getDesc() + attachment.getExtension();
            } else {
                return attachment.getDesc();
            }
        }

        return "";
    }

    public boolean needsPassword() {
        return attachment != null && attachment.isNeedPassword();
    }


    public final void openFile(File file) {
        if (file == null || !file.exists() || file.isDirectory()) {
            return;
        }

        FileOpenUtil.openFile(view.getContext(), file);
    }

    @Override
    public void shareAttachment() {
        // The share copy is named by the display name, so it can differ from the stored name built
        // by getFileName.
        if (FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists()) {
            FileOpenUtil.copyFileToShare(view.getContext(), getFileName(), getDisplayName());
            FileOpenUtil.shareFile(view.getContext(), FileOpenUtil.getShareFile(view.getContext(), getDisplayName()));
        } else {
            view.showSnackBarRes(R.string.m18workflow_message_download_first);
        }
    }

    @Override
    public void openOrDownload() {
        if (!FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists()) {
            // The user is asked for a password only when nothing is on disk and the attachment
            // demands one; otherwise download is called with an empty string as the password.
            if (needsPassword()) {
                view.showPasswordDialog();
            } else {
                download("");
            }
        } else {
            File file = FileOpenUtil.getDownloadFile(view.getContext(), getFileName());
            openFile(file);
        }
    }

    @Override
    public boolean isDownloaded() {
        return FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists();
    }

    @Override
    @SuppressLint("checkResult")
    public void download(String password) {
        // The on-disk check is repeated so that a direct call for an existing file opens it
        // instead of fetching again.
        if (!FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists()) {
            // The last argument is true when the app's package name contains "m18". The map step
            // follows observeOn(Schedulers.io()), so the response body is written to disk on an io
            // thread. doOnSubscribe hands the subscription to the loading view, and hideLoading
            // runs from doOnNext, doOnError and doFinally alike.
            Repository.downloadAttachment(attachment.getModule(), attachment.getBeId(),
                    attachment.getRecordCode(),
                    attachment.getId(), password, sessionId,
                    this.view.getContext().getPackageName().contains("m18"))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .observeOn(Schedulers.io())
                    .map(responseBody -> saveDownloadedFile(responseBody))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(disposable -> showDownloadProgress(disposable))
                    .doOnNext(file -> {
                        onDownloadFinished(file);
                    })
                    .doOnError(throwable -> onDownloadError(throwable))
                    .doFinally(view::hideLoading)
                    .subscribe(file ->
                            onDownloadComplete(file), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable e) {
                            getView(AttachmentDownloader.this).showSnackBarText(e.getMessage());
                            getView(AttachmentDownloader.this).showDownloadResult(false);
                        }
                    });
        } else {
            File file = FileOpenUtil.getDownloadFile(view.getContext(), getFileName());
            openFile(file);
        }
    }

    private File saveDownloadedFile(ResponseBody body) throws Exception {
        return FileSaver.save(view.getContext(), body.byteStream(), getFileName());
    }

    private void showDownloadProgress(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), d);
    }

    private void onDownloadFinished(File file) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onDownloadComplete(File file) throws Exception {
        view.showDownloadResult(true);
        openFile(file);
    }

    public static AttachDetailView getView(AttachmentDownloader downloader) {
        return downloader.view;
    }
}
