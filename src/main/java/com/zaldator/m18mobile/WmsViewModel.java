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
import com.zaldator.m18erptrdg.bean.BusinessEntity;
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
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * View model for the WMS scan screen. It keeps the scanned groups in `groups` and writes every
 * change through `state().save`, so the list can be restored from `state()` in `onCreate`.
 */
public class WmsViewModel extends ViewModel implements WmsLookupView {
    public final WmsView view;
    public List<WmsGroup> groups;

    public WmsViewModel(WmsView view) {
        this.view = view;
    }

    @Override
    public void showLookupResult(WmsLookupResult lookupResult) {
        // Groups take the location current when they are built, so a new location discards all
        // pending groups before the state is saved.
        state().setLocation(lookupResult);
        groups.clear();
        state().save(view.getContext());
        view.refreshUi();
    }

    @Override
    public void hideLoading() {
        // Drops every group marked for deletion. `Iterator.remove` is used so the list can shrink
        // while it is being walked.
        Iterator<WmsGroup> it = groups.iterator();
        while (it.hasNext()) {
            WmsGroup group = it.next();
            if (!group.isDeleteSelected()) {
                continue;
            }

            it.remove();
            Iterator<WmsData> it2 = group.getWmsData().iterator();
            while (it2.hasNext()) {
                WmsData data = it2.next();
                // Only entries whose `getIsQrCode()` is 0 are removed from the module's recorded
                // unique codes. Other entries stay recorded after their group is gone.
                for (UniqueCodeInfo uci : data.getUniqueCodeInfoList()) {
                    if (uci.getIsQrCode() != 0) {
                        continue;
                    }

                    state().removeUniqueCode(group.getTarModule(), uci.getUniqueCode());
                }

                it2.remove();
            }
        }
        state().save(view.getContext());
    }

    @Override
    public boolean hasPermission() {
        // True only when at least one group exists. A null list also counts as empty.
        return !CollectionUtils.isEmpty(groups);
    }

