package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;

/**
 * Presenter of one leave attachment's detail screen: its record, the download (with a password
 * when needed), opening and sharing the local copy.
 */
public interface AttachDetailPresenter extends AssistantEbiPresenterBase {

    Attachment getAttachment();

    void download(String password);

    void openAttachment();

    void openOrDownload();

    boolean isDownloaded();
}
