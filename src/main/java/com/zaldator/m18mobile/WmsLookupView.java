/*
 * Operations a WMS lookup screen controller exposes, on top of BasePresenter. It takes in scanner,
 * query and lookup-search events and applies lookup results to named fields. It tracks
 * all-selected state per State and checks whether the business entity or location changed. It also
 * loads groups and default values and deletes uploaded or selected entries.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.State;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;

import java.util.List;

public interface WmsLookupView extends BasePresenter {
    void onScannerResult(WmsPresenterEvent event);
    void setAllSelected(State state, boolean boo);
    boolean isAllSelected(State state);
    void updateField(String fieldName, String value);
    boolean isBusinessEntityChanged(BusinessEntity model);
    void refreshView();
    void loadWmsGroups();
    void showEntity(BusinessEntity model);
    void showMessages(List<String> list);
    void showLookupResult(WmsLookupResult result);

    void loadDefaultValues();

    void onQueryFinished(WmsErrorEvent event);
    /**
     * The event carries the same field name and LookupResult pair that applyLookup takes.
     */
    void onLookupSearch(LookupEvent2 event);
    boolean isLocationChanged(WmsLookupResult result);
    boolean canUpload();

    void applyLookup(String fieldName, LookupResult result);
    /**
     * Variants take the current group list alongside the field name and result.
     */
    void applyGroupLookup(String fieldName, LookupResult result, List<WmsGroup> list);

    CodeLookupRequest getDialog();

    boolean hasData();

    /**
     * Separate lookup sources are kept for the location and the target.
     */
    WmsLookupSource getLocationLookup();

    WmsLookupSource getTargetLookup();

    boolean isLocked();

    void deleteUploaded();

    void deleteSelected();

    void addOrder();

    BeSearchPresenter getBusinessEntityLookup();

    String getLocation();

    String getBusinessEntityCode();

    List<WmsGroup> getWmsGroups();
    void applySmartGroupLookup(String fieldName, LookupResult result, List<WmsGroup> list);
    void applyFieldLookup(String fieldName, LookupResult result);
}