    @Override
    @SuppressLint("CheckResult")
    public void refreshList() {
        WmsViewModel model = this;
        SourceLookupApi.getBeInfo(String.valueOf(state().getBeId()))
                .l(Schedulers2.applySchedulers())
                .l(view.getRxLifecycle().bindToLifecycle())
                .Z(response -> {
                    model.applyBeQtyDeci(response);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    public boolean isLocked() {
        // Returns false only when online and some group is still NIL or FAIL. Offline, or with an
        // empty list, it is always true.
        if (isOnline()) {
            for (WmsGroup group : groups) {
                if (group.getStatus() == WmsGroup.Status.NIL || group.getStatus() == WmsGroup.Status.FAIL) {
                    return false;
                }
            }
        }

        return true;
    }

    @Override
    @SuppressLint("checkResult")
    public void showMessages(List<String> list) {
        // An empty batch returns before any loading state is shown.
        if (list.isEmpty()) {
            return;
        }

        WmsViewModel model = this;
        // Per scanned string: strip the quote mark, parse, check it is not empty, load its format,
        // check for duplicates, build a group, resolve products and merge into `groups`.
        Observable.J(list)
                // fixed QRCode special string
                .F(new Function<String, Observable<String>>() {
                    @Override
                    public Observable<String> apply(String s) {
                        // Removes every right double quotation mark before parsing. "AB”12"
                        // becomes "AB12".
                        return Observable.N(s.replace("”", ""));
                    }
                })
                .l(Schedulers2.applySchedulers())
                .O(WmsUtils::parseBarcode)
                .O(code -> model.checkBarcodeNotEmpty(code))
                .F(code -> model.loadFormatForCode(code))
                .O(code -> model.checkBarcodeScan(code))
                .O(code -> model.buildGroup(code))
                .F(group -> model.lookupGroupProducts(group))
                .O(group -> model.saveGroup(group))
                .l(view.getRxLifecycle().bindToLifecycle())
                .C(disposable -> model.onScanSubscribe(disposable))
                .B(ignore -> model.onScanNext(ignore))
                .z(e -> model.onScanError(e))
                .x(view::dismissLoading)
                .Z(ignore -> model.onScanComplete(ignore)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        });
    }

    @Override
    public void showEntity(BusinessEntity entity) {
        // Format, location and groups all belong to the previous business entity, so they are
        // reset before the new one's settings are applied.
        state().setBusinessEntity(entity);
        state().setTarModuleMess("");
        state().setCurrentFormat(null);
        state().setLocation(null);
        groups.clear();
        state().save(view.getContext());
        List<WmsSetting> settings = state().getWmsSettings();
        if (settings != null && !settings.isEmpty()) {
            // Every setting whose beId matches is applied, so if several match, the last one wins.
            for (int i = 0; i < settings.size(); i++) {
                WmsSetting setting = settings.get(i);
                if (state().getBeId() == setting.getBeId()) {
                    state().setSkipUniqueCode(Boolean.parseBoolean(setting.getSkipUniqueCode()));
                    state().setUseLotno(Boolean.parseBoolean(setting.getUseLotno()));
                    // These are string comparisons. With six-digit versions they order like
                    // numbers: "205070" is at least "205068" but not "205076".
                    state().setVersionAtLeast205065(setting.getWmsVersion().compareTo("205065") >= 0);
                    state().setVersionAtLeast205068(setting.getWmsVersion().compareTo("205068") >= 0);
                    state().setVersionAtLeast205076(setting.getWmsVersion().compareTo("205076") >= 0);
                }
            }
        }
        // Fetches the quantity decimals for the new entity. `applyBeQtyDeci` stores them when the
        // response arrives.
        refreshList();
        view.refreshUi();
    }

    @Override
    public List<WmsGroup> getGroups() {
        return groups;
    }

    @Override
    @SuppressLint("CheckResult")
    public void showGroupLookup(String currentDate, LookupResult lookup, List<WmsGroup> groups) {
        // Only FAIL groups are resent, and their tDate is overwritten with `currentDate`. If none
        // failed, nothing is uploaded.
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
        // Resent groups are replaced by the groups `parseUploadResults` returns, through
        // `replaceGroups`.
        SourceLookupApi.upload(WmsUtils.buildUploadData(pendingGroups, lookup, true, state().getSubmitMode(), state().getSubmitOptions()), false)
                .l(view.getRxLifecycle().bindToLifecycle())
                .l(Schedulers2.applySchedulers())
                .O(response -> model.parseUploadResults(lookup, pendingGroups, response))
                .O(results -> model.replaceGroups(pendingGroups, results))
                .C(disposable -> model.showUploading(disposable))
                .B(results -> model.onUploadDone(results))
                .z(e -> model.onUploadError(e))
                .x(view::dismissLoading)
                .Z(results -> model.notifyUploadResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        });
    }

    @Override
    public String getCode2() {
        return state().getBusinessEntity().getDesc();
    }

    @Override
    public void onCreate(Bundle bundle) {
        // `groups` is taken from `state()` here. `replaceGroups` edits `state().getGroups()`
        // directly, so the two stay in step only while that call returns this same list.
        groups = state().getGroups();
    }

    @Override
    public WmsLookupPresenter getDataModel() {
        WmsLookupPresenter model = new WmsLookupPresenter(
                ResourceHelper.getString(R.string.m18erptrdg_label_location),
                "wmsGroup.locId",
                "approvedLoc",
                0l);
        model.setBeId(state().getBeId());

        return model;
    }

    @Override
    public boolean isLookupValid(WmsLookupResult model) {
        // Picking the location that is already current is not a change, so the lookup is not
        // applied.
        return state().getLocationId() != model.getStId();
    }

    @Override
    @SuppressLint("checkResult")
    public void checkStatus() {
        // Offline there is no server to ask, so the service is marked available without a request.
        if (!isOnline()) {
            state().setAvailable(true);
            view.onStatusChecked(true, "");
            return;
        }

        WmsViewModel model = this;
        SourceLookupApi.checkWms()
                .l(view.getRxLifecycle().bindToLifecycle())
                .l(Schedulers2.applySchedulers())
                .Z(response -> {
                    model.onScanSuccess(response);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onStatusChecked(false, throwable.getMessage());
                    }
                });
    }

