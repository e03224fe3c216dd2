/*
 * View contract for a screen that shows upload progress and loading state, opens attachments, and
 * reports save and load results before redrawing.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;

public interface OtAppView extends LeaveBaseView {

  void showUploadProgress(String title, int progress);

  void viewAttachment(Attachment attachment);

  void setLoading(boolean loading);

  void hideProgress();

  void showSaveResult(SaveResult result);
  void onLoadFinished(boolean isSuccess, String message);
  void refreshView();
}
