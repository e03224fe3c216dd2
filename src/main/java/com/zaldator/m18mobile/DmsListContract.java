package com.zaldator.m18mobile;

import com.zaldator.m18common.model.DMSData;

import java.util.List;

/**
 * Presenter of the DMS document list: the filter (keyword, sort) and the pages of documents.
 */
public interface DmsListContract extends AssistantEbiPresenterBase {

    List<DMSData> getDataList();

    String getSearchKeyword();

    void setSearchKeyword(String keyword);

    String getSortType();

    void setSortType(String sortType);

    void requestList();

    void requestMore();

    void checkModuleRight();
}
