/*
 * Drives a document-attachment screen from the DMSData restored out of a saved Bundle. It derives
 * a storage file name from the id and extension, and a display title from the title and extension.
 * Each entry point first checks whether FileOpenUtil's download file for getFileName() exists, and
 * only when it is missing goes to the password dialog or to download(). download streams the
 * response body into that same file, then reports the result to the view and opens the file.
 * restoreState must run first, because without dmsData the file name is empty and download sends
 * no request.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18common.model.DMSData;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class DmsFilePresenter implements AttachmentContract {

    public DmsDetailView view;
    /**
     * Set only by restoreState and null until then; while it is null the name, title and password
     * checks fall back to an empty string or false.
     */
    public DMSData dmsData;

    public DmsFilePresenter(DmsDetailView view) {
        this.view = view;
    }

    /**
     * Static accessor that the anonymous error consumer in download uses to reach the view.
     */
    public static DmsDetailView getView(DmsFilePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void restoreState(Bundle bundle) {
        // A null bundle leaves dmsData as it was.
        if (bundle != null) {
            this.dmsData = bundle.getParcelable("dmsData");
        }
    }

    /**
     * Adds a dot only when the extension lacks one: id 42 with "pdf" or with ".pdf" gives "42.pdf"
     * either way, and an empty extension gives just "42".
     */
    public String getFileName() {
        if (dmsData != null) {
            if (TextUtils.isEmpty(dmsData.getExtension())) {
                return dmsData.getId();
            } else {
                if (dmsData.getExtension().startsWith(".")) {
                    return dmsData.getId() + dmsData.getExtension();
                } else {
                    return dmsData.getId() + "." + dmsData.getExtension();
                }
            }
        } else {
            return "";
        }
    }

    public String getTitleName() {
        if (dmsData != null) {
            if (TextUtils.isEmpty(dmsData.getTitle())) {
                return "";
            } else if (TextUtils.isEmpty(dmsData.getExtension())) {
                return dmsData.getTitle();
            } else {
                // A title that already contains the extension anywhere is kept as is, so
                // "report.pdf" with "pdf" stays "report.pdf" and does not become "report.pdf.pdf";
                // "report" with ".pdf" becomes "report.pdf".
                if (dmsData.getTitle().contains(dmsData.getExtension())) {
                    return dmsData.getTitle();
                } else {
                    if (dmsData.getExtension().startsWith(".")) {
                        return dmsData.getTitle() + dmsData.getExtension();
                    } else {
                        return dmsData.getTitle() + "." + dmsData.getExtension();
                    }
                }
            }
        } else {
            return "";
        }
    }

    public boolean needsPassword() {
        if (dmsData != null) {
            // Only the text "true", in any letter case, counts; null or any other value means no
            // password.
            return "true".equalsIgnoreCase(dmsData.getNeedPassword());
        } else {
            return false;
        }
    }

    private File downloadFile(Response<ResponseBody> result) throws Exception {
        // The file is saved under getFileName() in the download folder, where the exists checks look.
        return StorageUtils.writeStreamToFile(FileOpenUtil.getDownloadFile(view.getContext(), getFileName()).getParentFile(),
                result.body().byteStream(), getFileName());
    }

    private void showDownloading(Disposable disposable) throws Exception {
        this.view.showDownloadLoading(this.view.getString(com.zaldator.m18common.R.string.m18base_downloading), disposable);
    }

    private void onDownloaded(File file) throws Exception {
        this.view.showDownloadButton();
    }

    private void onDownloadError(Throwable e) throws Exception {
        this.view.showDownloadButton();
    }

    private void onDownloadSuccess(File file) throws Exception {
        // Success is reported before opening; openFile skips a missing file or a directory without
        // any message.
        view.onDownloadResult(true);
        this.openFile(file);
    }

    public final void openFile(File file) {
        if (file != null && file.exists() && !file.isDirectory()) {
            FileOpenUtil.openFile(view.getContext(), file);
        }
    }

    @Override
    public void openAttachment() {
        // A local copy is copied under its title name into the share location and shared from
        // there, so the shared file carries the title rather than the id-based storage name.
        if (FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()).exists()) {
            FileOpenUtil.copyFileToShare(this.view.getContext(), getFileName(), getTitleName());
            FileOpenUtil.shareFile(this.view.getContext(), FileOpenUtil.getShareFile(this.view.getContext(), getTitleName()));
        } else {
            // With no local copy, a protected document first asks the view for a password;
            // otherwise it downloads with an empty password.
            if (needsPassword()) {
                this.view.showPasswordDialog();
            } else {
                this.download("");
            }
        }
    }

    @Override
    public void openOrDownload() {
        if (!FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()).exists()) {
            if (needsPassword()) {
                this.view.showPasswordDialog();
            } else {
                this.download("");
            }
            return;
        }
        this.openFile(FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()));
    }

    @Override
    public boolean isDownloaded() {
        return FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()).exists();
    }

    @SuppressLint("checkResult")
    @Override
    public void download(String password) {
        // Checked again here, so a repeated call opens the existing copy instead of downloading it
        // again.
        if (FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()).exists()) {
            this.openFile(FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()));
            return;
        }

        if (dmsData == null) {
            return;
        }

        // The body is written to disk inside map, so a write failure reaches doOnError and the
        // error consumer just as a network failure does. doOnNext runs before the subscriber, so
        // the download button is restored before onDownloadSuccess opens the file.
        DmsApi.download(dmsData.getId(), password)
                .map(this::downloadFile)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showDownloading)
                .doOnNext(this::onDownloaded)
                .doOnError(this::onDownloadError)
                .doOnComplete(view::showDownloadButton)
                .subscribe(this::onDownloadSuccess, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        // The failure message goes to a snackbar and the view is told the download
                        // failed; doOnError has already restored the download button.
                        getView(DmsFilePresenter.this).showSnackBarText(e.getMessage());
                        getView(DmsFilePresenter.this).onDownloadResult(false);
                    }
                });
    }

    @Override
    public DMSData getDmsData() {
        return this.dmsData;
    }
}
