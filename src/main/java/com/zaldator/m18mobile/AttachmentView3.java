package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;

/**
 * Screen contract for picking, naming and removing a single attachment.
 */
public interface AttachmentView3 extends AssistantEbiPresenterBase {

    void openPicker();

    void setFileName(String fileName);

    void removeAttachment();

    boolean hasAttachment();

    Attachment getAttachment();
}
