/*
 * Declares what the schedule event screen and its field adapter call on their presenter. That
 * covers footer fields, found by field name and added, updated, removed, saved, shown or reset,
 * and attachments uploaded from a storage Content and file path, then added and listed. It also
 * takes lookup results and template events, reports the loading state, and sets extras and
 * subtitles by key or field name.
 */
package com.zaldator.m18mobile;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18schedule.model.SchEventAtt;

import java.util.List;

/**
 * Presenter of the schedule event screen, as the screen and its field adapter call it.
 */
public interface ScheduleEventPresenter extends BasePresenter {
    AppSettingFooter getFooter(String fieldName);

    void setFooterListener(TemplateEvent event);

    boolean isFooterVisible();

    boolean isEditable();

    List<AppSettingFooter> getFooters();

    void showFooters();

    String getFooterText();

    void putExtra(String key, Object value);

    void uploadFile(String stKey, Content content, String fPath);

    void addEventAttachment(SchEventAtt attachment);

    void hideProgress();

    boolean isLoading();

    void resetFooters();

    List<SchEventAtt> getEventAttachments();

    void onLookupResult(LookupEvent2 event);

    void addFooter();

    void uploadAttachment(String stKey, Content content, String fPath);

    void setEventListener(LookupResultEvent event);

    void addFooter(AppSettingFooter footer);

    void updateFooter(AppSettingFooter footer);

    void removeFooter(AppSettingFooter footer);

    void saveFooter(AppSettingFooter footer);

    void setSubtitle(String fieldName, Object value, CharSequence desc);

}
