/*
 * Drives WMS data capture. It holds the captured groups, turns scanned barcodes into groups merged
 * into that list, uploads selected or failed groups, and splices the server's returned groups back
 * into the config's group list. Barcode formats and product lookups come from the module config
 * cache first. On a miss they come from WmsApi when the module is enabled, or from WmsLocalStore
 * when it is not. Most mutating methods persist with saveCaptureData afterwards. init must run
 * before the group methods, because they read the groups field.
 */
package com.zaldator.m18erptrdg.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.lifecycle.ViewModel;

import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18base.network.model.RxApiException;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.FormatField;
import com.zaldator.m18erptrdg.bean.wms.WmsBarCode;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18erptrdg.fragment.WmsDataCaptureFragment;
import com.zaldator.m18erptrdg.thread.WmsQueryHelper;
import com.zaldator.m18mobile.BusinessEntityProvider;
import com.zaldator.m18mobile.BusinessEntitySelector;
import com.zaldator.m18mobile.CollectionUtil;
import com.zaldator.m18mobile.DateUtil;
import com.zaldator.m18mobile.ErrorConsumer;
import com.zaldator.m18mobile.IWmsDataCapturePresenter;
import com.zaldator.m18mobile.IWmsDataCaptureView;
import com.zaldator.m18mobile.LookupFilter;
import com.zaldator.m18mobile.QueryDataDownloadedEvent;
import com.zaldator.m18mobile.RxSchedulers;
import com.zaldator.m18mobile.StockSelector;
import com.zaldator.m18mobile.StringUtil;
import com.zaldator.m18mobile.WmsApi;
import com.zaldator.m18mobile.WmsDataHelper;
import com.zaldator.m18mobile.WmsGroupsEvent;
import com.zaldator.m18mobile.WmsLocalStore;
import com.zaldator.m18mobile.WmsPreferences;
import com.zaldator.m18mobile.dz2;
import com.zaldator.m18mobile.m33;
import com.zaldator.m18mobile.uy2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * A ViewModel that keeps the view it was built with; every string, context, lifecycle, loading
 * indicator and config lookup goes through that view.
 */
public class WmsDataCapturePresenter extends ViewModel implements IWmsDataCapturePresenter {

    public IWmsDataCaptureView view;
    /**
     * Null until init assigns it; hasUploadSelected, selectAll, removal and upload methods iterate
     * it directly and would throw a NullPointerException before then.
     */
    public List<WmsGroup> groups;

    public WmsDataCapturePresenter(IWmsDataCaptureView view) {
        this.view = view;
    }

    @Override
    public void init(Bundle state) {
        // The saved-state Bundle is ignored; groups is simply whatever list the config returns.
        groups = getConfig().getGroups();
    }

    @Override
    public boolean hasUploadSelected() {
        // Stops at the first upload-selected group; an empty list yields false.
        boolean selected = false;
        for (WmsGroup group : groups) {
            if (group.isUploadSelected()) {
                selected = true;
                break;
            }
        }
        return selected;
    }

