package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;

import java.util.List;

/**
 * Screen of one claim: the attachment editor, the save result, the access result and a redraw
 * from the presenter's values.
 */
public interface MyClaimView extends LeaveBaseView {

    void showAttachmentEditor(@NonNull List<Attachment> attachments, @NonNull Attachment attachment);

    void showSaveResult(SaveResult result);

    void onLoadFinished(boolean isSuccess, String message);

    void refreshView();
}
