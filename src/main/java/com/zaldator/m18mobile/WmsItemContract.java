/*
 * Presenter contract for the screen that edits one captured WMS row. It exposes the row and its
 * group, the edit permissions, the footer fields with their values and lookups, display texts,
 * unique codes, image and attachment uploads, downloads, and saving. The fragment reads state
 * through the getters and reports edits back through the footer, lookup and unique-code methods.
 */
package com.zaldator.m18mobile;

import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.custom.view.keyValue.KeyValue;
import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

/**
 * The WMS item screen (one captured row: its fields, display values and unique codes) as its
 * fragment and field list see the presenter.
 */
public interface WmsItemContract extends AssistantEbiPresenterBase {
    WmsData getWmsData();
    WmsGroup getWmsGroup();
    boolean hasDualQtyField();
    boolean hasSummarizedFields();
    boolean isQtyEditable();
    boolean isDualQtyEditable();
    /**
     * Boxed, unlike the other flag getters, so callers must allow for null.
     */
    Boolean isGroupScanned();
    boolean isGroupTicked();
    boolean isGroupEditable();
    boolean isDirty();
    List<AppSettingFooter> getFooters();
    AppSettingFooter findFooterByName(String fieldName);
    void selectFooter(AppSettingFooter footer);
    void setCurrentFooter(AppSettingFooter footer);
    void clearFooter(AppSettingFooter footer);
    void updateFooterValue(AppSettingFooter footer, Object value, CharSequence desc);
    List<KeyValue> getDisplayItems();
    Map<String, String> getDisplayData();
    String getQtyText();
    String getScannedText();
    String getFinalizedText();
    String getUnitId();
    List<UniqueCodeInfo> getUniqueCodeInfos();
    void applyUniqueCodes(List<UniqueCodeInfo> uniqueCodes);
    void removeUniqueCode(UniqueCodeInfo uniqueCodeInfo);
    /**
     * The only member that answers through an Observable. page is boxed and may be passed as null.
     */
    Observable<List<LookupSearch>> searchLookup(AppSettingFooter card, String query, Integer page);
    void openLookup(String keyword);
    void openLookupFor(AppSettingFooter footer);
    void onLookupSelected(AppSettingFooter footer, LookupSearch search);
    void onSourceIdChanged(LookupEvent2 lookupEvent);
    void uploadImage(String fieldName, Content file, String srcFilePath);
    void uploadAttachment(String fieldName, Content file, String srcFilePath);
    void downloadFile(String url);
    void downloadFileById(long id);
    void saveData();
}
