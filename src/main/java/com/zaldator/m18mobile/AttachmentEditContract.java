/*
 * Declares the accessors an attachment-editing view offers for its text fields, file location,
 * MIME type and URL, getters only for size, extension, file URI, code and description, and a call
 * to hide progress.
 */
package com.zaldator.m18mobile;

import android.net.Uri;

public interface AttachmentEditContract extends AssistantEbiPresenterBase {
    void hideProgress();

    String getTitle();

    String getRemark();

    void setTitle(String path);

    long getSize();

    void setRemark(String path);

    String getName();

    void setName(String path);

    void setPath(String path);

    String getPath();

    void setMimeType(String mimeType);

    String getMimeType();

    String getUrl();

    String getFileExt();

    Uri getFileUri();

    void setUrl(String fileExt);

    String getCode();

    String getDescription();
}
