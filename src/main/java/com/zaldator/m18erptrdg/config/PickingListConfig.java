/*
 * Holds picking-list state: the picking rows, a chosen lookup result, a list of key ids and an
 * enabled flag. The lookup getters turn a missing result or missing field into "" or 0, so callers
 * need no null checks. updatePickingData swaps one row in place, matched by id.
 */
package com.zaldator.m18erptrdg.config;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;

import java.util.List;

public class PickingListConfig extends M18ModuleConfig {
    public List<PickingData> pickingData;
    public LookupResult lookupResult;
    public List<Long> keyIds;
    public boolean enabled;

    public List<Long> getKeyIds() {
        return keyIds;
    }
    public void setKeyIds(List<Long> ids) {
        this.keyIds = ids;
    }

    public String getLookupCode() {
        return lookupResult != null && lookupResult.getStCode() != null ? lookupResult.getStCode() : "";
    }

    public String getLookupDesc() {
        return lookupResult != null && lookupResult.getStDesc() != null ? lookupResult.getStDesc() : "";
    }

    /**
     * An id of zero or below is reported as 0, the same value given when no lookup result is set.
     */
    public long getLookupKeyId() {
        return lookupResult != null && lookupResult.getKeyId() > 0 ? lookupResult.getKeyId() : 0;
    }

    public List<PickingData> getPickingData() {
        return pickingData;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setLookupResult(LookupResult lookupResult) {
        this.lookupResult = lookupResult;
    }

    public void setPickingData(List<PickingData> pickingData) {
        this.pickingData = pickingData;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Replaces only the first row with the same id and leaves the list unchanged when none
     * matches. pickingData must be set first, since a null list throws NullPointerException.
     */
    public void updatePickingData(PickingData pickingData) {
        for (int i = 0; i < this.pickingData.size(); i++) {
            PickingData currentData = this.pickingData.get(i);
            if (currentData.getId() == pickingData.getId()) {
                this.pickingData.set(i, pickingData);
                break;
            }
        }
    }
}
