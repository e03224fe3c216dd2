package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;

/**
 * The AI Square attachment list as its rows see it: add a file, or take one off the list.
 */
public interface AttachmentRemoveListener extends LeaveBaseView {
    void pickFile();

    void removeAttachment(Attachment item);
}
