/*
 * Drives an attachment detail screen by restoring the Attachment from saved state, deriving a
 * local file name from its id and extension, and downloading or opening that file through the
 * view. download and openOrDownload first check whether the derived file already exists on disk
 * and open it if so. Otherwise the RxJava chain fetches the body from Repository, saves it with
 * FileSaver, shows and hides a loading indicator, and on success sets the view's downloading flag
 * and opens the file. openAttachment only shares a file that is already present. restoreState
 * supplies the attachment the other methods read; until it runs, getFileName returns an empty
 * string.
 */
package com.zaldator.m18mobile;

import okhttp3.ResponseBody;
import io.reactivex.disposables.Disposable;
import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18base.model.Attachment;

import java.io.File;

public class AttachmentPresenter implements AttachDetailPresenter {

    public LeaveAttachDetailView view;
    public Attachment attachment;

    public AttachmentPresenter(LeaveAttachDetailView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedState) {
        if (savedState != null) {
            // The key must match the one used when the bundle was saved; if the key is missing,
            // attachment stays null.
            attachment = savedState.getParcelable("Attachment");
        }
    }

    @Override
    public Attachment getAttachment() {
        return attachment;
    }

    /**
     * Builds the on-disk name from the id, not the description. For example, id 42 with extension
     * "pdf" or ".pdf" gives "42.pdf", and an empty extension gives just "42".
     */
    public String getFileName() {
        if (attachment != null)
            return TextUtils.isEmpty(attachment.getExtension()) ? String.valueOf(attachment.getId()) :
                    attachment.getExtension().startsWith(".") ? attachment.getId() + attachment.getExtension() :
                            attachment.getId() + "." + attachment.getExtension();
        return "";
    }

    /**
     * The extension is appended only when the description does not already contain it. For
     * example, desc "report" with ext "pdf" gives "report.pdf", and desc "report.pdf" is returned
     * as is. An empty description yields "" even when an extension exists.
     */
    public String getDisplayName() {
        if (attachment != null)
            return TextUtils.isEmpty(attachment.getDesc()) ? "" :
                    TextUtils.isEmpty(attachment.getExtension()) ? attachment.getDesc() :
                            !attachment.getDesc().contains(attachment.getExtension()) ?
                                    attachment.getExtension().startsWith(".") ? attachment.getDesc() + attachment.getExtension() :
                                            attachment.getDesc() + "." + attachment.getExtension() : attachment.getDesc();
        return "";
    }

    public boolean requiresPassword() {
        return attachment != null && attachment.isNeedPassword();
    }

    @Override
    @SuppressLint("checkResult")
    public void download(String password) {
        // The existence check acts as a cache: any file already stored under the id-based name is
        // opened without contacting the server.
        if (!FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists()) {
            // map turns the response body into a saved File via getDownloadFile. hideLoading is
            // wired into doOnNext, doOnError and doFinally, so it can run more than once per
            // download.
            Repository
                    .downloadAttachment(
                            attachment.getModule(),
                            attachment.getBeId(),
                            attachment.getRecordCode(),
                            attachment.getId(),
                            password,
                            null,
                            view.getContext().getPackageName().contains("m18"))
                    .map(this::getDownloadFile)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(this::showProgress)
                    .doOnNext(this::onDownloadComplete)
                    .doOnError(this::onDownloadError)
                    .doFinally(view::hideLoading)
                    .subscribe(this::onDownloadFinished,
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    // Errors arrive here after doOnError has already hidden the
                                    // loading view; the message is shown and the downloading flag
                                    // is cleared.
                                    view.showSnackBarText(throwable.getMessage());
                                    view.setDownloading(false);
                                }
                            });

        } else {
            File file = FileOpenUtil.getDownloadFile(view.getContext(), getFileName());
            openFile(file);
        }

    }

    /**
     * Saves the response stream under getFileName(), the same name that the existence checks in
     * download, openOrDownload and isDownloaded use.
     */
    private File getDownloadFile(ResponseBody body) throws Exception {
        return FileSaver.save(view.getContext(),
                body.byteStream(),
                getFileName());
    }

    /**
     * Hands the subscription's Disposable to the view together with the downloading text.
     */
    private void showProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(com.zaldator.m18leaveessp.R.string.m18base_downloading), disposable);
    }

    private void onDownloadComplete(File file) throws Exception {
        view.hideLoading();
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Success path: sets the view's downloading flag to true and then opens the saved file.
     */
    private void onDownloadFinished(File file) throws Exception {
        view.setDownloading(true);
        openFile(file);
    }

    /**
     * Opens only an existing regular file; null, missing paths and directories are ignored without
     * any message.
     */
    public final void openFile(File file) {
        if (file != null &&
                file.exists() &&
                !file.isDirectory())
            FileOpenUtil.openFile(view.getContext(), file);
    }

    @Override
    public void openAttachment() {
        // Sharing uses a copy named with the display name rather than the id-based file name;
        // without a downloaded file, the user is told to download first.
        if(FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists()) {
            FileOpenUtil.copyFileToShare(view.getContext(), getFileName(), getDisplayName());
            FileOpenUtil.shareFile(view.getContext(), FileOpenUtil.getShareFile(view.getContext(), getDisplayName()));
        } else
            view.showSnackBarRes(com.zaldator.m18leaveessp.R.string.m18leaveessp_message_download_first);
    }

    @Override
    public void openOrDownload() {
       // Password-protected attachments first ask the view for input; others download at once with
       // an empty password.
       if (!FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists())
            if (requiresPassword())
                view.showPasswordInput();
            else
                download("");
        else {
            File file = FileOpenUtil.getDownloadFile(view.getContext(), getFileName());
            openFile(file);
        }
    }

    @Override
    public boolean isDownloaded() {
        // Download state comes purely from whether the id-based file exists.
        return FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).exists();
    }
}
