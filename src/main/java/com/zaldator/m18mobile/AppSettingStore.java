/*
 * Declares what a settings tab needs from its store. It uploads and downloads attachments and
 * files by key. It reads the header and its footer settings, alone or by key. It changes a
 * footer's value by setting it, clearing it, or opening a lookup whose result arrives through
 * onLookupEvent.
 */
package com.zaldator.m18mobile;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;

import java.util.List;

/**
 * Settings and file store of a remarks (other info) tab.
 */
public interface AppSettingStore {
    void downloadAttachment(String attachmentId);

    void uploadContent(String key, Content fileContent, String path);

    void uploadFile(final String key, final byte[] stream, final String fileName);

    void downloadFile(long key);

    AppSettingHeader getHeader();

    List<AppSettingFooter> getFooters();

    AppSettingFooter getFooter(String key);

    void updateFooterValue(AppSettingFooter setting, Object value, CharSequence desc);

    void clearFooter(AppSettingFooter setting);

    void openLookup(AppSettingFooter setting);

    void onLookupEvent(LookupEvent2 event);

}
