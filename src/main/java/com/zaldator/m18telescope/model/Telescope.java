/*
 * Holds the state of one telescope view: the chosen business entity, the selected module and
 * record, the list of related records and a last position as an int array. Setters store
 * references as given and getters return them unchanged, so the array and list stay shared with
 * the caller and later changes on either side are visible to both.
 */
package com.zaldator.m18telescope.model;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.List;

public class Telescope {

    private BusinessEntity businessEntity;
    private int[] lastPosition;
    private List<RelatedRecord> relatedRecordList;
    private AvailableLookup selectedModule;
    private LookupResult selectedRecord;

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public int[] getLastPosition() {
        return lastPosition;
    }

    public List<RelatedRecord> getRelatedRecordList() {
        return relatedRecordList;
    }

    public AvailableLookup getSelectedModule() {
        return selectedModule;
    }

    public LookupResult getSelectedRecord() {
        return selectedRecord;
    }

    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    public void setLastPosition(int[] lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setRelatedRecordList(List<RelatedRecord> relatedRecordList) {
        this.relatedRecordList = relatedRecordList;
    }

    public void setSelectedModule(AvailableLookup selectedModule) {
        this.selectedModule = selectedModule;
    }

    public void setSelectedRecord(LookupResult selectedRecord) {
        this.selectedRecord = selectedRecord;
    }
}
