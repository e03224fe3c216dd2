package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.zaldator.m18common.model.DMSData;

import java.io.File;

/**
 * Presenter for one DMS attachment, read from the "dmsData" bundle entry. Without that entry the
 * names are "" and no password is asked for.
 */
public class DmsFilePresenter implements AttachmentContract {

    public FileView view;
    public DMSData dmsData;

    public DmsFilePresenter(FileView view) {
        this.view = view;
    }

    public static FileView getView(DmsFilePresenter presenter) {
        return presenter.view;
    }

    @Override
    public void onCreate(Bundle bundle) {
        if (bundle != null) {
            this.dmsData = bundle.getParcelable("dmsData");
        }
    }

    /**
     * Local file name is id plus extension, with a dot added when missing. For id 42: "pdf" or
     * ".pdf" gives 42.pdf, and no extension gives 42.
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
                // contains, not endsWith: the title "x.pdf.bak" with extension "pdf" is kept as
                // is.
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
            // Only the text "true", in any case, means a password is needed.
            return "true".equalsIgnoreCase(dmsData.getNeedPassword());
        } else {
            return false;
        }
    }

    private File downloadFile(LeaveResult result) throws Exception {
        // The file is saved under getFileName(), the same name that isShareFileExists checks.
        return FileStorageUtil.saveFile(view.getContext(), result.getBody(), getFileName());
    }

    private void showDownloading(Disposable disposable) throws Exception {
        this.view.showProgress(this.view.getString(com.zaldator.m18common.R.string.m18base_downloading), disposable);
    }

    private void onDownloaded(File file) throws Exception {
        this.view.hideProgress();
    }

    private void onDownloadError(Throwable e) throws Exception {
        this.view.hideProgress();
    }

    private void onDownloadSuccess(File file) throws Exception {
        view.setDownloadResult(true);
        this.openFile(file);
    }

    public final void openFile(File file) {
        // Null, missing files and directories are ignored.
        if (file != null && file.exists() && !file.isDirectory()) {
            FileOpenUtil.openFileByTypeWithName(view.getContext(), file, getTitleName(), getFileName());
        }
    }

    @Override
    public void openAttachment() {
        // A file already present is copied under its title name and shared. Otherwise a password
        // is asked for, or the download starts with an empty password.
        if (FileOpenUtil.isShareFileExists(this.view.getContext(), getFileName())) {
            FileOpenUtil.copyFileToShare(this.view.getContext(), getFileName(), getTitleName());
            FileOpenUtil.shareFile(this.view.getContext(), FileOpenUtil.getShareFile(this.view.getContext(), getTitleName()));
        } else {
            if (needsPassword()) {
                this.view.showPasswordInput();
            } else {
                this.download("");
            }
        }
    }

    @Override
    public void openOrDownload() {
        if (!FileOpenUtil.isShareFileExists(this.view.getContext(), getFileName())) {
            if (needsPassword()) {
                this.view.showPasswordInput();
            } else {
                this.download("");
            }
            return;
        }
        this.openFile(FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()));
    }

    @Override
    public boolean isDownloaded() {
        return FileOpenUtil.isShareFileExists(this.view.getContext(), getFileName());
    }

    @SuppressLint("checkResult")
    @Override
    public void download(String password) {
        // An existing file opens without a network request.
        if (FileOpenUtil.isShareFileExists(this.view.getContext(), getFileName())) {
            this.openFile(FileOpenUtil.getDownloadFile(this.view.getContext(), getFileName()));
            return;
        }

        DmsApi.download(dmsData.getId(), password)
                .map(this::downloadFile)
                .compose(view.getLifecycleProvider().bindToLifecycle())
                .compose(SchedulerProvider.applySchedulers())
                .doOnSubscribe(this::showDownloading)
                .doOnNext(this::onDownloaded)
                .doOnError(this::onDownloadError)
                .doOnComplete(view::hideProgress)
                .subscribe(this::onDownloadSuccess, new ErrorConsumer() {
                    @Override
                    public void handleError(Throwable e) {
                        getView(DmsFilePresenter.this).showError(e.getMessage());
                        getView(DmsFilePresenter.this).setDownloadResult(false);
                    }
                });
    }

    @Override
    public DMSData getDmsData() {
        return this.dmsData;
    }
}
