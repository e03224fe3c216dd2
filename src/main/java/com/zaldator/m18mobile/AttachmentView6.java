package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;

/**
 * View contract for listing, refreshing and removing attachments.
 */
public interface AttachmentView6 extends BaseView2 {
    void removeAttachment(Attachment attachment);
    void refreshAttachments();
    void showAttachments();
    void hideAttachments();
    void clearAttachments();
}
