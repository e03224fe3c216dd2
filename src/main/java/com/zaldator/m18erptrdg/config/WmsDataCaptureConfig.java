package com.zaldator.m18erptrdg.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18mobile.CollectionUtil;
import com.zaldator.m18mobile.RxObservable;
import com.zaldator.m18mobile.RxSchedulers;
import com.zaldator.m18mobile.UiSchedulers;
import com.zaldator.m18mobile.WmsCaptureCache;
import com.zaldator.m18mobile.WmsGroupRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The constructor creates all the collections, so the add, extra and group methods never meet a
 * null list or map unless a field is reassigned.
 */
public class WmsDataCaptureConfig extends M18ModuleConfig {

    public BusinessEntity businessEntity;
    public WmsLookupResult lookupResult;
    public boolean capturing;
    public boolean enabled;
    public List<BarcodeFormat> barcodeFormats;
    public List<WmsLookupResult> lookupResults;
    public Map<String, String> extras;
    public @NonNull
    List<WmsGroup> groups;

    public WmsDataCaptureConfig() {
        capturing = false;
        enabled = true;
        barcodeFormats = new ArrayList<>();
        lookupResults = new ArrayList<>();
        extras = new HashMap<>();
        groups = new ArrayList<>();
    }

    public BusinessEntity getBusinessEntity() {
        return businessEntity;
    }

    public void setCapturing(boolean capturing) {
        this.capturing = capturing;
    }

    public void setBusinessEntity(BusinessEntity businessEntity) {
        this.businessEntity = businessEntity;
    }

    public void setLookupResult(WmsLookupResult lookupResult) {
        this.lookupResult = lookupResult;
    }

    /**
     * Returns -1 when no lookup result is selected.
     */
    public long getStockId() {
        if (lookupResult == null) return -1;
        return lookupResult.getStId();
    }

    @NonNull
    public List<WmsGroup> getGroups() {
        return groups;
    }

    public boolean isCapturing() {
        return capturing;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public WmsLookupResult getWmsLookupResult() {
        return lookupResult;
    }

    public boolean containsExtra(String key) {
        return extras.containsKey(key);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getEntityId() {
        if (businessEntity == null) return -1;
        return businessEntity.getId();
    }

    public void putExtra(String key, String value) {
        extras.put(key, value);
    }

    public List<BarcodeFormat> getBarcodeFormats() {
        return barcodeFormats;
    }

    /**
     * Returns the first format whose id matches, or null when the list is empty or nothing
     * matches.
     */
    public BarcodeFormat findBarcodeFormat(long formatId) {
        if (!CollectionUtil.isEmpty(barcodeFormats)) {
            for (BarcodeFormat f : barcodeFormats) {
                if (f.getId() == formatId) return f;
            }
        }

        return null;
    }

    /**
     * Returns null both for an absent key and for a key stored with a null value.
     */
    public String getExtra(String key) {
        if (containsExtra(key)) return extras.get(key);
        return null;
    }

    public void addLookupResults(List<WmsLookupResult> lookupResult) {
        if (lookupResult != null) lookupResults.addAll(lookupResult);
    }

    public void addBarcodeFormats(List<BarcodeFormat> barcodeFormats) {
        if (barcodeFormats != null) this.barcodeFormats.addAll(barcodeFormats);
    }

    /**
     * Runs only while capturing is disabled. Any group with status NIL or FAIL marks the capture
     * as changed.
     */
    public void saveCaptureData(final Context context) {
        if (!enabled) {
            WmsCaptureCache.saveBusinessEntity(context, businessEntity);
            WmsCaptureCache.saveLookupResult(context, lookupResult);

            boolean isChange = false;

            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.NIL || group.getStatus() == WmsGroup.Status.FAIL) {
                    isChange = true;
                    break;
                }
            }

            WmsCaptureCache.saveChanged(context, isChange);
            // The repository is replaced on a background thread: all rows are deleted, then the
            // current groups are inserted. The lambda reads groups when it runs, not when this
            // method is called.
            RxObservable.just(true)
                    .map(value -> {
                        WmsGroupRepository.deleteAll();
                        WmsGroupRepository.insertAll(groups);
                        return true;
                    })
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe();
        }
    }


    /**
     * An entry whose beId is 0 matches any entity. The first match in insertion order is returned,
     * and an empty or null stCode always gives null.
     */
    public WmsLookupResult findLookupResult(long beId, String stCode) {
        if (!TextUtils.isEmpty(stCode)) {
            for (WmsLookupResult lookupResult : lookupResults) {
                if ((lookupResult.getBeId() == 0 || lookupResult.getBeId() == beId)) {
                    boolean equal = stCode.equals(lookupResult.getStCode());

                    if (equal) return lookupResult;
                }
            }
        }

        return null;
    }

    /**
     * Runs only while enabled. The cache is cleared at once, while the repository rows are deleted
     * later on a background thread.
     */
    public void clearCaptureData(final Context context) {
        if (enabled) {
            WmsCaptureCache.clear(context);
            RxObservable.just(true)
                    .observeOn(RxSchedulers.background())
                    .map(value -> {
                        WmsGroupRepository.deleteAll();
                        return true;
                    })
                    .subscribeOn(RxSchedulers.background())
                    .observeOn(UiSchedulers.mainThread())
                    .subscribe();
        }
    }
}
