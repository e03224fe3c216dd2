/*
 * Declares a task screen contract on top of AssistantEbiPresenterBase. It covers the task's
 * identity, status and detail lines, and a save-complete callback. findFooter looks up a footer by
 * code, and other setters change a footer's value, text, visibility, enabled state, image or
 * column. It also covers uploading and saving attachments.
 */
package com.zaldator.m18mobile;

import android.graphics.Bitmap;
import android.net.Uri;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.TMS.TMSDetailEdit;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;

import java.util.List;

public interface TmsTaskView extends AssistantEbiPresenterBase {

    boolean isEditable();

    String getName();

    void setTaskId(long id);

    void setStatus(String status);

    TMSTask getTask();

    List<TMSDetailEdit> getDetails();

    void onSaveComplete();

    void setListener(LookupEvent2 event);

    AppSettingFooter findFooter(String code);

    void setFooterValue(AppSettingFooter fp, Object value, CharSequence condContent, int condVar);

    void setFooterText(AppSettingFooter fp, String value, String condFormat);

    void setFooterVisible(AppSettingFooter fp, int var);
    void setFooterEnabled(AppSettingFooter fp, int var);

    void setFooterImage(AppSettingFooter fp, Bitmap value, int condVar);

    /**
     * The size here is an int, while saveAttachment takes a long.
     */
    void uploadAttachment(String id, Content content, String filename, int size);

    void saveAttachment(String content, String remoteName, long size, Uri uri, int type);

    void setFooterColumn(AppSettingFooter fp, int idx);
}