    @SuppressLint("checkResult")
    @Override
    public void uploadSelectedGroups(String entryDate, LookupResult lookupResult) {
        // Each selected group gets the entry date as its TDate before the request is built, so the
        // date travels with the upload.
        List<WmsGroup> uploadGroups = new ArrayList<>();
        for (WmsGroup group : groups) {
            if (group.isUploadSelected()) {
                group.setTDate(entryDate);
                uploadGroups.add(group);
            }
        }
        // With nothing selected, no request is sent, no loading is shown and onUploadFinished is
        // not called.
        if(CollectionUtil.isEmpty(uploadGroups)) {
            return;
        }
        // The false argument marks a first upload; reuploadFailedGroups passes true. The server's
        // groups go through handleUploadResponse before they reach the config list.
        WmsApi.upload(WmsDataHelper.buildUploadRequest(uploadGroups, lookupResult, false))
                .b(responses -> WmsDataHelper.handleUploadResponse(view.getContext(), lookupResult, uploadGroups, responses))
                .b(responses -> {
                    // A null response leaves the config list untouched. Otherwise the sent groups
                    // are removed and the returned ones are inserted at the front. For example,
                    // uploading 2 of 5 groups leaves the 2 returned groups at positions 0 and 1,
                    // followed by the 3 that were not sent.
                    if(responses != null) {
                        getConfig().getGroups().removeAll(uploadGroups);
                        getConfig().getGroups().addAll(0, responses);
                    }
                    return responses;
                })
                .a(view.getLifecycleProvider().a())
                .a(RxSchedulers.ioMain())
                .c(disposable -> view.showLoading(view.getString(R.string.m18base_uploading)))
                .b(responses -> view.hideLoading())
                .a(throwable -> view.hideLoading())
                .b(view::hideLoading)
                .a(responses -> {
                    // overall stays true only if no returned group has FAIL status; failGroups
                    // keeps only failed groups that are not drafts. Null or empty responses give
                    // true with an empty list.
                    boolean overall = true;
                    List<WmsGroup> failGroups = new ArrayList<>();
                    if(responses != null) {
                        for (WmsGroup wmsGroup : responses) {
                            if (wmsGroup.getStatus() == WmsGroup.Status.FAIL) {
                                overall = false;
                                if (!wmsGroup.isDraft()) {
                                    failGroups.add(wmsGroup);
                                }
                            }
                        }
                    }
                    view.onUploadFinished(overall, entryDate, lookupResult, failGroups);
                    // Capture data is saved after the view has been told the result, so the
                    // persisted list includes the spliced-in response groups.
                    getConfig().saveCaptureData(view.getContext());
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showError(t.getMessage());
                    }
                });
    }

    @SuppressLint("checkResult")
    @Override
    public void reuploadFailedGroups(String entryDate, LookupResult lookupResult, List<WmsGroup> successGroups) {
        // Only groups in the given list whose status is FAIL are retried, each restamped with the
        // entry date; a null list or one with no failures returns without any request.
        List<WmsGroup> uploadFailureGroups = new ArrayList<>();
        if(successGroups != null) {
            for (WmsGroup success : successGroups) {
                if(success.getStatus() == WmsGroup.Status.FAIL) {
                    success.setTDate(entryDate);
                    uploadFailureGroups.add(success);
                }
            }
        }
        if(CollectionUtil.isEmpty(uploadFailureGroups)) {
            return;
        }
        // Same pipeline as uploadSelectedGroups, but with the retry flag set to true.
        WmsApi.upload(WmsDataHelper.buildUploadRequest(uploadFailureGroups, lookupResult, true))
                .b(responses -> WmsDataHelper.handleUploadResponse(view.getContext(), lookupResult, uploadFailureGroups, responses))
                .b(responses -> {
                    if(responses != null) {
                        getConfig().getGroups().removeAll(uploadFailureGroups);
                        getConfig().getGroups().addAll(0, responses);
                    }
                    return responses;
                })
                .a(view.getLifecycleProvider().a())
                .a(RxSchedulers.ioMain())
                .c(disposable -> view.showLoading(view.getString(R.string.m18base_uploading)))
                .b(responses -> view.hideLoading())
                .a(throwable -> view.hideLoading())
                .b(view::hideLoading)
                .a(responses -> {
                    // Stops at the first failed group; unlike the first upload, null is passed to
                    // the view instead of a list of failed groups.
                    boolean overall = true;
                    if(responses != null) {
                        for (WmsGroup wmsGroup : responses) {
                            if (wmsGroup.getStatus() == WmsGroup.Status.FAIL) {
                                overall = false;
                                break;
                            }
                        }
                    }
                    view.onUploadFinished(overall, entryDate, lookupResult, null);
                    getConfig().saveCaptureData(view.getContext());
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showError(t.getMessage());
                    }
                });
    }

    @Override
    public List<WmsGroup> getGroups() {
        return groups;
    }

    @Override
    public void clearGroups() {
        // Unlike the removal methods below, this does not save capture data.
        groups.clear();
    }

    @Override
    public void removeUploadedGroups() {
        Iterator<WmsGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            WmsGroup group = iterator.next();
            // Keeps groups that are still NIL or FAIL and drops every other status, that is, the
            // ones already uploaded. The iterator's remove avoids a
            // ConcurrentModificationException.
            if (group.getStatus() != WmsGroup.Status.NIL && group.getStatus() != WmsGroup.Status.FAIL) {
                iterator.remove();
            }
        }
        getConfig().saveCaptureData(view.getContext());
    }

    @Override
    public boolean isEnabled() {
        return getConfig().isEnabled();
    }

    @Override
    public boolean isStockChanged(WmsLookupResult newLookupResult) {
        WmsDataCaptureConfig config = getConfig();
        // compares the captured stock with the newly chosen one
        return config.getStockId() != newLookupResult.getStId();
    }

    @Override
    public void removeDeleteSelectedGroups() {
        Iterator<WmsGroup> iterator = groups.iterator();
        while (iterator.hasNext()) {
            // Drops every group flagged for deletion, then persists the shortened list.
            if(iterator.next().isDeleteSelected()) {
                iterator.remove();
            }
        }
        getConfig().saveCaptureData(view.getContext());
    }

    @Override
    public void changeBusinessEntity(BusinessEntity newBusinessEntity, WmsLookupResult wmsLookupResult) {
        // The entity and stock are set first, then all captured groups are discarded and the empty
        // list is saved, so no group from the old entity survives in storage.
        getConfig().setBusinessEntity(newBusinessEntity);
        getConfig().setLookupResult(wmsLookupResult);
        groups.clear();
        getConfig().saveCaptureData(view.getContext());
        view.refreshList();
    }

    @Override
    public void changeStock(WmsLookupResult newWmsLookupResult) {
        // Same as changeBusinessEntity, but the business entity is kept and only the stock lookup
        // and the groups change.
        getConfig().setLookupResult(newWmsLookupResult);
        groups.clear();
        getConfig().saveCaptureData(view.getContext());
        view.refreshList();
    }

    @Override
    public void selectAll(WmsDataCaptureFragment.SelectMode mode, boolean select) {
        // In UPLOAD mode, only NIL or FAIL groups follow the select flag and all others are forced
        // off, so an uploaded group can never be reselected. In DELETE mode every group follows
        // the flag.
        switch (mode) {
            case UPLOAD:
                for (WmsGroup group : groups) {
                    if(group.getStatus() == WmsGroup.Status.NIL || group.getStatus() == WmsGroup.Status.FAIL) {
                        group.setUploadSelected(select);
                    } else {
                        group.setUploadSelected(false);
                    }
                }
                break;
            case DELETE:
                for (WmsGroup group : groups) {
                    group.setDeleteSelected(select);
                }
                break;
        }
    }

    @Override
    public boolean isCapturing() {
        return getConfig().isCapturing();
    }

    @SuppressLint("checkResult")
    @Override
    public void onBarcodeScanned(String value) {
        // Null or empty scans are ignored before any work starts.
        if(TextUtils.isEmpty(value)) {
            return;
        }
        // Stages run in order: parse the text, reject a null parse, resolve the format, check the
        // format and its entity, build a group against the current stock lookup, resolve product
        // ids, then merge into the list. Any RxApiException thrown here ends up in showError.
        uy2.a(true)
                .b(aBoolean -> WmsDataHelper.parseBarcode(value))
                .b(barCode -> {
                    if(barCode == null) {
                        throw new RxApiException(
                                400,
                                view.getString(R.string.m18erptrdg_message_invalid_barcode));
                    }
                    return barCode;
                })
                .a(this::resolveBarCode)
                .b(barCode -> {
                    BarcodeFormat format = barCode.getFormat();
                    if(format == null) {
                        throw new RxApiException(
                                400,
                                view.getString(
                                        R.string.m18erptrdg_message_invalid_barcode_format));
                    }
                    // The format must belong to the configured entity; for example, a format with
                    // beId 3 scanned while entity 5 is configured is rejected.
                    if(format.getBeId() != getConfig().getEntityId()) {
                        throw new RxApiException(
                                400,
                                view.getString(
                                        R.string.m18erptrdg_message_barcode_unmatch_with_be));
                    }
                    return barCode;
                })
                .b(barCode -> WmsDataHelper.createGroup(barCode, getConfig().getWmsLookupResult()))
                .a(this::resolveGroup)
                .b(group -> WmsDataHelper.mergeGroup(groups, group))
                .a(view.getLifecycleProvider().a())
                .a(RxSchedulers.ioMain())
                .c(d -> view.addDisposable(d))
                .b(i -> view.hideLoading())
                .a(t -> view.hideLoading())
                .b(() -> view.hideLoading())
                .a(pos -> {
                    // Refresh first so the merged row exists before scrolling to it, then persist.
                    view.refreshList();
                    view.scrollToPosition(pos);
                    getConfig().saveCaptureData(view.getContext());
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showError(t.getMessage());
                    }
                });
    }

    @Override
    public boolean hasGroups() {
        return !CollectionUtil.isEmpty(groups);
    }

    @Override
    public boolean isAllUploaded() {
        // When the module is disabled this always returns true; when enabled, any NIL or FAIL
        // group makes it false. An empty list returns true.
        boolean b = true;
        if(isEnabled()) {
            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.NIL || group.getStatus() == WmsGroup.Status.FAIL) {
                    b = false;
                    break;
                }
            }
        }
        return b;
    }

    @Override
    public boolean isBusinessEntityChanged(BusinessEntity otherBusinessEntity) {
        WmsDataCaptureConfig config = getConfig();
        return config.getEntityId() != otherBusinessEntity.getId();
    }

    @Override
    public BusinessEntitySelector getBusinessEntitySelector() {
        // Lists every business entity, with the selector enabled only while the module is enabled.
        BusinessEntitySelector ex = new BusinessEntitySelector(
                view.getString(R.string.m18erptrdg_label_business_entity),
                BusinessEntityProvider.getAll(),
                null);
        ex.setEnabled(getConfig().isEnabled());
        return ex;
    }

    @Override
    public StockSelector getStockSelector() {
        // The stock selector is tied to the currently configured business entity.
        StockSelector ex = new StockSelector();
        ex.setEnabled(getConfig().isEnabled());
        ex.setBusinessEntity(getConfig().getBusinessEntity());
        return ex;
    }

    @Override
    public LookupFilter getUserFilter() {
        return new LookupFilter(view.getString(R.string.m18erptrdg_label_user),
                "wmsGroup.userId",
                "user",
                0L);
    }

    @Override
    public void onGroupsReceived(WmsGroupsEvent event) {
        // This local list shadows the groups field; received groups are merged into the field only
        // when the event carries some, followed by a refresh and a save.
        List<WmsGroup> groups = event.getGroups();
        if (!CollectionUtil.isEmpty(groups)) {
            WmsDataHelper.mergeGroups(this.groups, groups);
            view.refreshList();
            getConfig().saveCaptureData(view.getContext());
        }
    }

    @Override
    public void onQueryDataDownloaded(QueryDataDownloadedEvent event) {
        // Hides the loading indicator shown by queryDownloadData and records the completion time
        // as a formatted string.
        view.hideLoading();
        WmsPreferences.saveDownloadTime(view.getContext(), DateUtil.getCurrentTime("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public String getBusinessEntityDesc() {
        // Assumes the config always has a business entity; a null entity would throw here.
        return getConfig().getBusinessEntity().getDesc();
    }

    @Override
    public String getStockDesc() {
        LookupResult result = getConfig().getWmsLookupResult();
        // Returns an empty string when no stock lookup is configured.
        return result != null ? StringUtil.joinDescCode(result.getStDesc(), result.getStCode()) : "";
    }

    @SuppressLint("checkResult")
    @Override
    public void checkModuleAccess() {
        // When the module is disabled, no network call is made and the module is marked available.
        // When it is enabled, the server's answer is stored in the config and the view still
        // receives true. Only an error reports false, with the message.
        if(!isEnabled()) {
            getConfig().setModuleAvailable(true);
            view.onModuleChecked(true, "");
        } else {
            WmsApi.checkModule("wms")
                    .a(view.getLifecycleProvider().a())
                    .a(RxSchedulers.ioMain())
                    .a(aBoolean -> {
                        getConfig().setModuleAvailable(aBoolean);
                        view.onModuleChecked(true, "");
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable t) {
                            view.onModuleChecked(false, t.getMessage());
                        }
                    });
        }
    }

    @Override
    public void switchEnabled(boolean enable, boolean download) {
        WmsDataCaptureConfig config = getConfig();
        // The flag is set in both the config and the preferences. Disabling saves capture data
        // and, if a download was requested, clears the stored download time and starts the
        // format-then-lookup download. Enabling clears capture data instead.
        config.setEnabled(enable);
        WmsPreferences.saveEnabled(view.getContext(), enable);
        if(!enable) {
            config.saveCaptureData(view.getContext());
            if(download) {
                WmsPreferences.clearDownloadTime(view.getContext());
                loadBarcodeFormats();
            }
        } else {
            config.clearCaptureData(view.getContext());
        }
    }

    @SuppressLint("checkResult")
    public final void loadBarcodeFormats() {
        // Starts the download chain: formats are fetched, stored by prepareFormats, then
        // onBarcodeFormatsLoaded decides which lookups to download.
        WmsApi.getBarcodeFormats()
                .b(formats -> prepareFormats(formats))
                .a(view.getLifecycleProvider().a())
                .a(RxSchedulers.ioMain())
                .c(d -> view.showLoading(view.getString(R.string.m18erptrdg_message_download_barcode_format)))
                .b(o -> view.hideLoading())
                .a(t -> view.hideLoading())
                .b(() -> view.hideLoading())
                .a(this::onBarcodeFormatsLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showError(t.getMessage());
                    }
                });
    }

    /**
     * A null list leaves the local store untouched; otherwise stored formats are cleared before
     * saving, so formats missing from the new list do not linger.
     */
    public static List prepareFormats(List formats) throws Exception {
        if(formats != null) {
            WmsLocalStore.clearBarcodeFormats();
            WmsLocalStore.saveBarcodeFormats(formats);
        }
        return formats;
    }

    public final void onBarcodeFormatsLoaded(List<BarcodeFormat> formats) {
        Log.d(WmsDataCapturePresenter.class.getSimpleName(), "subscribe ");
        // These three lookup types are always downloaded. Each input field whose pattern has item
        // type 7 adds its lookup type once. For example, two formats that share one such extra
        // type produce a list of four.
        List<String> approvedLookups = new ArrayList<>();
        approvedLookups.add("businessEntity");
        approvedLookups.add("pro");
        approvedLookups.add("approvedLoc");
        if(formats != null) {
            for (BarcodeFormat format : formats) {
                if(format.getIncludedFields() != null) {
                    for (FormatField field : format.getIncludedFields()) {
                        AppSettingFooter footer = field.getPattern();
                        if (field.isInputField() && footer != null && footer.getItemType() == 7) {
                            if (!approvedLookups.contains(footer.getLookupType())) {
                                approvedLookups.add(footer.getLookupType());
                            }
                        }
                    }
                }
            }
        }
        queryDownloadData(approvedLookups);
    }

    @SuppressLint("checkResult")
    public final void queryDownloadData(List<String> approvedLookups) {
        // This loading indicator stays up until onQueryDataDownloaded hides it. Stored lookup
        // results are cleared before WmsQueryHelper executes with the approved list.
        view.showLoading(view.getString(R.string.m18erptrdg_message_download_query_data));
        uy2.a(true)
                .b(aBoolean -> {
                    WmsLocalStore.clearLookupResults();
                    return true;
                })
                .b(m33.b())
                .a(dz2.a())
                .d(aBoolean -> new WmsQueryHelper(view, approvedLookups).execute());
    }

    public final uy2<WmsBarCode> resolveBarCode (WmsBarCode barCode){
        // The config cache is tried first by format id. On a miss, formats with that id are
        // fetched remotely when enabled or read locally when not. All of them are appended to the
        // config's formats and the one with the matching id is attached. If none matches, the
        // format stays null and onBarcodeScanned rejects the scan.
        barCode.setFormat(getConfig().findBarcodeFormat(barCode.getFormatId()));
        if(barCode.getFormat() == null) {
            if(getConfig().isEnabled()) {
                return WmsApi.getBarcodeFormatsById(barCode.getFormatId())
                        .b(bcfs -> {
                            List<BarcodeFormat> fs = getConfig().getBarcodeFormats();
                            fs.addAll(bcfs);
                            for (BarcodeFormat format : bcfs) {
                                if(barCode.getFormatId() == format.getId()){
                                    barCode.setFormat(format);
                                    break;
                                }
                            }
                            return barCode;
                        });
            } else {
                List<BarcodeFormat> bcfs = WmsLocalStore.findBarcodeFormats(barCode.getFormatId());
                List<BarcodeFormat> fs = getConfig().getBarcodeFormats();
                fs.addAll(bcfs);
                for (BarcodeFormat format : bcfs) {
                    if(barCode.getFormatId() == format.getId()){
                        barCode.setFormat(format);
                        break;
                    }
                }
                return uy2.a(barCode);
            }
        } else {
            return uy2.a(barCode);
        }
    }

    public final uy2<WmsGroup> resolveGroup(WmsGroup group){
        long beId = group.getBeId();
        // Each non-empty product code is looked up in the config cache by entity and code; hits
        // set proId at once, and misses are gathered for one batch query. Data with empty codes is
        // left alone.
        List<WmsData> needFresh = new ArrayList<>();
        for (WmsData data : group.getWmsData()) {
            String proCode = data.getProCode();
            if(!TextUtils.isEmpty(proCode)) {
                LookupResult lookupResult = getConfig().findLookupResult(beId, proCode);
                if(lookupResult != null) {
                    data.setProId(lookupResult.getKeyId());
                } else {
                    needFresh.add(data);
                }
            }
        }
        if(!CollectionUtil.isEmpty(needFresh)) {
            if(isEnabled()) {
                StringBuilder builder = new StringBuilder();
                // Builds the search filter. For example, beId 5 with missing codes A and B gives
                // beId=in=0,5=and=code=in="A","B".
                builder.append("beId=in=0,")
                        .append(beId)
                        .append("=and=")
                        .append("code=in=");
                // The i flag places a comma before every code except the first.
                int i = 0;
                for (WmsData data : needFresh) {
                    if (i != 0) {
                        builder.append(",");
                    } else {
                        i = 1;
                    }
                    builder.append("\"").append(data.getProCode()).append("\"");
                }
                return WmsApi.searchLookup("pro", builder.toString())
                        .b(results -> {
                            // Results are cached in the config before the lookup is retried; codes
                            // still unresolved are blanked to an empty string, so a later
                            // resolveGroup skips them.
                            getConfig().addLookupResults(results);
                            for (WmsData data : needFresh) {
                                LookupResult lookupResult = getConfig().findLookupResult(beId, data.getProCode());
                                if (lookupResult != null) {
                                    data.setProId(lookupResult.getKeyId());
                                } else {
                                    data.setProCode("");
                                }
                            }
                            return true;
                        })
                        .b(refreshed -> group);
            } else {
                // The same resolution runs against the local store, and the group continues
                // through the final return below.
                List<String> promCodes = new ArrayList<>();
                for (WmsData data : needFresh) {
                    promCodes.add(data.getProCode());
                }
                List<WmsLookupResult> results = WmsLocalStore.findLookupResults("pro", beId, promCodes);
                getConfig().addLookupResults(results);
                for (WmsData data : needFresh) {
                    LookupResult lookupResult = getConfig().findLookupResult(beId, data.getProCode());
                    if (lookupResult != null) {
                        data.setProId(lookupResult.getKeyId());
                    } else {
                        data.setProCode("");
                    }
                }
            }
        }
        return uy2.a(group);
    }

    public final WmsDataCaptureConfig getConfig(){
        // The config is fetched from the view on every call; the presenter keeps no copy of it.
        return view.getModuleConfig(WmsDataCaptureConfig.class);
    }

}
