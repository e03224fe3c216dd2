/*
 * Holds the picking screen's shared state. This covers the picking id, the selected lookup result
 * that supplies the key id, code and description, and the available quantity. It also holds the
 * picking data list and the lot maps that PickingLotPresenter reads and replaces. Getters for
 * lookup-derived values fall back to "" or 0 when no lookup result is set. updatePickingData swaps
 * one entry of the list by id.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PickingState extends BaseViewModel {
    public long pickingId;
    public double availableQty;
    public LookupResult lookupResult;
    public boolean autoCommit;
    public List<ProBarCode> barCodes = new ArrayList<>();
    public boolean finished;
    public List<PickingData> pickingDataList;
    public List<Long> selectedIds;

    /**
     * Keyed by product id; PickingLotPresenter shows bare lot numbers when the value is 1 and
     * appends the lot suffix in parentheses for any other value.
     */
    public HashMap<Long, Integer> lotNoIdMap = new HashMap<>();
    /**
     * Maps each shown lot label to its lot id; PickingLotPresenter swaps in a new map after each
     * lot query, so anyone still holding the old map sees the old contents.
     */
    public HashMap<String,Integer> lotNoCodeMap = new HashMap<>();

    public void setAutoCommit(boolean autoCommit) {
        this.autoCommit = autoCommit;
    }

    public long getPickingId() {
        return pickingId;
    }

    public List<Long> getSelectedIds() {
        return selectedIds;
    }

    public String getStCode() {
        if (lookupResult != null && lookupResult.getStCode() != null) {
            return lookupResult.getStCode();
        }
        return "";
    }

    public long getKeyId() {
        // A missing lookup result or a non-positive key id yields 0.
        if (lookupResult != null && lookupResult.getKeyId() > 0) {
            return lookupResult.getKeyId();
        }
        return 0L;
    }

    public HashMap<String,Integer> getLotNoCodeMap() {
        return lotNoCodeMap;
    }

    public HashMap<Long, Integer> getLotNoIdMap() {
        return lotNoIdMap;
    }

    public double getAvailableQty() {
        return availableQty;
    }

    public boolean isAutoCommit() {
        return autoCommit;
    }

    public boolean isFinished() {
        return finished;
    }

    public void setPickingId(long pickingId) {
        this.pickingId = pickingId;
    }

    public void setSelectedIds(List<Long> selectedIds) {
        this.selectedIds = selectedIds;
    }

    public void setLookupResult(LookupResult lookupResult) {
        this.lookupResult = lookupResult;
    }

    public void setLotNoCodeMap(HashMap<String, Integer> lotNoCodeMap) {
        this.lotNoCodeMap = lotNoCodeMap;
    }

    public void setPickingDataList(List<PickingData> pickingDataList) {
        this.pickingDataList = pickingDataList;
    }

    public void updatePickingData(PickingData pickingData) {
        // Requires pickingDataList to be set. Only the first entry with a matching id is replaced,
        // and the list is left untouched when no entry matches.
        for (int i = 0; i < pickingDataList.size(); i++) {
            if (pickingDataList.get(i).getId() == pickingData.getId()) {
                pickingDataList.set(i, pickingData);
                break;
            }
        }
    }

    public void setAvailableQty(double availableQty) {
        this.availableQty = availableQty;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public List<PickingData> getPickingDataList() {
        return pickingDataList;
    }

    public String getStDesc() {
        if (lookupResult != null && lookupResult.getStDesc() != null) {
            return lookupResult.getStDesc();
        }
        return "";
    }
}
