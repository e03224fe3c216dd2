/*
 * Drives a warehouse barcode-capture screen: it turns scanned strings into groups of captured data
 * rows, keeps those groups in a list shared with the screen's configuration object, and uploads
 * selected or failed groups to the server. Scans flow through one reactive chain: parse the code,
 * fetch its barcode format, check it against the current business entity and already-scanned
 * unique codes, build a group, resolve product ids, then merge it into the list. Uploads send
 * groups, parse per-group results, swap the sent groups for the returned ones, and report success
 * to the view. All settings and caches live in the configuration object reached through `state()`,
 * and most changes end with `saveCaptureData`. `restoreState` must run first, because it is the
 * only place the group list is assigned.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.lifecycle.ViewModel;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.BeSearchBean;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.State;
import com.zaldator.m18erptrdg.bean.wms.BarcodeFormat;
import com.zaldator.m18erptrdg.bean.wms.UniqueCodeInfo;
import com.zaldator.m18erptrdg.bean.wms.WmsBarCode;
import com.zaldator.m18erptrdg.bean.wms.WmsData;
import com.zaldator.m18erptrdg.bean.wms.WmsGroup;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsProLookupResult;
import com.zaldator.m18erptrdg.bean.wms.WmsSetting;
import com.zaldator.m18erptrdg.bean.wms.WmsUploadResult;
import com.zaldator.m18erptrdg.config.WmsDataCaptureConfig;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import org.greenrobot.eventbus.EventBus;

/**
 * Holds no screen data of its own besides the group list. Every setting, cache and selection flag
 * is read through `state()`, so a new view config means new state.
 */
public class WmsViewModel extends ViewModel implements WmsLookupView {
    /**
     * Supplies the context, strings, loading indicators, lifecycle binding and the configuration
     * object behind `state()`.
     */
    public final WmsView view;
    /**
     * Null until `restoreState` assigns it from the configuration's group list. Most methods here
     * call `clear`, iterate or add on it without a null check.
     */
    public List<WmsGroup> groups;

    public WmsViewModel(WmsView view) {
        this.view = view;
    }

    /**
     * Applies a newly chosen location, dropping every captured group because groups were built
     * against the previous location.
     */
    @Override
    public void showLookupResult(WmsLookupResult lookupResult) {
        state().setLookupResult(lookupResult);
        groups.clear();
        // Persists the now empty group list before the screen redraws.
        state().saveCaptureData(view.getContext());
        view.refreshViews();
    }

    /**
     * Removes every group marked for deletion and empties its data rows. For each row, unique
     * codes whose `getIsQrCode()` is 0 are taken out of the module's registry in state, so those
     * codes can be scanned again. Codes with any other flag value are left registered.
     */
    @Override
    public void deleteSelected() {
        Iterator<WmsGroup> it = groups.iterator();
        while (it.hasNext()) {
            WmsGroup group = it.next();
            if (!group.isDeleteSelected()) {
                continue;
            }

            // Removing through the iterator, not the list, avoids a concurrent modification
            // failure while looping.
            it.remove();
            Iterator<WmsData> it2 = group.getWmsData().iterator();
            while (it2.hasNext()) {
                WmsData data = it2.next();
                for (UniqueCodeInfo uci : data.getUniqueCodeInfoList()) {
                    if (uci.getIsQrCode() != 0) {
                        continue;
                    }

                    state().removeUniqueCode(group.getTarModule(), uci.getUniqueCode());
                }

                it2.remove();
            }
        }
        state().saveCaptureData(view.getContext());
    }

    /**
     * False for both a null and an empty list.
     */
    @Override
    public boolean hasData() {
        return !CollectionUtils.isEmpty(groups);
    }