    private void onScanSuccess(Boolean available) throws Exception {
        state().setAvailable(available);
        view.onStatusChecked(true, "");
    }

    public final Observable<BarcodeFormat> loadBarcodeFormat(long formatId) {
        WmsViewModel model = this;
        return M18ApiClient.getBarcodeFormats(formatId)
                .l(Schedulers2.applySchedulers())
                .O(formatArr -> model.parseBarcodeFormat(formatId, formatArr));
    }

    /**
     * Every format in the response is appended to the cached formats, and the first one becomes
     * the current format. The return value is the entry whose id matches `targetId`. If none
     * matches, a 400 error is thrown after the state has already changed.
     */
    private BarcodeFormat parseBarcodeFormat(long targetId, JSONArray formatArr) throws Exception {
        List<BarcodeFormat> formats = JSON.parseArray(formatArr.toJSONString(), BarcodeFormat.class);
        if (formats == null) {
            formats = new ArrayList<>();
        }
        WmsUtils.prepareFormats(formats);

        List<BarcodeFormat> configs = this.state().getFormats();
        configs.addAll(formats);
        // Tar module, scan number and current format always come from the first format, even when
        // the matching one is another entry.
        this.state().setTarModuleMess(StringUtils.nullToEmpty(formats.get(0).getTarModuleMess()));
        this.state().setScanNum(formats.get(0).getScanNum());
        this.state().setTarModule(formats.get(0).getTarModule());
        WmsUtils.initFormat(formats.get(0));
        this.state().setCurrentFormat(formats.get(0));

        for (BarcodeFormat bf : formats) {
            if (bf.getId() == targetId) {
                return bf;
            }
        }

        throw new RxApiException(400,
                view.getString(R.string.m18erptrdg_message_invalid_barcode_format));
    }

