/*
 * Drives the picking-list screen. loadData fetches the module setting and the picking record in
 * parallel, keeps both in fields, and snapshots the record so that isModified can later tell
 * whether anything was edited. Barcode scans and manual quantity edits change the PickingProduct
 * objects inside pickingData in place, and the summary getters total its parcels for display.
 * Saving goes through saveWithCheck, which stops on over-picked lines and may ask for one or two
 * confirmations. It then calls saveAndUpdate, which posts parcels and products and passes the
 * returned record to the shared PickingState. The scan and save paths read pickingData without a
 * null check, so they expect loadData to have succeeded first.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingData;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingParcel;
import com.zaldator.m18erptrdg.bean.pickinglist.PickingProduct;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18erptrdg.fragment.PickingDataFragment;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.math.BigDecimal;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class PickingListPresenter2 implements PickingListContract {
    public final BusinessEntity entity;
    public final long listId;
    /**
     * The screen this presenter drives; it shows toasts, dialogs and loading state, and supplies
     * the lifecycle binder, the context and the PickingState.
     */
    public PickingView view;
    /**
     * Null until storePickingData runs. The text getters guard against that, but the scan, save
     * and completeness paths do not.
     */
    public PickingData pickingData;
    public ModuleSetting moduleSetting;
    /**
     * Parameter map captured right after loading; it is the baseline that isModified compares
     * against.
     */
    public Map<String, String> snapshot;

    // MARK: - Initialization

    public PickingListPresenter2(PickingDataFragment view, @NonNull BusinessEntity entity, long listId) {
        this.view = view;
        this.entity = entity;
        this.listId = listId;
    }

    // MARK: - Data Queries

    @Override
    public ModuleSetting getPickingData() {
        return moduleSetting;
    }

    @Override
    public int getQtyDecimal() {
        return AmountFormatter.getQtyDecimalPlaces(moduleSetting);
    }

    @Override
    public List<PickingProduct> getProducts() {
        return pickingData != null ? pickingData.getProducts() : null;
    }

    @Override
    public PickingData getParcelList() {
        return pickingData;
    }

    @Override
    public String getPickingListNo() {
        // Returns an empty string when the record or its code is missing, so the view never
        // receives null.
        return pickingData != null && pickingData.getCode() != null ? pickingData.getCode() : "";
    }

    @Override
    public String getLspText() {
        return pickingData != null && pickingData.getLsp() != null && pickingData.getLsp().getCode() != null ? pickingData.getLsp().getCode() : "";
    }

    @Override
    public String getWeightText() {
        double total = 0.0;
        if (pickingData != null && pickingData.getParcels() != null) {
            for (PickingParcel parcel : pickingData.getParcels()) {
                // A parcel with zero quantity still counts once; for example, parcels (qty 2, 1.5
                // kg) and (qty 0, 3 kg) give 2*1.5 + 1*3 = 6.0.
                double qty = parcel.getTtlQty() == 0.0 ? 1.0 : parcel.getTtlQty();
                total += qty * parcel.getTtlWeightKG();
            }
        }
        return AmountFormatter.formatThreeDecimals(total);
    }

    @Override
    public String getParcelCountText() {
        double total = 0.0;
        if (pickingData != null && pickingData.getParcels() != null) {
            for (PickingParcel parcel : pickingData.getParcels()) {
                // Sums quantities as they are, so unlike weight and volume a zero-quantity parcel
                // adds nothing here.
                total += parcel.getTtlQty();
            }
        }
        return AmountFormatter.formatWholeNumber(total);
    }

    @Override
    public String getVolumeText() {
        double total = 0.0;
        if (pickingData != null && pickingData.getParcels() != null) {
            for (PickingParcel parcel : pickingData.getParcels()) {
                double qty = parcel.getTtlQty() == 0.0 ? 1.0 : parcel.getTtlQty();
                // Uses the same rule that a zero quantity counts as one; the sizes are in
                // centimetres, so this sum is in cubic centimetres.
                total += qty * (parcel.getLengthCm() * parcel.getWidthCm() * parcel.getHeightCm());
            }
        }
        // Divides by 1,000,000 to turn cm³ into m³ and truncates to six places; for example, 2
        // parcels of 50×40×30 give 120000 cm³, which is 0.12.
        double result = BigDecimal.valueOf(total / 1000000.0).setScale(6, BigDecimal.ROUND_DOWN).doubleValue();
        return AmountFormatter.formatSixDecimals(result);
    }

    @Override
    public BusinessEntity getPickingHeader() {
        return entity;
    }

    @Override
    public boolean isModified() {
        // Compares the JSON of the current parameter map with the JSON of the load-time snapshot,
        // so any edit that changes toParamMap output counts as modified.
        return !JSON.toJSONString(PickingUtils.toParamMap(pickingData)).equals(JSON.toJSONString(snapshot));
    }

    @Override
    public boolean isParcelInfoComplete() {
        // A missing or empty parcel list counts as complete; otherwise any parcel with zero weight
        // or zero quantity makes the info incomplete.
        if (pickingData.getParcels() != null && !pickingData.getParcels().isEmpty()) {
            for (PickingParcel parcel : pickingData.getParcels()) {
                if (parcel.getTtlWeightKG() == 0.0 || parcel.getTtlQty() == 0.0) {
                    return false;
                }
            }
        }
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void searchBarcode(String barcode) {
        // An empty barcode is ignored without a request or a toast.
        if (barcode.isEmpty()) return;
        BarCodeService.searchLocationItems(barcode, getPickingService().getPickingId(), 0L,
                getModuleKey(), 1).compose(Schedulers2.applySchedulers()).subscribe(new Observer<JSONObject>() {

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onNext(JSONObject jsonObject) {
                // A response whose data array is missing or empty is reported as an unknown
                // barcode.
                JSONArray data = jsonObject.getJSONArray("data");
                if (data != null && !data.isEmpty()) {
                    List<ProBarCode> proBarCodeList = new ArrayList<>();
                    for (int i = 0; i < data.size(); i++) {
                        JSONObject json = data.getJSONObject(i);
                        ProBarCode proBarCode = JSON.parseObject(json.toJSONString(), ProBarCode.class);
                        // Keys containing these markers are copied unchanged into two maps
                        // attached to the parsed record, next to the fields that fastjson filled.
                        Map<String, String> bDescMap = new HashMap<>();
                        Map<String, String> dDescMap = new HashMap<>();
                        for (String k : json.keySet()) {
                            if (k.contains("bDesc_")) {
                                bDescMap.put(k, json.getString(k));
                            }
                            if (k.contains("dDesc_")) {
                                dDescMap.put(k, json.getString(k));
                            }
                        }
                        proBarCode.setMap(bDescMap);
                        proBarCode.setdDescMap(dDescMap);

                        proBarCodeList.add(proBarCode);
                    }
                    ProBarCode currentBarCode = null;
                    boolean hasBarCodeObj = false;
                    boolean hasInPL = false;
                    // Picks the record to apply: it must belong to this entity, its product must
                    // be in the picking list, and its barcode must equal the scanned one or be one
                    // of its semicolon-separated codes.
                    for (ProBarCode proBarCode : proBarCodeList) {
                        if (proBarCode != null) {
                            if (proBarCode.getBeId() == entity.getId()) {
                                // Reassigned for each record; hasBarCodeObj remembers whether any
                                // same-entity record belonged to the list, which picks the toast
                                // used when nothing matches.
                                hasInPL = PickingUtils.isProductInPicking(pickingData, proBarCode);
                                if (hasInPL) {
                                    hasBarCodeObj = true;
                                    if (proBarCode.getBarCode() != null && proBarCode.getBarCode().contains(";")) {
                                        // The break inside this loop leaves only the inner loop,
                                        // so the outer scan goes on and a later matching record
                                        // replaces this one; the single-code branch stops the
                                        // scan.
                                        String[] barCodes = proBarCode.getBarCode().split(";");
                                        for (String code : barCodes) {
                                            if (code.equals(barcode)) {
                                                currentBarCode = proBarCode;
                                                break;
                                            }
                                        }
                                    } else if (proBarCode.getBarCode() != null && proBarCode.getBarCode().equals(barcode)) {
                                        currentBarCode = proBarCode;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    if (currentBarCode != null) {
                        // Quantities are converted to the basic unit before they are compared with
                        // the product's picking limits.
                        currentBarCode = PickingUtils.convertToBasicUnit(currentBarCode);
                        List<PickingProduct> products = pickingData.getProducts();
                        if (products != null && !products.isEmpty()) {
                            PickingProduct product = null;
                            Iterator<PickingProduct> iterator = products.iterator();
                            while (iterator.hasNext()) {
                                product = iterator.next();
                                if (product.getId() == currentBarCode.getId()) {
                                    // Both totals must stay within toBePicked; for example,
                                    // toBePicked 10, final 8, scanned 8 and a barcode adding 1 and
                                    // 1 gives 9 and 9, so the scan is accepted and adjQty becomes
                                    // 0.
                                    if ((product.getFinalQty() + currentBarCode.getFinalizedQty()) <= product.getToBePicked() && (product.getScanned() + currentBarCode.getBarCodeQty()) <= product.getToBePicked()) {
                                        product.setFinalQty(product.getFinalQty() + currentBarCode.getFinalizedQty());
                                        product.setScanned(product.getScanned() + currentBarCode.getBarCodeQty());
                                        product.setAdjQty(product.getFinalQty() - product.getScanned());
                                        if (product.isUseLotno()) {
                                            if (product.getLotNos() == null) {
                                                product.setLotNos(new ArrayList<PickingProduct.LotNo>());
                                            }
                                            boolean hasLotNo = false;
                                            for (PickingProduct.LotNo lotNo : product.getLotNos()) {
                                                // Lot entries match on id, code and lot together;
                                                // the loop does not break, so every matching entry
                                                // is increased.
                                                if (lotNo.getId() == currentBarCode.getLotNoId() && lotNo.getCode().equals(currentBarCode.getLotNo()) && lotNo.getLot().equals(currentBarCode.getLotnoLot())) {
                                                    lotNo.setQty(lotNo.getQty() + currentBarCode.getFinalizedQty());
                                                    lotNo.setScanned(lotNo.getScanned() + currentBarCode.getBarCodeQty());
                                                    hasLotNo = true;
                                                }
                                            }
                                            if (!hasLotNo) {
                                                PickingProduct.LotNo lotNo = new PickingProduct.LotNo();
                                                lotNo.setId(currentBarCode.getLotNoId());
                                                lotNo.setCode(currentBarCode.getLotNo());
                                                lotNo.setLot(currentBarCode.getLotnoLot());
                                                lotNo.setQty(currentBarCode.getFinalizedQty());
                                                lotNo.setScanned(currentBarCode.getBarCodeQty());
                                                product.getLotNos().add(lotNo);
                                            }
                                        }
                                        // Moves the product to the front of the list. The break
                                        // just after means the iterator is never advanced once the
                                        // list has been changed through add.
                                        iterator.remove();
                                        products.add(0, product);
                                    } else {
                                        // The final-quantity overrun is checked first, so it
                                        // decides the toast when both totals would exceed the
                                        // limit.
                                        if ((product.getFinalQty() + currentBarCode.getFinalizedQty()) > product.getToBePicked()) {
                                            view.showToastRes(R.string.m18erptrdg_dialog_picking_list_tip2);
                                        } else {
                                            view.showToastRes(R.string.m18erptrdg_dialog_picking_list_tip3);
                                        }
                                    }
                                    break;
                                }
                            }
                        }
                        // Reported as a hit whenever a barcode record was chosen, even if no
                        // product id matched or the quantity check refused it.
                        view.notifyResult(barcode, true);
                    } else {
                        if (hasBarCodeObj) {
                            view.showToastRes(R.string.m18erptrdg_error_barcode_not_exists);
                        } else {
                            view.showToastRes(R.string.m18erptrdg_error_no_product_in_pl);
                        }
                    }
                } else {
                    view.showToastRes(R.string.m18erptrdg_error_barcode_not_exists);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                view.showToastText(throwable.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    // MARK: - User Actions

    @Override
    public void selectProduct(PickingProduct product) {
        if (product == null) {
            return;
        }
        // Only a finished picking with lot tracking opens the item view; every other case edits
        // the final quantity directly.
        if (getPickingService().isFinished()) {
            if (!product.isUseLotno()) {
                view.updateQuantity(product, product.getFinalQty());
            } else {
                view.onItemSelected(product);
            }
        } else {
            view.updateQuantity(product, product.getFinalQty());
        }
    }

    @Override
    public void updateFinalQty(PickingProduct product, double quantity) {
        if (product == null) {
            return;
        }
        product.setFinalQty(quantity);
        // adjQty is always final minus scanned; for example, final 7 and scanned 9 give -2.
        product.setAdjQty(product.getFinalQty() - product.getScanned());
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        List<Long> ids = new ArrayList<>();
        ids.add(entity.getId());
        // Each request runs on its own new thread; the map stores its result in a field as a side
        // effect and passes on only true.
        Observable<Boolean> queryType = BarCodeService.queryTransactionsByType(ids, getModuleKey()).map(json -> storeSetting(parseModuleSetting(json)))
                .subscribeOn(io.reactivex.schedulers.Schedulers.newThread());
        Observable<Boolean> queryRecord = BarCodeService.queryRecordById(entity.getId(), listId).map(this::storePickingData).subscribeOn(io.reactivex.schedulers.Schedulers.newThread());
        // zip waits until both requests have emitted. An error in either one, including the
        // access-message exception, reaches the error consumer and is reported as a failed load
        // with its message.
        Observable.zip(queryType, queryRecord, PickingListPresenter2::combineResults).compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers()).subscribe(this::onLoadSuccess, new ErrorConsumer() {
            @Override
            public void onError(Throwable throwable) {
                view.onLoadFinished(false, throwable.getMessage());
            }
        });
    }

    @Override
    public void saveDone() {
        finishWithAction("done");
    }

    @Override
    public void savePending() {
        finishWithAction("pending");
    }

    @Override
    public void clearAllScanned() {
        finishWithAction("clear");
    }

    // MARK: - Reactions

    public static ModuleSetting parseModuleSetting(JSONObject jsonObject) throws Exception {
        // Round-trips through a string, so the parsed copy is independent of the response object.
        JSONObject result = JSON.parseObject(jsonObject.toJSONString());
        JSONArray data = result.getJSONArray("data");
        List<ModuleSetting> moduleSettingList = JSON.parseArray(data.toString(), ModuleSetting.class);
        ModuleSetting moduleSetting = null;
        // Only the first setting is used; an empty list returns null without an error.
        if (!CollectionUtils.isEmpty(moduleSettingList)) {
            moduleSetting = moduleSettingList.get(0);
            if (!TextUtils.isEmpty(moduleSetting.getAccessMessage())) {
                // A non-empty access message is turned into a 400 RxApiException, so the whole
                // load fails with that message.
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, moduleSetting.getAccessMessage());
            }
        }
        return moduleSetting;
    }

    private Boolean storeSetting(ModuleSetting moduleSetting) throws Exception {
        this.moduleSetting = moduleSetting;
        return true;
    }

    private Boolean storePickingData(JSONObject json) throws Exception {
        // Reads data.products; if either key is missing, the null dereference fails inside map and
        // the load is reported as failed.
        JSONObject productsJson = json.getJSONObject("data").getJSONObject("products");
        pickingData = JSON.parseObject(productsJson.toString(), PickingData.class);
        // Taken right after parsing, so isModified is false until the user changes something.
        snapshot = PickingUtils.toParamMap(pickingData);
        return true;
    }

    public static Boolean combineResults(Boolean result, Boolean result1) throws Exception {
        // Both flags are dropped; the zip only needs to know that both requests emitted.
        return true;
    }

    private void onLoadSuccess(Boolean res) throws Exception {
        view.onLoadFinished(true, "");
    }
    // MARK: - Actions

    @SuppressLint("checkResult")
    public final void finishWithAction(String action) {
        saveWithCheck(action);
    }

    @SuppressLint("checkResult")
    public final void saveAndUpdate(String action) {
        // WriteMapNullValue keeps null fields in the JSON instead of leaving them out.
        String parcels = JSON.toJSONString(pickingData.getParcels(), SerializerFeature.WriteMapNullValue);
        String products = JSON.toJSONString(pickingData.getProducts(), SerializerFeature.WriteMapNullValue);

        // Needs a non-null LSP on the record. Loading is shown with the subscription's disposable
        // and hidden on the response, on error and again in doFinally, so every exit path clears
        // it.
        BarCodeService.saveTransaction(entity.getId(), action, pickingData.getId(), pickingData.getLsp().getId(), parcels, products).compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers()).doOnSubscribe(this::onRequestStart).doFinally(view::hideLoading).doOnNext(this::onRequestDone).doOnError(this::onRequestError)
                .subscribe(this::onSaveSuccess, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    public final void saveWithCheck(String action) {
        // Clearing skips every quantity check and confirmation and saves at once.
        if (!action.equals("clear")) {
            List<PickingProduct> products = pickingData.getProducts();
            boolean reachedLast = false;
            boolean canBatchSave = true;
            boolean goodsReceiptDone = false;
            boolean skip = false;
            for (int i = 0; i < products.size(); i++) {
                PickingProduct product = products.get(i);
                double toBePicked = product.getToBePicked();
                double scanned = product.getScanned();
                double finalQty = product.getFinalQty();
                // Any line whose final or scanned quantity is above toBePicked stops the save with
                // a toast; the final-quantity message wins when both are over.
                if ((finalQty > toBePicked || scanned > toBePicked)) {
                    if (finalQty > toBePicked) {
                        view.showToastRes(R.string.m18erptrdg_dialog_picking_list_tip2);
                    } else {
                        view.showToastRes(R.string.m18erptrdg_dialog_picking_list_tip3);
                    }
                    skip = true;
                    break;
                }
                // Every product counts towards which confirmation is shown
                if (i == products.size() - 1) {
                    // Set only when the loop reaches the last product, so an empty product list
                    // never gets past the following return.
                    reachedLast = true;
                }
                // Records that at least one line's final quantity differs from what was scanned.
                if (finalQty != scanned) {
                    goodsReceiptDone = true;
                }
                if (finalQty != toBePicked) {
                    canBatchSave = false;
                }
            }
            if (skip || !reachedLast) {
                return;
            }
            // If any product's finalQty differs from toBePicked, a first confirmation is
            // shown; when any also differs from scanned, a second one follows. For example,
            // toBePicked 10, scanned 10 and final 8 gives two dialogs.
            if (!canBatchSave) {
                // Copied into a local variable because the lambda below may only capture
                // effectively final values, and goodsReceiptDone is reassigned in the loop.
                boolean finalGoodsReceiptDone = goodsReceiptDone;
                new DialogBuilder().
                        messageRes(R.string.m18erptrdg_dialog_picking_list_tip).
                        positiveResWithCallback(R.string.m18erptrdg_btn_confirm, dialog -> {
                            showConfirmSave(finalGoodsReceiptDone, action, dialog);
                        }).negativeResWithCallback(R.string.m18erptrdg_btn_cancel, PickingListPresenter2::ignoreClick2).
                        build(view.getContext()).show();
            } else if (goodsReceiptDone) {
                new DialogBuilder().
                        messageRes(R.string.m18erptrdg_dialog_picking_list_tip1).
                        positiveResWithCallback(R.string.m18erptrdg_btn_confirm, dialog -> {
                            submitPending(action, dialog);
                        }).negativeResWithCallback(R.string.m18erptrdg_btn_cancel, PickingListPresenter2::ignoreClick3).
                        build(view.getContext()).show();
            } else {
                // Reached only when every line has final equal to toBePicked and to scanned, so
                // the save starts without a dialog.
                saveAndUpdate(action);
            }
        } else {
            saveAndUpdate(action);
        }
    }

    private void showConfirmSave(boolean goodsReceiptDone, String action, ConfirmDialog dialog) {
        // Asks for a second confirmation only when some final quantity differs from the scanned
        // one; otherwise the first confirmation is enough.
        if (goodsReceiptDone) {
            new DialogBuilder().
                    messageRes(R.string.m18erptrdg_dialog_picking_list_tip1).
                    positiveResWithCallback(R.string.m18erptrdg_btn_confirm, selectedTab -> {
                        submitWithoutCheck(action, selectedTab);
                    }).negativeResWithCallback(R.string.m18erptrdg_btn_cancel, PickingListPresenter2::ignoreClick).
                    build(view.getContext()).show();
        } else {
            saveAndUpdate(action);
        }
    }

    private void submitWithoutCheck(String action, ConfirmDialog dialog) {
        saveAndUpdate(action);
    }

    private void submitPending(String action, ConfirmDialog dialog) {
        saveAndUpdate(action);
    }

    private void onRequestStart(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onRequestDone(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void onRequestError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onSaveSuccess(JSONObject jsonObject) throws Exception {
        // This local shadows the field, so the presenter's pickingData is left as it was and the
        // returned record goes only to PickingState before the view refreshes.
        PickingData pickingData = JSON.parseObject(JSON.toJSONString(jsonObject.get("data")), PickingData.class);
        view.showToastText(view.getString(R.string.m18erptrdg_message_save_success));
        getPickingService().updatePickingData(pickingData);
        view.refresh();
    }

    // MARK: - Helpers

    public static void ignoreClick(ConfirmDialog dialog1) {

    }

    /**
     * Cancel handler for the first confirmation; it leaves the data untouched and starts no save.
     */
    public static void ignoreClick2(ConfirmDialog dialog) {
    }

    public static void ignoreClick3(ConfirmDialog dialog) {
    }

    public final PickingState getPickingService() {
        // The PickingState comes from the hosting activity's config, so the finished state and the
        // picking id are shared beyond this presenter.
        return view.getActivityConfig(PickingState.class);
    }

    public final String getModuleKey() {
        return QtyMath.getModuleCode(ModuleNode.PICKING_LIST);
    }

    @Override
    public void restoreState(Bundle savedState) {
    }
}