    /**
     * Despite its name, this fetches business-entity info and only stores the quantity decimal
     * count for the current entity; it does not touch `groups`. Errors are swallowed.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadWmsGroups() {
        WmsViewModel model = this;
        WmsApi.getBeInfo(String.valueOf(state().getEntityId()))
                .compose(Schedulers2.applySchedulers())
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribe(response -> {
                    model.applyBeQtyDeci(response);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Editing counts as unlocked only when online and at least one group is still NIL or FAIL.
     * Example: online with statuses [uploaded, FAIL] gives false; offline always gives true,
     * whatever the groups.
     */
    @Override
    public boolean isLocked() {
        if (isOnline()) {
            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.NIL || group.getStatus() == WmsGroup.Status.FAIL) {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * Runs each scanned string through the full capture pipeline in order. Any exception along the
     * way, such as a format mismatch or a repeated QR code, ends the stream and is shown as a
     * snackbar message. Later strings in the same batch are then not processed.
     */
    @Override
    @SuppressLint("checkResult")
    public void showMessages(List<String> list) {
        // An empty batch returns at once, so no loading dialog appears.
        if (list.isEmpty()) {
            return;
        }

        WmsViewModel model = this;
        Observable.fromIterable(list)
                // fixed QRCode special string
                .flatMap(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String s) {
                        // Strips every right double quotation mark from the raw text before
                        // parsing.
                        return Observable.just(s.replace("”", ""));
                    }
                })
                .compose(Schedulers2.applySchedulers())
                .map(WmsBarcodeHelper::parseBarCode)
                .map(code -> model.checkBarcodeNotEmpty(code))
                .flatMap(code -> model.loadFormatForCode(code))
                .map(code -> model.checkBarcodeScan(code))
                .map(code -> model.buildGroup(code))
                .flatMap(group -> model.lookupGroupProducts(group))
                .map(group -> model.saveGroup(group))
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnSubscribe(disposable -> model.onScanSubscribe(disposable))
                .doOnNext(ignore -> model.onScanNext(ignore))
                .doOnError(e -> model.onScanError(e))
                .doFinally(view::hideLoading)
                .subscribe(ignore -> model.onScanComplete(ignore)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    /**
     * Switches to another business entity. The target module text, current format, location and
     * all groups are reset because they belong to the old entity. The cached WMS settings are then
     * scanned for this entity's id to set the unique-code skip flag, the lot-number flag and the
     * three version flags.
     */
    @Override
    public void showEntity(BusinessEntity entity) {
        state().setBusinessEntity(entity);
        state().setTarModuleMess("");
        state().setCurrentFormat(null);
        state().setLookupResult(null);
        groups.clear();
        state().saveCaptureData(view.getContext());
        List<WmsSetting> settings = state().getWmsSettings();
        if (settings != null && !settings.isEmpty()) {
            for (int i = 0; i < settings.size(); i++) {
                WmsSetting setting = settings.get(i);
                if (state().getEntityId() == setting.getBeId()) {
                    state().setSkipUniqueCode(Boolean.parseBoolean(setting.getSkipUniqueCode()));
                    state().setUseLotno(Boolean.parseBoolean(setting.getUseLotno()));
                    if (setting.getWmsVersion() != null) {
                        // Versions are compared as strings, so "205070" compared to "205068" is at
                        // least that value. This only matches numeric order while both strings
                        // have the same length.
                        state().setVersionAtLeast205065(setting.getWmsVersion().compareTo("205065") >= 0);
                        state().setVersionAtLeast205068(setting.getWmsVersion().compareTo("205068") >= 0);
                        state().setVersionAtLeast205076(setting.getWmsVersion().compareTo("205076") >= 0);
                    } else {
                        // With no version, only the 205065 flag is set here; the other two flags
                        // keep whatever they held before.
                        state().setVersionAtLeast205065(false);
                    }
                }
            }
        }
        // Fetches the entity's quantity decimals after the settings are applied, then redraws.
        loadWmsGroups();
        view.refreshViews();
    }

    @Override
    public List<WmsGroup> getWmsGroups() {
        return groups;
    }

    /**
     * Resends the groups in the supplied list whose status is FAIL, stamped with the given date.
     * It uses the non-draft upload and result parsing and reports through `notifyUploadResult`.
     * Groups in other states are ignored, and a null or all-success list sends nothing.
     */
    @Override
    @SuppressLint("CheckResult")
    public void applySmartGroupLookup(String currentDate, LookupResult lookup, List<WmsGroup> groups) {
        List<WmsGroup> pendingGroups = new ArrayList<>();
        if (groups != null) {
            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.FAIL) {
                    group.setTDate(currentDate);
                    pendingGroups.add(group);
                }
            }
        }

        if (CollectionUtils.isEmpty(pendingGroups)) {
            return;
        }

        WmsViewModel model = this;
        // The true argument to `buildUploadPayload` marks this as a resend of failed groups; the
        // false passed to `uploadData` selects the non-draft upload, unlike `applyGroupLookup`.
        WmsApi.uploadData(WmsBarcodeHelper.buildUploadPayload(pendingGroups, lookup, true, state().getSubmitMode(), state().getSubmitOptions()), false)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(response -> model.parseUploadResults(lookup, pendingGroups, response))
                .map(results -> model.replaceGroups(pendingGroups, results))
                .doOnSubscribe(disposable -> model.showUploading(disposable))
                .doOnNext(results -> model.onUploadDone(results))
                .doOnError(e -> model.onUploadError(e))
                .doFinally(view::hideLoading)
                .subscribe(results -> model.notifyUploadResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    @Override
    public String getBusinessEntityCode() {
        // Throws if no business entity has been set in state.
        return state().getBusinessEntity().getDesc();
    }

    /**
     * The only assignment of `groups`. The view model then works on the configuration's own list
     * object, so additions here reach the saved capture data.
     */
    @Override
    public void restoreState(Bundle bundle) {
        groups = state().getGroups();
    }

    /**
     * Builds a location picker limited to approved locations of the current business entity, with
     * no preset key.
     */
    @Override
    public WmsLookupSource getLocationLookup() {
        WmsLookupSource model = new WmsLookupSource(
                ResourceHelper.getString(R.string.m18erptrdg_label_location),
                "wmsGroup.locId",
                "approvedLoc",
                0l);
        model.setBeId(state().getEntityId());

        return model;
    }

    /**
     * True when the chosen location's stock id differs from the one stored in state.
     */
    @Override
    public boolean isLocationChanged(WmsLookupResult model) {
        return state().getStockId() != model.getStId();
    }

    /**
     * Offline mode skips the server check and treats the module as available. Online, it asks the
     * server whether the "wms" module is enabled, and any failure reaches the view as an
     * unsuccessful load with the error message.
     */
    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        if (!isOnline()) {
            state().setAvailable(true);
            view.onLoadFinished(true, "");
            return;
        }

        WmsViewModel model = this;
        WmsApi.checkModule("wms")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(response -> {
                    model.onScanSuccess(response);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Stores whatever availability the server returned, and still reports the load itself as
     * finished successfully.
     */
    private void onScanSuccess(Boolean available) throws Exception {
        state().setAvailable(available);
        view.onLoadFinished(true, "");
    }

    /**
     * Fetches the formats for one id and reduces them to the matching format. `parseBarcodeFormat`
     * also records the fetched formats in state as a side effect.
     */
    public final Observable<BarcodeFormat> loadBarcodeFormat(long formatId) {
        WmsViewModel model = this;
        return WmsApi.getBarcodeFormatsById(formatId)
                .compose(Schedulers2.applySchedulers())
                .map(formatArr -> model.parseBarcodeFormat(formatId, formatArr));
    }

    /**
     * Turns the server array into formats and resolves their field layouts. Every fetched format
     * is appended to state's format list, and the first one becomes the current format, target
     * module, scan count and module message. Only then does it return the format whose id equals
     * `targetId`. The state updates stay in place even when no id matches and the method throws.
     * Example: fetching id 7 that returns formats [7, 9] appends both and returns 7.
     */
    private BarcodeFormat parseBarcodeFormat(long targetId, JSONArray formatArr) throws Exception {
        List<BarcodeFormat> formats = JSON.parseArray(formatArr.toJSONString(), BarcodeFormat.class);
        if (formats == null) {
            formats = new ArrayList<>();
        }
        // A null or empty array is turned into an invalid-format error instead of failing later on
        // `get(0)`.
        if (formats.isEmpty()) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_invalid_barcode_format));
        }
        WmsBarcodeHelper.resolveAllFormatFields(formats);

        List<BarcodeFormat> configs = this.state().getBarcodeFormats();
        configs.addAll(formats);
        this.state().setTarModuleMess(StringUtils.toText(formats.get(0).getTarModuleMess()));
        this.state().setScanNum(formats.get(0).getScanNum());
        this.state().setTarModule(formats.get(0).getTarModule());
        WmsBarcodeHelper.setCurrentFormat(formats.get(0));
        this.state().setCurrentFormat(formats.get(0));

        for (BarcodeFormat bf : formats) {
            if (bf.getId() == targetId) {
                return bf;
            }
        }

        throw new RxApiException(400,
                view.getString(R.string.m18erptrdg_message_invalid_barcode_format));
    }

    /**
     * Loads the format chosen in a lookup and, once it belongs to the current business entity,
     * makes it the active format. The chosen result's `getStId()` is what is passed as the format
     * id. A loading indicator covers the request, and errors show as a snackbar.
     */
    @SuppressLint("checkResult")
    public final void onFormatChanged(WmsLookupResult lookupResult) {
        WmsViewModel model = this;
        loadBarcodeFormat(lookupResult.getStId())
                .map(format -> model.checkFormatBe(format))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> model.showFormatLoading(disposable))
                .doOnNext(format -> model.onFormatDone(format))
                .doOnError(e -> model.onFormatError(e))
                .doFinally(view::hideLoading)
                .subscribe(format -> model.applyFormat(format)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    /**
     * Rejects a format set up for another business entity, so its groups cannot be mixed into the
     * current entity's capture.
     */
    private BarcodeFormat checkFormatBe(BarcodeFormat format) throws Exception {
        if (format.getBeId() != state().getEntityId()) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_barcode_unmatch_with_be));
        }

