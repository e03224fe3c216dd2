package com.zaldator.m18mobile;

import android.graphics.Bitmap;
import android.net.Uri;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.TMS.TMSTask;

/**
 * Presenter of the TMS task detail screen (TmsDetailPresenter): the task's fields, their values
 * and attachments, and saving the task.
 */
public interface TMSDetailPresenter extends BasePresenter {

    AppSettingFooter findFooter(String fieldName);

    TMSTask getCurrentData();

    String getName();

    /** The number of tab entries at the end of the field list (shown as buttons). */
    int getFooterCount();

    /** The task on the device is older than the server's. */
    boolean hasLoadError();

    boolean hasUnsavedChanges();

    void discardChanges();

    void save();

    void saveFooterValue(AppSettingFooter footer, Object value, CharSequence desc);

    void clearFooterLookup(AppSettingFooter footer);

    void saveFooterLookup(AppSettingFooter footer);

    void onLookupSearch(LookupEvent2 event);

    void saveSignature(AppSettingFooter footer, Bitmap bitmap);

    void addImage(String fieldName, String fileName, long size, Uri uri);

    void addFile(String fieldName, Content content, String path);

    /** Opens the rows of the tab with this key. */
    void showFooterDetail(String key);

    void downloadFile(long id);

    void downloadImage(String value);
}
