/*
 * Declares attachment presenter operations: download state, password download, opening, and
 * returning its DMSData.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18common.model.DMSData;

public interface AttachmentContract extends AssistantEbiPresenterBase {

    boolean isDownloaded();

    void download(String password);

    void openAttachment();

    void openOrDownload();

    DMSData getDmsData();
}