        return format;
    }

    /**
     * Only a null barcode value is rejected here; an empty string passes.
     */
    private WmsBarCode checkBarcodeNotEmpty(WmsBarCode barcode) throws Exception {
        if (barcode.getBarcode() == null) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_invalid_barcode));
        }

        return barcode;
    }

    /**
     * Mutates the given barcode and returns the same instance, so it can be used directly inside
     * `map`.
     */
    public static WmsBarCode attachFormat(WmsBarCode barcode, BarcodeFormat format) throws Exception {
        barcode.setFormat(format);

        return barcode;
    }

    /**
     * Looks up the format id the parser read from the barcode and attaches the result, so later
     * steps can read module and entity from `getFormat()`.
     */
    public final Observable<WmsBarCode> loadFormatForCode(WmsBarCode barcode) {
        return loadBarcodeFormat(barcode.getFormatId()).map(format -> attachFormat(barcode, format));
    }

    /**
     * Validates a parsed barcode before a group is built. It needs a format that belongs to the
     * current entity. When unique-code checking is on and the target module already has registered
     * codes, a QR code is rejected if its unique code is already in the comma-separated list.
     * Example: registered "A1,B2" and a QR code with unique code "B2" throws, while "C3" passes.
     * Non-QR codes never match here.
     */
    private WmsBarCode checkBarcodeScan(WmsBarCode barcode) throws Exception {
        BarcodeFormat format = barcode.getFormat();
        if (format == null) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_invalid_barcode_format));
        }

        if (format.getBeId() != state().getEntityId()) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_barcode_unmatch_with_be));
        }

        String targetModule = barcode.getFormat().getTarModule();
        if (!state().isSkipUniqueCode()) {
            String codes = state().getUniqueCodes().getString(targetModule);
            if (codes != null) {
                boolean match = false;
                Object[] uniqueCodes = null;
                if (barcode.isQrCode()) {
                    uniqueCodes = codes.split(",");
                    for (int i = 0; i < uniqueCodes.length; i++) {
                        String code = (String) uniqueCodes[i];
                        if (code.equals(barcode.getUniqueCode())) {
                            match = true;
                            break;
                        }
                    }
                }

                // a QR code that was already scanned for this module is rejected
                if (match) {
                    throw new RxApiException(400,
                            view.getString(R.string.m18erptrdg_message_invalid_barcode_scan));
                }
            }
        }

        // Every accepted barcode's unique code is registered under its module, QR or not, and also
        // when skipping is enabled. That makes the next scan of the same QR code fail the check
        // above.
        state().addUniqueCode(targetModule, barcode.getUniqueCode());

        return barcode;
    }

    /**
     * Creates a new group from the format and the current location, then adds one data row built
     * from the barcode and tagged with the current row setting. A missing format yields null,
     * although `checkBarcodeScan` has already thrown for that case earlier in the scan chain.
     */
    private WmsGroup buildGroup(WmsBarCode wmsCode) throws Exception {
        BarcodeFormat format = wmsCode.getFormat();
        if (format == null) {
            return null;
        }

        WmsGroup group = WmsBarcodeHelper.createGroupFromFormat(wmsCode.getFormat(), state().getWmsLookupResult());
        WmsData data = WmsBarcodeHelper.createDataFromBarCode(format, wmsCode);
        data.setCustomRow(state().getCurrentRow());
        WmsBarcodeHelper.mergeDataIntoGroup(group, data);

        return group;
    }

    /**
     * Merges the group into the shared list through the helper. The returned number is passed on
     * to the scan callbacks, and they do not read it.
     */
    private Integer saveGroup(WmsGroup group) throws Exception {
        return WmsBarcodeHelper.addOrMergeGroup(groups, group);
    }

    private void onScanSubscribe(final Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onScanNext(Integer integer) throws Exception {
        view.hideLoading();
    }

    private void onScanError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Runs once per successfully processed barcode. It redraws the list and saves the capture
     * data, so each scan is persisted on its own.
     */
    private void onScanComplete(Integer response) throws Exception {
        view.refreshViews();
        this.state().saveCaptureData(view.getContext());
    }

    /**
     * Compares ids only; a different entity object with the same id counts as unchanged.
     */
    @Override
    public boolean isBusinessEntityChanged(BusinessEntity entity) {
        return state().getEntityId() != entity.getId();
    }

    /**
     * Ends the loading state and stores the current time, formatted as "yyyy-MM-dd HH:mm:ss", as
     * the last query timestamp.
     */
    @Override
    public void onQueryFinished(WmsErrorEvent event) {
        view.hideLoading();
        TimestampHelper.record(view.getContext(), DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
    }

    /**
     * Only empties the group list; it neither redraws nor saves.
     */
    @Override
    public void refreshView() {
        groups.clear();
    }

    /**
     * Checks the upload flag for UPLOAD and the delete flag for every other state. An empty list
     * counts as all selected.
     */
    @Override
    public boolean isAllSelected(State state) {
        for (WmsGroup group : groups) {
            boolean selected = state == State.UPLOAD ? group.isUploadSelected() : group.isDeleteSelected();
            if (!selected) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onScannerResult(WmsPresenterEvent event) {
        showMessages(event.getCodes());
    }

    private void showFormatLoading(Disposable disposable) throws Exception {
        view.showLoading();

    }

    private void onFormatDone(BarcodeFormat format) throws Exception {
        view.hideLoading();

    }

    private void onFormatError(Throwable throwable) throws Exception {
        view.hideLoading();

    }

    /**
     * Fetches WMS settings without binding to the view lifecycle, then caches them and applies the
     * current entity's flags. Errors are swallowed.
     */
    @Override
    @SuppressLint("CheckResult")
    public void loadDefaultValues() {
        WmsViewModel model = this;
        WmsApi.getWmsSettings()
                .compose(Schedulers2.applySchedulers())
                .subscribe(response -> {
                    model.applyWmsSettings(response);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    /**
     * Resolves a typed keyword into a lookup by kind: "target" searches barcode formats,
     * "location" searches locations of the current entity, and any other value searches business
     * entities. Each search keeps only its first hit and posts it on the event bus. Only the
     * business-entity search is composed with the scheduler helper here.
     */
    @Override
    @SuppressLint("CheckResult")
    public void updateField(String keyword, String loadType) {
        if (loadType.equals("target")) {
            WmsLookupSource lookupPresenter = new WmsLookupSource(view.getString(R.string.m18erptrdg_title_barcode_format),
                    "wmsConfig.formatId",
                    "wmsbcfmt",
                    0l);
            lookupPresenter.setBeId(state().getEntityId());
            lookupPresenter.setHasNext(state().isEnabled());
            // Request id 1001 travels with the posted event, so whoever receives it can tell this
            // format lookup apart from others.
            lookupPresenter.setRequestId(1001);

            lookupPresenter.search(keyword, 0)
                    .subscribe(lookupResultList -> {
                        applyFormatLookup(lookupPresenter, lookupResultList);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        } else if (loadType.equals("location")) {
            LocationLookup lookupPresenter = new LocationLookup();
            lookupPresenter.setHasNext(state().isEnabled());
            lookupPresenter.setEntity(state().getBusinessEntity());

            lookupPresenter.search(keyword, 0)
                    .subscribe(lookupResultList -> {
                                onLocationLookupResult(lookupResultList);
                            }
                            , new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });
        } else {
            // The business-entity search favours the ids returned by `QtyMath.getFavouriteIds()`.
            BeSearchPresenter lookupPresenter = new BeSearchPresenter(view.getString(R.string.m18erptrdg_label_business_entity), QtyMath.getFavouriteIds(), null);
            lookupPresenter.search(keyword, 0)
                    .compose(Schedulers2.applySchedulers())
                    .subscribe(beSearchBeans -> {
                        onBusinessEntityLookupResult(beSearchBeans);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public BeSearchPresenter getBusinessEntityLookup() {
        return new BeSearchPresenter(view.getString(R.string.m18erptrdg_label_business_entity), QtyMath.getFavouriteIds(), null);
    }

    /**
     * With no hits the user gets a short toast and nothing is posted. Otherwise the first hit is
     * posted under the "wmsConfig.formatId" keyword, which `onLookupSearch` turns into a format
     * change.
     */
    private void applyFormatLookup(WmsLookupSource lookupPresenter, List lookupResultList) throws Exception {
        if ((lookupResultList == null) || lookupResultList.isEmpty()) {
            Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
            return;
        }

        WmsLookupResult local;
        local = (WmsLookupResult) lookupResultList.get(0);
        EventBus.getDefault().post(new LookupEvent2(lookupPresenter.getRequestId(), "wmsConfig.formatId", local));
    }

    private void onLocationLookupResult(List lookupResultList) throws Exception {
        if ((lookupResultList == null) || lookupResultList.isEmpty()) {
            Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
            return;
        }

        WmsLookupResult local;
        local = (WmsLookupResult) lookupResultList.get(0);
        // Uses request id 1 and the "wmsGroup.locId" keyword, so `onLookupSearch` does not react
        // to it.
        EventBus.getDefault().post(new LookupEvent2(1l, "wmsGroup.locId", local));
    }

    /**
     * Copies id, code and description of the first hit into a fresh entity and posts it. With no
     * hits nothing is posted and no message is shown, unlike the two lookups above.
     */
    public static void onBusinessEntityLookupResult(List beSearchBeans) throws Exception {
        BusinessEntity entity;
        entity = new BusinessEntity();
        if ((beSearchBeans != null) && !beSearchBeans.isEmpty()) {
            entity.setId(((BeSearchBean) beSearchBeans.get(0)).getId());
            entity.setCode(((BeSearchBean) beSearchBeans.get(0)).getCode());
            entity.setDesc(((BeSearchBean) beSearchBeans.get(0)).getDesc());
            EventBus.getDefault().post(new EntityRecord(0L, entity));
        }
    }

    /**
     * Same barcode format picker as the "target" branch of `updateField`, but without a request
     * id.
     */
    @Override
    public WmsLookupSource getTargetLookup() {
        WmsLookupSource lookupPresenter = new WmsLookupSource(view.getString(R.string.m18erptrdg_title_barcode_format),
                "wmsConfig.formatId",
                "wmsbcfmt",
                0l);
        lookupPresenter.setBeId(state().getEntityId());
        lookupPresenter.setHasNext(state().isEnabled());

        return lookupPresenter;
    }

    @Override
    public String getLocation() {
        // Shows the stored location's description together with its code, or an empty string when
        // no location is chosen.
        LookupResult location = state().getWmsLookupResult();
        if (location != null) {
            return FormatUtils.appendParenthesized(location.getStDesc(), location.getStCode());
        }

        return "";
    }

    /**
     * Adds an empty group built from the current format and location to the list, then opens the
     * group screen for it.
     */
    @Override
    public void addOrder() {
        WmsGroup group = WmsBarcodeHelper.createGroupFromFormat(state().getCurrentFormat(), state().getWmsLookupResult());
        WmsBarcodeHelper.prependGroup(groups, group);
        // The key is computed after `WmsBarcodeHelper.prependGroup`, from the list size at that point plus
        // one. For example, a list of 3 gives key 4.
        group.setBasicKey(groups.size() + 1);
        // The capture screen's list shows the new group once the group screen over it closes.
        view.refreshViews();
        view.openGroup(false, 0);
    }

    @Override
    public CodeLookupRequest getDialog() {
        return new CodeLookupRequest(view.getString(R.string.m18erptrdg_label_user),
                "wmsGroup.userId",
                "user",
                0);
    }

    /**
     * Fills in product ids for the group's data rows. Rows with a blank product code are skipped.
     * Codes already cached for this entity get their id at once. The rest are searched on the
     * server one by one, and only when online. The group is returned immediately, so those server
     * lookups finish, and update the rows, after the group has already moved on to `saveGroup`.
     */
    @SuppressLint("CheckResult")
    public final Observable<WmsGroup> lookupGroupProducts(WmsGroup group) {
        List<WmsData> missingProducts = new ArrayList<>();
        long beId = group.getBeId();
        for (WmsData wd : group.getWmsData()) {
            String code = wd.getProCode();
            if (!TextUtils.isEmpty(code)) {
                LookupResult lookupResult = this.state().findLookupResult(beId, code);
                if (lookupResult != null) {
                    wd.setProId(lookupResult.getKeyId());
                } else {
                    missingProducts.add(wd);
                }
            }
        }

        // products not cached locally are looked up on the server when online
        if (!CollectionUtils.isEmpty(missingProducts) && this.isOnline()) {
            WmsViewModel model = this;
            for (WmsData wd2 : missingProducts) {
                // The filter matches products owned by entity 0 or by the group's entity and
                // having exactly this code. The code is URL-encoded because it is put into a
                // request filter. Example: beId 5 and code "A B" gives
                // "beId=in=0,5=and=code=equal=A%20B".
                String filterX = "beId=in=0," + beId + "=and=code=equal=" + Uri.encode(wd2.getProCode());
                M18ApiClient.searchLookupRecords("pro", filterX)
                        .compose(Schedulers2.applySchedulers())
                        .map(response -> model.applyProductLookup(missingProducts, beId, response))
                        .subscribe(result -> ignoreResult(result)
                                , new ErrorConsumer() {
                                    @Override
                                    public void onError(Throwable throwable) {

                                    }
                                });
            }
        }

        return Observable.just(group);
    }

    /**
     * Empty sink used as the success callback of the product searches.
     */
    public static void ignoreResult(Boolean result) throws Exception {

    }

    /**
     * The enabled flag in the configuration doubles as the online switch for every network step
     * here.
     */
    public boolean isOnline() {
        return this.state().isEnabled();
    }

    /**
     * Makes a format active. It is added to state's format list, becomes the current format, and
     * sets the target module text. The main list and the target field are then redrawn.
     */
    public final void applyFormat(BarcodeFormat format) {
        this.state().addBarcodeFormat(format);
        this.state().setTarModuleMess(StringUtils.toText(format.getTarModuleMess()));
        this.state().setCurrentFormat(format);
        this.view.refreshViews();
        this.view.refreshTarget();
    }

    /**
     * Fetched from the view on every call rather than cached, so it always reflects the activity's
     * current configuration object.
     */
    public final WmsDataCaptureConfig state() {
        return this.view.getActivityConfig(WmsDataCaptureConfig.class);
    }

    /**
     * Adds the server's product hits to the lookup cache, then retries the cache for every missing
     * row, not only the one just searched. Rows still unresolved get their product code cleared,
     * so an unknown product is left blank rather than kept. Because each search calls this with
     * the whole list, a row whose own search has not returned yet can be cleared by another row's
     * response.
     */
    private Boolean applyProductLookup(List<WmsData> missingProducts, long beId, JSONObject proLookupData) throws Exception {
        List<WmsProLookupResult> lookupResults =
                proLookupData.getJSONArray("values").toJavaList(WmsProLookupResult.class);
        state().addLookupResults(lookupResults);

        for (WmsData wd : missingProducts) {
            LookupResult lr = state().findLookupResult(beId, wd.getProCode());
            if (lr != null) {
                wd.setProId(lr.getKeyId());
            } else {
                wd.setProCode("");
            }
        }

        return Boolean.TRUE;
    }

    /**
     * Stores `qtyDeci` from the first record in "data" whose `beId` equals the current entity.
     * Records without a `beId` key are skipped, and with no match the stored value is left as it
     * was.
     */
    private void applyBeQtyDeci(JSONObject entity) throws Exception {
        JSONArray recordArr = entity.getJSONArray("data");
        for (int i = 0; i < recordArr.size(); ++i) {
            JSONObject rec = recordArr.getJSONObject(i);
            if (rec.containsKey("beId")) {
                if (this.state().getEntityId() == rec.getLong("beId")) {
                    this.state().setQtyDeci(rec.getInteger("qtyDeci"));
                    break;
                }
            }
        }
    }

    /**
     * True as soon as any group is marked for upload; false for an empty list.
     */
    @Override
    public boolean canUpload() {
        for (WmsGroup group : groups) {
            if (!group.isUploadSelected()) {
                continue;
            }

            return true;
        }

        return false;
    }

    /**
     * Keeps only groups that are still NIL or FAIL, so everything already uploaded is removed from
     * the list and from the saved data.
     */
    @Override
    public void deleteUploaded() {
        Iterator<WmsGroup> it = groups.iterator();
        while (it.hasNext()) {
            WmsGroup group = it.next();
            if ((group.getStatus() != WmsGroup.Status.NIL) && (group.getStatus() != WmsGroup.Status.FAIL)) {
                it.remove();
            }
        }

        state().saveCaptureData(view.getContext());
    }

    /**
     * Only format lookups are handled; events with any other keyword are ignored.
     */
    @Override
    public void onLookupSearch(LookupEvent2 lookupEvent) {
        if (lookupEvent.getKeyword().equals("wmsConfig.formatId")) {
            onFormatChanged((WmsLookupResult) lookupEvent.getResult());
        }
    }

    /**
     * Caches the parsed settings for later `showEntity` calls and applies the flags of each raw
     * entry whose `beId` equals the current entity. A null or empty array leaves both the cache
     * and the flags untouched.
     */
    private void applyWmsSettings(JSONArray settingArr) throws Exception {
        if ((settingArr == null) || settingArr.isEmpty()) {
            return;
        }

        List<WmsSetting> settings =
                JSON.parseArray(settingArr.toJSONString(), WmsSetting.class);
        state().setWmsSettings(settings);

        for (int i = 0; i < settingArr.size(); i++) {
            JSONObject json = settingArr.getJSONObject(i);
            if (state().getEntityId() == json.getInteger("beId")) {
                state().setSkipUniqueCode(Boolean.parseBoolean(json.getString("skipUniqueCode")));
                state().setUseLotno(Boolean.parseBoolean(json.getString("useLotno")));
                // The version is only read when the key is present; the flags follow the same
                // string comparison as in `showEntity`.
                if (json.containsKey("wmsVersion")) {
                    state().setVersionAtLeast205065(json.getString("wmsVersion").compareTo("205065") >= 0);
                    state().setVersionAtLeast205068(json.getString("wmsVersion").compareTo("205068") >= 0);
                    state().setVersionAtLeast205076(json.getString("wmsVersion").compareTo("205076") >= 0);
                } else {
                    state().setVersionAtLeast205065(false);
                }
            }
        }
    }

    /**
     * Uploads every group in the screen's list that is marked for upload, stamped with the given
     * date. It uses the non-draft upload and parsing, and reports through `notifyDeleteResult`,
     * which also hands back failed non-draft groups. Nothing is sent when no group is selected.
     */
    @SuppressLint("CheckResult")
    @Override
    public void applyLookup(String currentDate, LookupResult lookup) {
        List<WmsGroup> generatedGroups = new ArrayList<>();
        for (WmsGroup group : groups) {
            if (!group.isUploadSelected()) {
                continue;
            }

            group.setTDate(currentDate);
            generatedGroups.add(group);
        }

        if (CollectionUtils.isEmpty(generatedGroups)) {
            return;
        }

        WmsViewModel model = this;
        WmsApi.uploadData(WmsBarcodeHelper.buildUploadPayload(generatedGroups, lookup, false, state().getSubmitMode(), state().getSubmitOptions()), false)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(response -> model.parseUploadResults(lookup, generatedGroups, response))
                .map(results -> model.replaceGroups(generatedGroups, results))
                .doOnSubscribe(disposable -> model.showUploading(disposable))
                .doOnNext(results -> model.onUploadDone(results))
                .doOnError(e -> model.onUploadError(e))
                .doFinally(view::hideLoading)
                .subscribe(results -> model.notifyDeleteResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });

    }

    /**
     * For UPLOAD, only NIL or FAIL groups that have data rows take the new flag. Empty NIL or FAIL
     * groups keep their flag, and every other group is forced to unselected so it cannot be
     * uploaded again. DELETE sets the flag on all groups.
     */
    @Override
    public void setAllSelected(State state, boolean isEnabled) {
        switch (state) {
            case UPLOAD:
                for (WmsGroup group : groups) {
                    if ((group.getStatus() == WmsGroup.Status.NIL) || (group.getStatus() == WmsGroup.Status.FAIL)) {
                        if (group.getWmsData().size() != 0) {
                            group.setUploadSelected(isEnabled);
                        }
                    } else {
                        group.setUploadSelected(false);
                    }
                }
                break;

            case DELETE:
                for (WmsGroup group : groups) {
                    group.setDeleteSelected(isEnabled);
                }
                break;

            default:
                break;
        }
    }

    /**
     * Same selection of FAIL groups as `applySmartGroupLookup`, but it uses the draft upload path:
     * true for `uploadData` and `parseDraftUploadResults` for the response.
     */
    @SuppressLint("checkResult")
    @Override
    public void applyGroupLookup(String currentDate, LookupResult lookup, List<WmsGroup> groups) {
        List<WmsGroup> pendingGroups = new ArrayList<>();
        if (groups != null) {
            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.FAIL) {
                    group.setTDate(currentDate);
                    pendingGroups.add(group);
                }
            }
        }

        if (CollectionUtils.isEmpty(pendingGroups)) {
            return;
        }

        WmsViewModel model = this;
        WmsApi.uploadData(WmsBarcodeHelper.buildUploadPayload(pendingGroups, lookup, true, state().getSubmitMode(), state().getSubmitOptions()), true)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(response -> model.parseDraftUploadResults(lookup, pendingGroups, response))
                .map(results -> model.replaceGroups(pendingGroups, results))
                .doOnSubscribe(disposable -> model.showUploading(disposable))
                .doOnNext(results -> model.onUploadDone(results))
                .doOnError(e -> model.onUploadError(e))
                .doFinally(view::hideLoading)
                .subscribe(results -> model.notifyUploadResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    /**
     * Same selection as `applyLookup`, the upload-selected groups of the screen's list, but sent
     * and parsed as drafts.
     */
    @Override
    @SuppressLint("checkResult")
    public void applyFieldLookup(String currentDate, LookupResult lookup) {
        List<WmsGroup> pendingGroups = new ArrayList<>();
        for (WmsGroup group : groups) {
            if (group.isUploadSelected()) {
                group.setTDate(currentDate);
                pendingGroups.add(group);
            }
        }

        if (CollectionUtils.isEmpty(pendingGroups)) {
            return;
        }


        WmsViewModel model = this;
        // False marks these as new groups rather than a resend of failures; true selects the draft
        // upload.
        WmsApi.uploadData(WmsBarcodeHelper.buildUploadPayload(pendingGroups, lookup, false, state().getSubmitMode(), state().getSubmitOptions()), true)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(response -> model.parseDraftUploadResults(lookup, pendingGroups, response))
                .map(results -> model.replaceGroups(pendingGroups, results))
                .doOnSubscribe(disposable -> model.showUploading(disposable))
                .doOnNext(results -> model.onUploadDone(results))
                .doOnError(e -> model.onUploadError(e))
                .doFinally(view::hideLoading)
                .subscribe(results -> model.notifyDeleteResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    /**
     * Normalizes the error entries in the server reply, parses them into upload results, and lets
     * the helper turn them into the groups that should replace those sent.
     */
    private List parseUploadResults(LookupResult keyIdRow, List<WmsGroup> groups, JSONArray uploadResultArr) throws Exception {

        // The false flag tells `WmsBarcodeHelper.splitUploadResults` the groups were not sent as drafts.
        // `parseDraftUploadResults` passes true instead.
        List<WmsUploadResult> uploadResults = JSON.parseArray(WmsBarcodeHelper.normalizeUploadErrors(uploadResultArr), WmsUploadResult.class);
        return WmsBarcodeHelper.splitUploadResults(view.getContext(), keyIdRow, groups, uploadResults, false, state().getResultOptions());
    }

    /**
     * Same as `parseUploadResults` but with the draft flag set to true.
     */
    private List parseDraftUploadResults(LookupResult keyIdRow, List<WmsGroup> groups, JSONArray uploadResultArr) throws Exception {

        List<WmsUploadResult> uploadResults = JSON.parseArray(WmsBarcodeHelper.normalizeUploadErrors(uploadResultArr), WmsUploadResult.class);
        return WmsBarcodeHelper.splitUploadResults(view.getContext(), keyIdRow, groups, uploadResults, true, state().getResultOptions());
    }

    /**
     * Removes the sent groups from state's group list and inserts the returned groups at its
     * front, so fresh results appear first. A null result leaves the list unchanged and passes
     * null on.
     */
    private List<WmsGroup> replaceGroups(List<WmsGroup> sourceGroups, List<WmsGroup> resultGroups) throws Exception {
        if (resultGroups != null) {
            state().getGroups().removeAll(sourceGroups);
            state().getGroups().addAll(0, resultGroups);
        }

        return resultGroups;
    }

    private void showUploading(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_uploading));
    }

    private void onUploadDone(List groups) throws Exception {
        view.hideLoading();
    }

    private void onUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Success means no returned group has FAIL status; a null result counts as success. The
     * capture data is saved after the view is told.
     */
    private void notifyUploadResult(String currentDate, LookupResult mapResultKey, List<WmsGroup> groups) throws Exception {
        boolean success = true;
        if (groups != null) {
            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.FAIL) {
                    success = false;
                    break;
                }
            }
        }
        view.onUploadFinished(success, currentDate, mapResultKey, null);
        this.state().saveCaptureData(view.getContext());
    }

    /**
     * Like `notifyUploadResult`, but also collects the failed groups that are not drafts and
     * passes them to the view; failed drafts still clear the success flag. Example: results [ok,
     * FAIL draft, FAIL non-draft] give success false and a list holding only the non-draft group.
     */
    private void notifyDeleteResult(String currentDate, LookupResult mapResultKey, List<WmsGroup> resultGroups) throws Exception {
        List<WmsGroup> failedGroups = new ArrayList<>();

        boolean success = true;
        if (resultGroups != null) {
            for (WmsGroup group : resultGroups) {
                if (group.getStatus() == WmsGroup.Status.FAIL) {
                    success = false;
                    if (!group.isDraft()) {
                        failedGroups.add(group);
                    }
                }
            }
        }
        view.onUploadFinished(success, currentDate, mapResultKey, failedGroups);
        this.state().saveCaptureData(view.getContext());
    }
}
