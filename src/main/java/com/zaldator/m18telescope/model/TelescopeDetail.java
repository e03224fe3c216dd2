/*
 * Bundles what one detail view of a module needs: the AvailableLookup for the module, the name
 * card records with their NameCardConfig, one RelatedRecord and a last position array. All members
 * store and return references unchanged, with no copying or validation, so the list and array
 * remain shared with whoever set them and fields left unset stay null.
 */
package com.zaldator.m18telescope.model;

import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.List;

public class TelescopeDetail {
    private AvailableLookup availableModule;
    private List<LookupResult> nameCardList;
    private RelatedRecord relatedRecord;
    private NameCardConfig nameCardConfig;
    private int[] lastPosition;

    public AvailableLookup getAvailableModule() {
        return availableModule;
    }

    public int[] getLastPosition() {
        return lastPosition;
    }

    public NameCardConfig getNameCardConfig() {
        return nameCardConfig;
    }

    public List<LookupResult> getNameCardList() {
        return nameCardList;
    }

    public RelatedRecord getRelatedRecord() {
        return relatedRecord;
    }

    public void setAvailableModule(AvailableLookup availableModule) {
        this.availableModule = availableModule;
    }

    public void setLastPosition(int[] lastPosition) {
        this.lastPosition = lastPosition;
    }

    public void setNameCardConfig(NameCardConfig nameCardConfig) {
        this.nameCardConfig = nameCardConfig;
    }

    public void setNameCardList(List<LookupResult> nameCardList) {
        this.nameCardList = nameCardList;
    }

    public void setRelatedRecord(RelatedRecord relatedRecord) {
        this.relatedRecord = relatedRecord;
    }
}
