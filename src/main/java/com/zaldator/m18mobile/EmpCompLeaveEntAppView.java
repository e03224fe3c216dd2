/*
 * Adds to LeaveBaseView the screen's reactions to saving, field rights, loading and attachment
 * loads. setAccessState pairs the granted flag with a message.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;

/**
 * Callbacks for attachment save, progress, dialog, delete and load results.
 */
public interface EmpCompLeaveEntAppView extends LeaveBaseView {

    void onSaveResult(SaveResult saveResult);

    void showProgress();

    void dismissDialog();

    void initFieldRight();

    void setAccessState(boolean granted, String message);

    void showLoading();

    void showToastText(String message);

    void onAttachmentLoaded(Attachment attachment);
}
