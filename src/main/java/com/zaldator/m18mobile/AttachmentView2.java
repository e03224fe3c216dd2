package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;

/**
 * View for uploading attachments, showing progress and the save result.
 */
public interface AttachmentView2 extends BaseView3 {

  void showUploadProgress(String title, int progress);

  void showAttachment(Attachment attachment);

  void setLoading(boolean loading);

  void hideProgress();

  void showSaveResult(SaveResult result);
}
