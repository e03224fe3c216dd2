/*
 * Edits one Attachment inside its owning list by exposing its fields to a TaskView through
 * contract getters and setters. These read and write differently named attachment properties, and
 * the getters return "" for null strings. hideProgress is the commit step: it rejects a
 * description already used by another entry, then rejects mismatched password entries, and only
 * then writes the attachment back into the list, posts an IntHolder carrying position on the
 * default EventBus and closes the page. The list is held by reference, so stores and desc
 * normalization change the caller's list directly.
 */
package com.zaldator.m18mobile;

import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.zaldator.m18base.model.Attachment;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class AttachmentEditPresenter implements AttachmentEditContract {

    public TaskView view;
    public int position;

    public List<Attachment> attachments;
    public Attachment attachment;

    public AttachmentEditPresenter(TaskView view, int position, @NonNull List<Attachment> attachments, @NonNull Attachment att) {
        this.view = view;
        this.position = position;
        this.attachments = attachments;
        this.attachment = att;
    }

    @Override
    public void hideProgress() {
        // On a clash only a suggested unique description is shown; nothing is stored and the page
        // stays open.
        if (hasDuplicateDesc(attachment.getDesc())) {
            makeDescUnique(attachment.getDesc());
            return;
        }
        // Null and empty entries count as equal, so leaving both password fields unset passes this
        // check.
        if (!passwordsMatch(attachment.getPasswordTemp(), attachment.getPasswordConfirm())) {
            view.showSnackBarRes(com.zaldator.m18base.R.string.m18base_error_password_entered_twice_inconsistent);
            return;
        }
        // An item number inside the list replaces that slot, while one at or past the end is
        // appended and renumbered to its new index; for example, itemNo 5 in a list of 3 becomes
        // 3.
        if (attachments.size() > attachment.getItemNo()) {
            attachments.set(attachment.getItemNo(), attachment);
        } else {
            attachment.setItemNo(attachments.size());
            attachments.add(attachment);
        }
        EventBus.getDefault().post(new IntHolder(position));
        view.closePage();
    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public String getTitle() {
        return attachment.getTags() == null ? "" : attachment.getTags();
    }

    @Override
    public String getDescription() {
        return attachment.getAuthor() == null ? "" : attachment.getAuthor();
    }

    @Override
    public String getName() {
        return attachment.getCode() == null ? "" : attachment.getCode();
    }

    @Override
    public String getRemark() {
        return attachment.getPasswordTemp() == null ? "" : attachment.getPasswordTemp();
    }

    @Override
    public String getPath() {
        return attachment.getUploadTime() == null ? "" : attachment.getUploadTime();
    }

    @Override
    public String getCode() {
        return attachment.getRemark() == null ? "" : attachment.getRemark();
    }

    @Override
    public String getMimeType() {
        return attachment.getDesc() == null ? "" : attachment.getDesc();
    }

    @Override
    public String getUrl() {
        return attachment.getExtension() == null ? "" : attachment.getExtension();
    }

    @Override
    public String getFileExt() {
        // Unlike the other getters there is no empty-string substitution here, so a null
        // confirmation value is returned as is.
        return attachment.getPasswordConfirm();
    }

    @Override
    public long getSize() {
        return attachment.getFileSize();
    }

    @Override
    public Uri getFileUri() {
        return attachment.getFileUri();
    }

    @Override
    public void setName(String name) {
        attachment.setAuthor(name);
    }

    @Override
    public void setRemark(String remark) {
        attachment.setPasswordConfirm(remark);
    }

    @Override
    public void setPath(String path) {
        attachment.setPasswordTemp(path);
        // The entered text goes into the temporary field, which getRemark and passwordsMatch read,
        // and the AttachChecker.encode result goes into the stored password.
        attachment.setPassword(AttachChecker.encode(path));
    }

    @Override
    public void setUrl(String url) {
        attachment.setRemark(url);
    }

    @Override
    public void setMimeType(String mimeType) {
        attachment.setTags(mimeType);
    }

    @Override
    public void setTitle(String title) {
        attachment.setDesc(title);
    }

    public boolean hasDuplicateDesc(@NonNull String desc) {
        for (int i = 0; i < attachments.size(); i++) {
            // Skips the slot at this attachment's own item number so re-saving it unchanged is not
            // a clash; other entries with a null desc are set to "" in place as a side effect.
            if (attachment.getItemNo() != i) {
                Attachment toCompare = attachments.get(i);
                if (toCompare.getDesc() == null) {
                    toCompare.setDesc("");
                }
                if (desc.equals(toCompare.getDesc())) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean passwordsMatch(String password, String password2) {
        if ((password == null ? "" : password).equals(password2 == null ? "" : password2)) {
            return true;
        }
        return false;
    }

    public void makeDescUnique(String desc) {
        // Tries suffixes from 1 upward until no other entry has the candidate; with "Doc" and "Doc
        // (1)" taken, the message is "Doc (2)", and the attachment itself is left unchanged.
        int i = 1;
        while (hasDuplicateDesc(desc + " (" + i + ")")) i++;
        view.showMessage(desc + " (" + i + ")");
    }
}
