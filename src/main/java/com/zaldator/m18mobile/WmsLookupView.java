package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.BusinessEntity;
import com.zaldator.m18erptrdg.bean.State;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;

import java.util.List;

/**
 * Extends BasePresenter and declares display callbacks together with queries the other side can
 * make, such as lock state, permission, the data and list models, location and groups.
 */
public interface WmsLookupView extends BasePresenter {
    void bindModel(WmsPresenterEvent event);
    void setStateEnabled(State state, boolean boo);
    boolean canChangeState(State state);
    void updateField(String fieldName, String value);
    boolean isEntityValid(BusinessEntity model);
    void refreshView();
    void refreshList();
    void resetView();
    void showEmpty();
    void showEntity(BusinessEntity model);
    void showMessages(List<String> list);
    void showLookupResult(WmsLookupResult result);

    void closeView();

    void showDetail(WmsErrorEvent event);
    void showItems(LookupEvent event);
    boolean isLookupValid(WmsLookupResult result);
    boolean isDataLoaded();

    void applyLookup(String fieldName, LookupResult result);
    /**
     * The group variants take the group list alongside the lookup result, while applyLookup and
     * applyFieldLookup take only the result.
     */
    void applyGroupLookup(String fieldName, LookupResult result, List<WmsGroup> list);

    CodeLookupRequest getDialog();

    boolean hasPermission();

    WmsLookupSource getDataModel();

    WmsLookupSource getListModel();

    boolean isLocked();

    void showSaveSuccess();

    BeSearchPresenter getWmsFilter();

    String getLocation();

    String getCode2();

    List<WmsGroup> getGroups();
    void showGroupLookup(String fieldName, LookupResult result, List<WmsGroup> list);
    void applyFieldLookup(String fieldName, LookupResult result);
}
