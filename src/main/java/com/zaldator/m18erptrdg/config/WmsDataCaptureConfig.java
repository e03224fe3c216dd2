/*
 * Holds the state of a warehouse data-capture session: the chosen business entity and stock
 * lookup, the known barcode formats and lookup results, extra key/value settings, the captured
 * groups and many screen flags. The enabled field decides where data is kept. While it is false,
 * saveCaptureData writes the entity, the lookup, a changed flag and all groups to the offline
 * cache and repository. While it is true, clearCaptureData wipes them. reload restores the stored
 * groups when the config holds none and the changed flag is set. Unique codes are kept per target
 * module as one comma-separated string inside a JSON object, and product image codes are memoized
 * in a map.
 */
package com.zaldator.m18erptrdg.config;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.base.m18.M18ModuleConfig;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsSetting;
import com.zaldator.m18mobile.CollectionUtils;
import com.zaldator.m18mobile.WmsCaptureCache;
import com.zaldator.m18mobile.WmsGroupRepository;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WmsDataCaptureConfig extends M18ModuleConfig {

    public BusinessEntity businessEntity;
    public WmsLookupResult lookupResult;
    public boolean capturing;
    /**
     * True by default, and setAvailable writes this same field. saveCaptureData acts only when it
     * is false, and clearCaptureData only when it is true.
     */
    public boolean enabled;
    public List<BarcodeFormat> barcodeFormats;
    public List<WmsLookupResult> lookupResults;
    public Map<String, String> extras;
    /**
     * Never null: it is created in the constructor and reload only appends to it.
     */
    public @NonNull
    List<WmsGroup> groups;
    /** "smart" or "basic": which capture screen the config serves. */
    public String captureMode = "smart";
    public boolean searchRequired;
    public String tarModule;
    public String tarModuleMess = "";
    public int deviceLevel;
    public boolean manualInput;
    public long scanNum;
    /**
     * Exposed through getScale rather than a getter with its own name.
     */
    public int qtyDeci;
    public boolean skipUniqueCode;
    public boolean useLotno;
    public boolean versionAtLeast205065;
    public boolean versionAtLeast205068;
    public boolean versionAtLeast205076;
    public List<WmsSetting> wmsSettings = new ArrayList<>();
    public BarcodeFormat currentFormat;
    public int currentRow;
    /** The unique codes scanned so far, per target module, comma-separated. */
    public JSONObject uniqueCodes = new JSONObject();
    /** Image codes of products, by product code ("" = the product has no image). */
    public Map<String, String> imgCodes = new HashMap<>();
    /** A scan on the group screen adds its row (nothing switches the screen to scan-to-remove). */
    public boolean scanAdd = true;
    public boolean removeUploaded;
    public boolean notFillQty;
    public boolean dependOnProUnit;
    public boolean submitMode;
    public boolean submitOptions;
    public boolean resultOptions;
    /** A delete on the group screen has finished (its list footer is shown again). */
    public boolean deleteFinished = true;

    /**
     * Every collection starts empty rather than null, so the add and find methods need no null
     * checks on the lists or the map.
     */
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

    public long getStockId() {
        // Returns -1 when no stock lookup has been chosen.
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

    public BarcodeFormat findBarcodeFormat(long formatId) {
        // Returns the first format whose id equals formatId, or null when the list is empty or
        // nothing matches.
        if (!CollectionUtils.isEmpty(barcodeFormats)) {
            for (BarcodeFormat f : barcodeFormats) {
                if (f.getId() == formatId) return f;
            }
        }

        return null;
    }

    public String getExtra(String key) {
        // Returns null for an absent key. A key stored with a null value also gives null.
        if (containsExtra(key)) return extras.get(key);
        return null;
    }

    public void addLookupResults(List<? extends WmsLookupResult> lookupResult) {
        // A null list is ignored. Results are appended, so adding the same page twice leaves
        // duplicates.
        if (lookupResult != null) lookupResults.addAll(lookupResult);
    }

    public void addBarcodeFormats(List<BarcodeFormat> barcodeFormats) {
        if (barcodeFormats != null) this.barcodeFormats.addAll(barcodeFormats);
    }

    public void saveCaptureData(final Context context) {
        // Acts only while capture is offline (enabled false). The cache writes run on the calling
        // thread. The repository rewrite then runs on an IO thread, and this method returns before
        // it finishes.
        if (!enabled) {
            WmsCaptureCache.saveBusinessEntity(context, businessEntity);
            WmsCaptureCache.saveLookupResult(context, lookupResult);

            boolean isChange = false;

            // The changed flag is set as soon as one group has status NIL or FAIL. With an empty
            // list, or with no group in either status, it stays false.
            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.NIL || group.getStatus() == WmsGroup.Status.FAIL) {
                    isChange = true;
                    break;
                }
            }

            WmsCaptureCache.saveChanged(context, isChange);
            Observable.just(true)
                    .map(value -> {
                        // Deleting before inserting replaces the stored groups instead of adding
                        // to them. groups is read when the IO thread runs, so changes made after
                        // the call can still end up in the store.
                        WmsGroupRepository.deleteAll();
                        WmsGroupRepository.insertAll(groups);
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }


    public WmsLookupResult findLookupResult(long beId, String stCode) {
        // Only results whose beId is 0 or equals beId are compared, so a result with beId 0 passes
        // for every beId. For example, with results (beId 0, "A") and (beId 5, "B"),
        // findLookupResult(5, "A") returns the first, and findLookupResult(3, "B") returns null. A
        // null or empty stCode returns null at once.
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

    public void clearCaptureData(final Context context) {
        // Acts only while enabled. The cache is cleared on the calling thread, while the
        // repository delete runs on an IO thread after this method returns.
        if (enabled) {
            WmsCaptureCache.clear(context);
            Observable.just(true)
                    .observeOn(Schedulers.io())
                    .map(value -> {
                        WmsGroupRepository.deleteAll();
                        return true;
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    public String getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(String captureMode) {
        this.captureMode = captureMode;
    }

    public boolean isSearchRequired() {
        return searchRequired;
    }

    public void setSearchRequired(boolean searchRequired) {
        this.searchRequired = searchRequired;
    }

    public String getTarModule() {
        return tarModule;
    }

    public void setTarModule(String tarModule) {
        this.tarModule = tarModule;
    }

    public String getTarModuleMess() {
        return tarModuleMess;
    }

    public void setTarModuleMess(String tarModuleMess) {
        this.tarModuleMess = tarModuleMess;
    }

    public void setDeviceLevel(int deviceLevel) {
        this.deviceLevel = deviceLevel;
    }

    public void setManualInput(boolean manualInput) {
        this.manualInput = manualInput;
    }

    public long getScanNum() {
        return scanNum;
    }

    public void setScanNum(long scanNum) {
        this.scanNum = scanNum;
    }

    public int getScale() {
        return qtyDeci;
    }

    public void setQtyDeci(int qtyDeci) {
        this.qtyDeci = qtyDeci;
    }

    public boolean isSkipUniqueCode() {
        return skipUniqueCode;
    }

    public void setSkipUniqueCode(boolean skipUniqueCode) {
        this.skipUniqueCode = skipUniqueCode;
    }

    public void setUseLotno(boolean useLotno) {
        this.useLotno = useLotno;
    }

    public boolean isLotEditable() {
        return useLotno;
    }

    public void setVersionAtLeast205065(boolean versionAtLeast205065) {
        this.versionAtLeast205065 = versionAtLeast205065;
    }

    public void setVersionAtLeast205068(boolean versionAtLeast205068) {
        this.versionAtLeast205068 = versionAtLeast205068;
    }

    public void setVersionAtLeast205076(boolean versionAtLeast205076) {
        this.versionAtLeast205076 = versionAtLeast205076;
    }

    public List<WmsSetting> getWmsSettings() {
        return wmsSettings;
    }

    public void setWmsSettings(List<WmsSetting> wmsSettings) {
        this.wmsSettings = wmsSettings;
    }

    public BarcodeFormat getCurrentFormat() {
        return currentFormat;
    }

    public void setCurrentFormat(BarcodeFormat currentFormat) {
        this.currentFormat = currentFormat;
    }

    public int getCurrentRow() {
        return currentRow;
    }

    public void setCurrentRow(int currentRow) {
        this.currentRow = currentRow;
    }

    public JSONObject getUniqueCodes() {
        return uniqueCodes;
    }

    public void addUniqueCode(String tarModule, String uniqueCode) {
        // Appends with a comma separator, or starts the string when the module has no codes yet.
        // Duplicates are not checked, so adding "A" twice to an empty entry gives "A,A".
        String codes = uniqueCodes.getString(tarModule);
        uniqueCodes.put(tarModule, TextUtils.isEmpty(codes) ? uniqueCode : codes + "," + uniqueCode);
    }

    public void removeUniqueCode(String tarModule, String uniqueCode) {
        // Drops every entry equal to uniqueCode and joins the rest back together; removing "A"
        // from "A,B,A" leaves "B". A module with no entry is left untouched. Removing the last
        // code stores an empty string rather than removing the key, and addUniqueCode treats that
        // empty string the same as no codes.
        String codes = uniqueCodes.getString(tarModule);
        if (codes == null) return;
        List<String> kept = new ArrayList<>();
        for (String code : codes.split(",")) {
            if (!code.equals(uniqueCode)) kept.add(code);
        }
        uniqueCodes.put(tarModule, TextUtils.join(",", kept));
    }

    public boolean hasCachedImgCode(String proCode) {
        // Checks the key rather than the value, so a product cached with an empty image code still
        // counts as cached. getCachedImgCode alone would return null for an uncached product and
        // "" for one without an image.
        return imgCodes.containsKey(proCode);
    }

    public String getCachedImgCode(String proCode) {
        return imgCodes.get(proCode);
    }

    public void cacheImgCode(String proCode, String imgCode) {
        imgCodes.put(proCode, imgCode);
    }

    /** Whether the current format captures for the stock-in module ("stkIn"). */
    public boolean isStockIn() {
        // A null current format, or a null target module, gives false.
        return currentFormat != null && "stkIn".equals(currentFormat.getTarModule());
    }

    public boolean isScanAdd() {
        return scanAdd;
    }

    public boolean isRemoveUploaded() {
        return removeUploaded;
    }

    public boolean isNotFillQty() {
        return notFillQty;
    }

    public boolean isDependOnProUnit() {
        return dependOnProUnit;
    }

    public boolean getSubmitMode() {
        return submitMode;
    }

    public boolean getSubmitOptions() {
        return submitOptions;
    }

    public boolean getResultOptions() {
        return resultOptions;
    }

    public boolean isDeleteFinished() {
        return deleteFinished;
    }

    public void setDeleteFinished(boolean deleteFinished) {
        this.deleteFinished = deleteFinished;
    }

    /** The WMS module check's answer: without the server's WMS the capture works offline (enabled false). */
    public void setAvailable(boolean available) {
        this.enabled = available;
    }

    public void addBarcodeFormat(BarcodeFormat barcodeFormat) {
        if (barcodeFormat != null) barcodeFormats.add(barcodeFormat);
    }

    /**
     * Brings back what saveCaptureData kept: the groups written to the offline store, when this
     * config holds none yet.
     */
    public void reload(final Context context) {
        if (groups.isEmpty() && WmsCaptureCache.isChanged(context)) {
            // Groups are restored only when the changed flag is true, which saveCaptureData sets
            // only if some group was NIL or FAIL. blockingFirst makes the calling thread wait for
            // the IO read, so the groups are in place when reload returns.
            groups.addAll(Observable.fromCallable(WmsGroupRepository::getAll)
                    .subscribeOn(Schedulers.io())
                    .blockingFirst());
        }
    }
}
