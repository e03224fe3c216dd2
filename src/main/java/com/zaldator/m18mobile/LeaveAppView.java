/*
 * Operations a leave application screen offers its presenter. They cover showing the application's
 * main info and leave details, attachments, status, type and number, loading and messages, and the
 * results of init, save and submit.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;

public interface LeaveAppView extends LeaveBaseView {
    void showWarning(String s);
    void setStatus(int status);
    void setSubtitle(String s);

    void showMainInfo(@NonNull LeaveApp leaveApp, @NonNull LeaveAppMain main);
    void addAttachment(Attachment attachment);

    void clearForm();
    void onSaveResult(SaveResult result);
    void onSubmitted();

    void showLeaveDetail(@NonNull LeaveApp leaveApp, @NonNull LeaveAppFooter footer, int leaveReason);

    void setLeaveType(String s);

    void setLeaveNo(String s);

    void dismissLoading();
    void refreshList();
    void showMessage(String msg);

    void showLoading();

    void showToastText(String message);

    /**
     * Lets the presenter build localized, formatted text through the view.
     */
    String getString(int resId, Object... formatArgs);

    void onInitResult(boolean success, String message);
}