    @SuppressLint("checkResult")
    public final void onFormatChanged(WmsLookupResult lookupResult) {
        WmsViewModel model = this;
        loadBarcodeFormat(lookupResult.getStId())
                .O(format -> model.checkFormatBe(format))
                .l(view.getRxLifecycle().bindToLifecycle())
                .l(Schedulers2.applySchedulers())
                .C(disposable -> model.showFormatLoading(disposable))
                .B(format -> model.onFormatDone(format))
                .z(e -> model.onFormatError(e))
                .x(view::dismissLoading)
                .Z(format -> model.applyFormat(format)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        });
    }

    private BarcodeFormat checkFormatBe(BarcodeFormat format) throws Exception {
        // A format from another business entity is rejected with a 400 error.
        if (format.getBeId() != state().getBeId()) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_barcode_unmatch_with_be));
        }

        return format;
    }

    private WmsBarCode checkBarcodeNotEmpty(WmsBarCode barcode) throws Exception {
        // Only a null barcode is rejected here. An empty string passes.
        if (barcode.getBarcode() == null) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_invalid_barcode));
        }

        return barcode;
    }

    public static WmsBarCode attachFormat(WmsBarCode barcode, BarcodeFormat format) throws Exception {
        barcode.setFormat(format);

        return barcode;
    }

    public final Observable<WmsBarCode> loadFormatForCode(WmsBarCode barcode) {
        return loadBarcodeFormat(barcode.getFormatId()).O(format -> attachFormat(barcode, format));
    }

    /**
     * Rejects barcodes with no format or a foreign entity. Unique codes are kept per target module
     * as one comma-separated string.
     */
    private WmsBarCode checkBarcodeScan(WmsBarCode barcode) throws Exception {
        BarcodeFormat format = barcode.getFormat();
        if (format == null) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_invalid_barcode_format));
        }

        if (format.getBeId() != state().getBeId()) {
            throw new RxApiException(400,
                    view.getString(R.string.m18erptrdg_message_barcode_unmatch_with_be));
        }

        String targetModule = barcode.getFormat().getTarModule();
        // The duplicate check runs only when unique codes are not skipped, the module already has
        // codes, and the barcode is a QR code. Example: the stored value is "A1,B2" and a QR code
        // has unique code "B2", so it is rejected. A non-QR code with "B2" passes.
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

        // The code is recorded whether or not it was checked, so a later QR scan of the same code
        // is caught.
        state().addUniqueCode(targetModule, barcode.getUniqueCode());

        return barcode;
    }

    private WmsGroup buildGroup(WmsBarCode wmsCode) throws Exception {
        BarcodeFormat format = wmsCode.getFormat();
        if (format == null) {
            return null;
        }

        // The new group gets the current location and holds one data row built from this barcode.
        WmsGroup group = WmsUtils.createGroup(wmsCode.getFormat(), state().getLocation());
        WmsData data = WmsUtils.createData(format, wmsCode);
        data.setCustomRow(state().getCustomRow());
        WmsUtils.addData(group, data);

        return group;
    }

    private Integer saveGroup(WmsGroup group) throws Exception {
        // The merge result is passed down the chain to `onScanNext` and `onScanComplete`.
        return WmsUtils.mergeGroup(groups, group);
    }

    private void onScanSubscribe(final Disposable disposable) throws Exception {
        view.addDisposable(disposable);
    }

    private void onScanNext(Integer integer) throws Exception {
        view.dismissLoading();
    }

    private void onScanError(Throwable throwable) throws Exception {
        view.dismissLoading();
    }

    private void onScanComplete(Integer response) throws Exception {
        // Saving happens only on completion, so an error part-way through a batch leaves the
        // earlier merged groups in memory but unsaved.
        view.refreshUi();
        this.state().save(view.getContext());
    }

    @Override
    public boolean isEntityValid(BusinessEntity entity) {
        // True only when a different entity is chosen. Reselecting the current one is ignored.
        return state().getBeId() != entity.getId();
    }

    @Override
    public void showDetail(BusinessEntityEvent businessEntityEvent) {
        view.dismissLoading();
        TimestampHelper.record(view.getContext(), DateUtils2.formatNow("yyyy-MM-dd HH:mm:ss"));
    }

    @Override
    public void refreshView() {
        groups.clear();
    }

    @Override
    public boolean isAllSelected(State state) {
        for (WmsGroup group : groups) {
            // An empty list counts as all selected. UPLOAD reads the upload flag, and every other
            // state reads the delete flag.
            boolean selected = state == State.UPLOAD ? group.isUploadSelected() : group.isDeleteSelected();
            if (!selected) {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onWmsEvent(WmsEvent event) {
        throw null;
    }

    private void showFormatLoading(Disposable disposable) throws Exception {
        view.showProgress();

    }

    private void onFormatDone(BarcodeFormat p1) throws Exception {
        view.dismissLoading();

    }

    private void onFormatError(Throwable p1) throws Exception {
        view.dismissLoading();

    }

    @Override
    @SuppressLint("CheckResult")
    public void closeView() {
        WmsViewModel model = this;
        TransactionApi.getWmsSettings()
                .l(Schedulers2.applySchedulers())
                .Z(response -> {
                    model.applyWmsSettings(response);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    @Override
    @SuppressLint("CheckResult")
    public void updateField(String keyword, String loadType) {
        // "target" searches barcode formats, "location" searches locations, and any other value
        // searches business entities. Each search acts on its first result only.
        if (loadType.equals("target")) {
            WmsLookupPresenter lookupPresenter = new WmsLookupPresenter(view.getString(R.string.m18erptrdg_title_barcode_format),
                    "wmsConfig.formatId",
                    "wmsbcfmt",
                    0l);
            lookupPresenter.setBeId(state().getBeId());
            lookupPresenter.setOnline(state().isOnline());
            lookupPresenter.setFilterId(1001l);

            // The first hit is posted as a lookup event under "wmsConfig.formatId". `showItems`
            // catches that field and loads the format through `onFormatChanged`.
            lookupPresenter.search(keyword, 0)
                    .Z(lookupResultList -> {
                        applyFormatLookup(lookupPresenter, lookupResultList);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {

                        }
                    });
        } else if (loadType.equals("location")) {
            LocationLookupPresenter lookupPresenter = new LocationLookupPresenter();
            lookupPresenter.setOnline(state().isOnline());
            lookupPresenter.setBusinessEntity(state().getBusinessEntity());

            lookupPresenter.search(keyword, 0)
                    .Z(lookupResultList -> {
                                onLocationLookupResult(lookupResultList);
                            }
                            , new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {

                                }
                            });
        } else {
            BeSearchPresenter lookupPresenter = new BeSearchPresenter(view.getString(R.string.m18erptrdg_label_business_entity), SessionUtils.getBeList(), null);
            lookupPresenter.search(keyword, 0)
                    .l(Schedulers2.applySchedulers())
                    .Z(beSearchBeans -> {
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
    public BeSearchPresenter getWmsFilter() {
        return new BeSearchPresenter(view.getString(R.string.m18erptrdg_label_business_entity), SessionUtils.getBeList(), null);
    }

    private void applyFormatLookup(WmsLookupPresenter lookupPresenter, List lookupResultList) throws Exception {
        // No match shows a short toast and posts nothing.
        if ((lookupResultList == null) || lookupResultList.isEmpty()) {
            Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
            return;
        }

        WmsLookupResult local;
        local = (WmsLookupResult) lookupResultList.get(0);
        RxBus.getDefault().post(new LookupEvent(lookupPresenter.getRequestId(), "wmsConfig.formatId", local));
    }

    private void onLocationLookupResult(List lookupResultList) throws Exception {
        if ((lookupResultList == null) || lookupResultList.isEmpty()) {
            Toast.makeText(view.getContext(), view.getString(R.string.m18erptrdg_message_scan_data_false), Toast.LENGTH_SHORT).show();
            return;
        }

        WmsLookupResult local;
        local = (WmsLookupResult) lookupResultList.get(0);
        RxBus.getDefault().post(new LookupEvent(1l, "wmsGroup.locId", local));
    }

    public static void onBusinessEntityLookupResult(List beSearchBeans) throws Exception {
        BusinessEntity entity;
        entity = new BusinessEntity();
        // No match posts nothing and shows nothing.
        if ((beSearchBeans != null) && !beSearchBeans.isEmpty()) {
            entity.setId(((BeSearchBean) beSearchBeans.get(0)).getId());
            entity.setCode(((BeSearchBean) beSearchBeans.get(0)).getCode());
            entity.setDesc(((BeSearchBean) beSearchBeans.get(0)).getDesc());
            entity.setPhotoCode(((BeSearchBean) beSearchBeans.get(0)).getPhotoCode());
            RxBus.getDefault().post(new BeChangeEvent(0L, entity));
        }
    }

    @Override
    public WmsLookupPresenter getListModel() {
        WmsLookupPresenter lookupPresenter = new WmsLookupPresenter(view.getString(R.string.m18erptrdg_title_barcode_format),
                "wmsConfig.formatId",
                "wmsbcfmt",
                0l);
        lookupPresenter.setBeId(state().getBeId());
        lookupPresenter.setOnline(state().isOnline());

        return lookupPresenter;
    }

    @Override
    public String getLocation() {
        LookupResult location = state().getLocation();
        if (location != null) {
            return LabelUtils.format(location.getStDesc(), location.getStCode());
        }

        return "";
    }

    @Override
    public void addGroup() {
        // The group is built from the current format and location, which may be null if none was
        // chosen.
        WmsGroup group = WmsUtils.createGroup(state().getCurrentFormat(), state().getLocation());
        WmsUtils.addGroup(groups, group);
        // The key is computed after `WmsUtils.addGroup`, from the list size at that point plus
        // one. For example, a list of 3 gives key 4.
        group.setBasicKey(groups.size() + 1);
        view.notifyGroupAdded(false, 0);
    }

    @Override
    public CodeLookupRequest getDialog() {
        return new CodeLookupRequest(view.getString(R.string.m18erptrdg_label_user),
                "wmsGroup.userId",
                "user",
                0l);
    }

    @SuppressLint("CheckResult")
    public final Observable<WmsGroup> lookupGroupProducts(WmsGroup group) {
        // Products cached for this entity are resolved at once. Rows with an empty code are left
        // alone, and the rest are collected for a server lookup.
        List<WmsData> missingProducts = new ArrayList<>();
        long beId = group.getBeId();
        for (WmsData wd : group.getWmsData()) {
            String code = wd.getProCode();
            if (!TextUtils.isEmpty(code)) {
                LookupResult lookupResult = this.state().findProduct(beId, code);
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
            // One request per missing product. Example: beId 5 and code "A B" give
            // "beId=in=0,5=and=code=equal=A%20B".
            for (WmsData wd2 : missingProducts) {
                String filterX = "beId=in=0," + beId + "=and=code=equal=" + Uri.encode(wd2.getProCode());
                M18ApiClient.lookup("pro", filterX)
                        .l(Schedulers2.applySchedulers())
                        .O(response -> model.applyProductLookup(missingProducts, beId, response))
                        .Z(result -> ignoreResult(result)
                                , new ErrorConsumer() {
                                    @Override
                                    public void onError(Throwable throwable) {

                                    }
                                });
            }
        }

        // The group is emitted without waiting for the lookups, so server-found proIds may be set
        // after the group has been merged and saved. Offline, missing rows keep their code and get
        // no proId.
        return Observable.N(group);
    }

    public static void ignoreResult(Boolean result) throws Exception {

    }

    public boolean isOnline() {
        return this.state().isOnline();
    }

    public final void applyFormat(BarcodeFormat format) {
        this.state().addFormat(format);
        this.state().setTarModuleMess(StringUtils.nullToEmpty(format.getTarModuleMess()));
        this.state().setCurrentFormat(format);
        this.view.refreshUi();
        this.view.onFormatApplied();
    }

    public final ProImageManager state() {
        return this.view.getModel(ProImageManager.class);
    }

    private Boolean applyProductLookup(List<WmsData> missingProducts, long beId, JSONObject proLookupData) throws Exception {
        // Every response adds its products to the cache, then rechecks all missing rows. A row
        // still not found has its code cleared to "". With several requests, a row not yet covered
        // by an earlier response can be cleared before its own response arrives.
        List<WmsProLookupResult> lookupResults =
                proLookupData.getJSONArray("values").toJavaList(WmsProLookupResult.class);
        state().addProducts(lookupResults);

        for (WmsData wd : missingProducts) {
            LookupResult lr = state().findProduct(beId, wd.getProCode());
            if (lr != null) {
                wd.setProId(lr.getKeyId());
            } else {
                wd.setProCode("");
            }
        }

        return Boolean.TRUE;
    }

    private void applyBeQtyDeci(JSONObject entity) throws Exception {
        JSONArray recordArr = entity.getJSONArray("data");
        // Only the first record whose beId matches is used. Records without a beId key are
        // skipped.
        for (int i = 0; i < recordArr.size(); ++i) {
            JSONObject rec = recordArr.getJSONObject(i);
            if (rec.containsKey("beId")) {
                if (this.state().getBeId() == rec.getLong("beId")) {
                    this.state().setQtyDeci(rec.getInteger("qtyDeci"));
                    break;
                }
            }
        }
    }

    @Override
    public boolean isDataLoaded() {
        // True when at least one group is selected for upload.
        for (WmsGroup group : groups) {
            if (!group.isUploadSelected()) {
                continue;
            }

            return true;
        }

        return false;
    }

    @Override
    public void showSaveSuccess() {
        Iterator<WmsGroup> it = groups.iterator();
        while (it.hasNext()) {
            WmsGroup group = it.next();
            // Keeps only unsent (NIL) and failed groups. Every other status counts as done and is
            // removed before saving.
            if ((group.getStatus() != WmsGroup.Status.NIL) && (group.getStatus() != WmsGroup.Status.FAIL)) {
                it.remove();
            }
        }

        state().save(view.getContext());
    }

    @Override
    public void showItems(LookupEvent lookupEvent) {
        if (lookupEvent.getFieldName().equals("wmsConfig.formatId")) {
            onFormatChanged(lookupEvent.getResult());
        }
    }

    private void applyWmsSettings(JSONArray settingArr) throws Exception {
        // A null or empty response leaves the previous settings and flags untouched.
        if ((settingArr == null) || settingArr.isEmpty()) {
            return;
        }

        List<WmsSetting> settings =
                JSON.parseArray(settingArr.toJSONString(), WmsSetting.class);
        state().setWmsSettings(settings);

        for (int i = 0; i < settingArr.size(); i++) {
            JSONObject json = settingArr.getJSONObject(i);
            // The same rules as in `showEntity`, but read from the raw JSON. If the version is
            // missing, only the 205065 flag is cleared.
            if (state().getBeId() == json.getInteger("beId")) {
                state().setSkipUniqueCode(Boolean.parseBoolean(json.getString("skipUniqueCode")));
                state().setUseLotno(Boolean.parseBoolean(json.getString("useLotno")));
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

    @SuppressLint("CheckResult")
    @Override
    public void applyLookup(String currentDate, LookupResult lookup) {
        List<WmsGroup> generatedGroups = new ArrayList<>();
        // Sends every upload-selected group as a non-draft, whatever its status, and stamps each
        // with `currentDate`.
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
        SourceLookupApi.upload(WmsUtils.buildUploadData(generatedGroups, lookup, false, state().getSubmitMode(), state().getSubmitOptions()), false)
                .l(view.getRxLifecycle().bindToLifecycle())
                .l(Schedulers2.applySchedulers())
                .O(response -> model.parseUploadResults(lookup, generatedGroups, response))
                .O(results -> model.replaceGroups(generatedGroups, results))
                .C(disposable -> model.showUploading(disposable))
                .B(results -> model.onUploadDone(results))
                .z(e -> model.onUploadError(e))
                .x(view::dismissLoading)
                .Z(results -> model.notifyDeleteResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        });

    }

    @Override
    public void setStateEnabled(State state, boolean isEnabled) {
        switch (state) {
            case UPLOAD:
                for (WmsGroup group : groups) {
                    // Only NIL or FAIL groups with at least one data row follow `isEnabled`. Empty
                    // NIL or FAIL groups keep their flag, and every other status is always
                    // deselected.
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
                    // The delete flag is set on every group, whatever its status.
                    group.setDeleteSelected(isEnabled);
                }
                break;

            default:
                break;
        }
    }

    @SuppressLint("checkResult")
    @Override
    public void applyGroupLookup(String currentDate, LookupResult lookup, List<WmsGroup> groups) {
        // Like `showGroupLookup`, but sends as a draft and parses the response with
        // `parseDraftUploadResults`.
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
        // The second argument is true here, unlike `showGroupLookup`, where the same data is sent
        // with false.
        SourceLookupApi.upload(WmsUtils.buildUploadData(pendingGroups, lookup, true, state().getSubmitMode(), state().getSubmitOptions()), true)
                .l(view.getRxLifecycle().bindToLifecycle())
                .l(Schedulers2.applySchedulers())
                .O(response -> model.parseDraftUploadResults(lookup, pendingGroups, response))
                .O(results -> model.replaceGroups(pendingGroups, results))
                .C(disposable -> model.showUploading(disposable))
                .B(results -> model.onUploadDone(results))
                .z(e -> model.onUploadError(e))
                .x(view::dismissLoading)
                .Z(results -> model.notifyUploadResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        });
    }

    @Override
    @SuppressLint("checkResult")
    public void applyFieldLookup(String currentDate, LookupResult lookup) {
        // Upload-selected groups sent as a draft, then reported through `notifyDeleteResult`.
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
        SourceLookupApi.upload(WmsUtils.buildUploadData(pendingGroups, lookup, false, state().getSubmitMode(), state().getSubmitOptions()), true)
                .l(view.getRxLifecycle().bindToLifecycle())
                .l(Schedulers2.applySchedulers())
                .O(response -> model.parseDraftUploadResults(lookup, pendingGroups, response))
                .O(results -> model.replaceGroups(pendingGroups, results))
                .C(disposable -> model.showUploading(disposable))
                .B(results -> model.onUploadDone(results))
                .z(e -> model.onUploadError(e))
                .x(view::dismissLoading)
                .Z(results -> model.notifyDeleteResult(currentDate, lookup, results)
                        , new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showError(throwable.getMessage());
                            }
                        });
    }

    private List parseUploadResults(LookupResult keyIdRow, List<WmsGroup> groups, JSONArray uploadResultArr) throws Exception {

        // The false flag tells `WmsUtils.applyUploadResults` the groups were not sent as drafts.
        // `parseDraftUploadResults` passes true instead.
        List<WmsUploadResult> uploadResults = JSON.parseArray(WmsUtils.toResultJson(uploadResultArr), WmsUploadResult.class);
        return WmsUtils.applyUploadResults(view.getContext(), keyIdRow, groups, uploadResults, false, state().getResultOptions());
    }

    private List parseDraftUploadResults(LookupResult keyIdRow, List<WmsGroup> groups, JSONArray uploadResultArr) throws Exception {

        List<WmsUploadResult> uploadResults = JSON.parseArray(WmsUtils.toResultJson(uploadResultArr), WmsUploadResult.class);
        return WmsUtils.applyUploadResults(view.getContext(), keyIdRow, groups, uploadResults, true, state().getResultOptions());
    }

    private List<WmsGroup> replaceGroups(List<WmsGroup> sourceGroups, List<WmsGroup> resultGroups) throws Exception {
        // With a null result the list is left as it was. Otherwise the sent groups are removed and
        // the results are placed at the front, in their returned order.
        if (resultGroups != null) {
            state().getGroups().removeAll(sourceGroups);
            state().getGroups().addAll(0, resultGroups);
        }

        return resultGroups;
    }

    private void showUploading(Disposable disposable) throws Exception {
        view.showLoading(view.getString(R.string.m18base_uploading));
    }

    private void onUploadDone(List groups) throws Exception {
        view.dismissLoading();
    }

    private void onUploadError(Throwable p1) throws Exception {
        view.dismissLoading();
    }

    private void notifyUploadResult(String currentDate, LookupResult mapResultKey, List<WmsGroup> groups) throws Exception {
        // Any FAIL group makes the upload unsuccessful. A null result list counts as success.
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
        this.state().save(view.getContext());
    }

    private void notifyDeleteResult(String currentDate, LookupResult mapResultKey, List<WmsGroup> resultGroups) throws Exception {
        List<WmsGroup> failedGroups = new ArrayList<>();

        boolean success = true;
        if (resultGroups != null) {
            for (WmsGroup group : resultGroups) {
                if (group.getStatus() == WmsGroup.Status.FAIL) {
                    success = false;
                    // Failed drafts only clear the success flag. Only failed non-draft groups are
                    // handed to the view.
                    if (!group.isDraft()) {
                        failedGroups.add(group);
                    }
                }
            }
        }
        view.onUploadFinished(success, currentDate, mapResultKey, failedGroups);
        this.state().save(view.getContext());
    }
}
