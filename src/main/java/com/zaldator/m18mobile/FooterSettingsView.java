package com.zaldator.m18mobile;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18schedule.model.SchEventAtt;

import java.util.List;

/**
 * Covers footers, file attachments, event form attachments and lookup editors for one settings
 * screen.
 */
public interface FooterSettingsView extends BasePresenter {
    AppSettingFooter getFooter(String id);

    void setFooterListener(TemplateEvent event);

    boolean isFooterVisible();

    boolean isEditable();

    List<AppSettingFooter> getFooters();

    void addFooters();

    String getFooterText();

    void setFieldValue(String field, Object value);

    /**
     * addAttachment and uploadAttachment take the same key, content and file name triple.
     */
    void addAttachment(String key, Content content, String fileName);

    void addEventFormAtt(SchEventAtt attachment);

    void removeSubView();

    boolean isLoading();

    void uploadForm();

    List<SchEventAtt> getEventForm();

    void showSelectEditor(LookupEvent2 lookupEvent);

    void hideLoading();

    void uploadAttachment(String key, Content content, String fileName);

    void setFormListener(LookupResultEvent lookupResultEvent);

    void addFooter(AppSettingFooter normalFooter);

    void updateFooter(AppSettingFooter appSettingFooter);

    void removeFooter(AppSettingFooter attachFooter);

    void saveFooter(AppSettingFooter appSettingFooter);

    /**
     * label is a CharSequence, so styled text can be shown next to the field value.
     */
    void showSubtitle(String field, Object value, CharSequence label);

}
