/*
 * Extends BaseView2 and declares its own context, string lookup, loading indicator (plain or with
 * a message) and toast. These sit alongside add, refresh, show, hide and clear calls for the
 * attachment list.
 */
package com.zaldator.m18mobile;

import android.content.Context;

import com.zaldator.m18base.model.Attachment;

/**
 * View contract for listing, refreshing and removing attachments.
 */
public interface LeaveAppDetailView extends BaseView2 {
    void addAttachment(Attachment attachment);
    void refreshAttachments();
    void showAttachments();
    void hideAttachments();
    void clearAttachments();
    Context getContext();
    String getString(int resId);
    void showLoading();
    void hideLoading();
    void showLoadingMessage(String message);
    void showToastText(String message);
}
