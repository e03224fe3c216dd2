package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;

/**
 * Presenter of a workflow attachment's detail screen: downloading (with a password when
 * needed), opening and sharing the local copy.
 */
public interface WorkflowAttachDetailPresenter extends AssistantEbiPresenterBase {

    void shareAttachment();

    void download(String password);

    void openOrDownload();

    boolean isDownloaded();

    Attachment getAttachment();
}
