package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;

/**
 * View of the time card screen: the save result, the editor of a newly uploaded attachment, and
 * the end of the access and field-rights load.
 */
public interface TimeCardView extends LeaveBaseView {

    void showSaveResult(SaveResult result);

    void showAttachmentEditor(Attachment attachment);

    void onLoadFinished(boolean isSuccess, String message);

    void refreshView();
}
