/*
 * Turns barcode scans into footer lines of the stock-take transaction, using the config supplied
 * by the view. Scanned codes are released one per 200 ms, and each is looked up through a
 * SearchQuery. A JSON scan with a data object holding proId, unitId and qty is looked up by proId
 * and gets its quantity set; a scan that fails to parse is searched as raw text. A result whose
 * getExitId() is not -1 is added to the footers, the model is flagged modified and refresh is
 * enabled; otherwise refresh is disabled. The quantity setters delegate to StockTakeFooterUtils
 * with the module setting.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18erptrdg.bean.stocktake.StockTakeFooter;
import com.zaldator.m18erptrdg.config.StockTakeConfig;

import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class StockTakeBarCodePresenter implements StockTakeView {

    public final RefreshableView2 view;

    public StockTakeBarCodePresenter(RefreshableView2 view) {
        this.view = view;
    }

    public static RefreshableView2 getView(StockTakeBarCodePresenter presenter) {
        return presenter.view;
    }

    @Override public String formatDecimal(double d) {
        return AmountFormatter.formatQty(getModel().getModuleSetting(), d, getModel().isShowIntOnly());
    }

    @SuppressLint("CheckResult")
    @Override public void clear() {
        final StockTakeConfig model = getModel();
        // Opens the product barcode search rather than clearing anything. The query is labelled
        // search plus product, gets the entity id through setFromTime and getLocId2 through
        // setToTime, and uses the keyword stlot.
        final SearchQuery proBarCodeLoader = new SearchQuery(view.getContext().getString(R.string.m18base_search_label)
                + view.getContext().getString(R.string.m18erptrdg_button_product), model);
        proBarCodeLoader.setFromTime(model.getEntityId());
        proBarCodeLoader.setToTime(model.getLocId2());
        proBarCodeLoader.setKeyword("stlot");
        view.showBarCodeSearch(proBarCodeLoader);
    }

    @SuppressLint("CheckResult")
    @Override public void setScannedCodes(List<String> barCodeList) {
        // zip pairs each code with an interval tick, so three codes are released at about 200, 400
        // and 600 ms. flatMap then starts a lookup for each code as it arrives.
        Observable.zip(
                Observable.fromIterable(barCodeList),
                Observable.interval(200L, TimeUnit.MILLISECONDS),
                (value, time) -> passThrough(value, time))
                .flatMap(this::searchBarCode)
                .subscribe(new Observer<Boolean>() {

                    @Override public void onSubscribe(Disposable disposable) {

                    }

                    @Override public void onNext(Boolean b) {

                    }

                    @Override public void onError(Throwable throwable) {
                        // Shows the error message. After onError the stream has ended, so no codes
                        // later in the list are searched.
                        getView(com.zaldator.m18mobile.StockTakeBarCodePresenter.this).showSnackBarText(throwable.getMessage());
                    }

                    @Override public void onComplete() {

                    }
                });
    }

    private Observable<Boolean> searchBarCode(String context) throws Exception {
        try {
            // Any exception thrown while the lookup is being built here, not only a JSON parse
            // error, sends the scan to the raw-text search below. Errors raised later inside the
            // returned Observable go to the subscriber's onError instead.
            JSONObject barCodeJson = JSON.parseObject(context);
            // A scan without the required fields counts as handled: the invalid-barcode message is
            // shown and true is emitted, so the remaining codes keep flowing.
            if (!barCodeJson.containsKey("data")) {
                view.showSnackBarText(view.getString(R.string.m18erptrdg_message_invalid_barcode));
                return Observable.just(true);
            }

            JSONObject dataJson = barCodeJson.getJSONObject("data");
            if (dataJson == null
                    || !dataJson.containsKey("proId")
                    || !dataJson.containsKey("unitId")
                    || !dataJson.containsKey("qty")) {
                view.showSnackBarText(view.getString(R.string.m18erptrdg_message_invalid_barcode));
                return Observable.just(true);
            }

            String proId = dataJson.getString("proId");

            SearchQuery proBarCodeLoader = new SearchQuery(view.getContext().getString(R.string.m18base_search_label)
                    + view.getContext().getString(R.string.m18erptrdg_button_product), getModel());
            proBarCodeLoader.setFromTime(getModel().getEntityId());
            proBarCodeLoader.setToTime(getModel().getLocId2());
            proBarCodeLoader.setKeyword("stlot");
            return proBarCodeLoader
                    .requestSingle(proId, -1)
                    .compose(Schedulers2.applySchedulers())
                    .map(barCode -> handleBarCode(dataJson, barCode));
        } catch (Exception e) {
            // Not a JSON payload: treat the raw scan as the search text
            SearchQuery proBarCodeLoader = new SearchQuery(view.getContext().getString(R.string.m18base_search_label)
                    + view.getContext().getString(R.string.m18erptrdg_button_product), getModel());
            proBarCodeLoader.setFromTime(getModel().getEntityId());
            proBarCodeLoader.setToTime(getModel().getLocId2());
            proBarCodeLoader.setKeyword("stlot");
            return proBarCodeLoader
                    .requestSingle(context, -1)
                    .compose(Schedulers2.applySchedulers())
                    .map(this::confirmBarCode);
        }
    }

    private Boolean confirmBarCode(ProBarCode proBarCode) throws Exception {
        // Same add rule as handleBarCode, but the quantity is left as returned by the search.
        if (proBarCode.getExitId() != -1) {
            StockTakeFooterUtils.addScannedBarcode(getModel().getModuleSetting(), getModel().getTransaction(), proBarCode, getModel().isUseStockUnit());
            getModel().setModified(true);
            view.setRefreshEnabled(true);
        } else {
            view.setRefreshEnabled(false);
        }
        return true;
    }

    private Boolean handleBarCode(JSONObject dataJson, ProBarCode proBarCode) throws Exception {
        // If unitId matches the basic unit code, qty is used as is. If it matches the stock unit
        // code, qty goes through QtyMath.multiplyByRatio with the stock ratio numerator and
        // denominator and is then rounded with the module setting. If neither matches, the barcode
        // keeps its own quantity.
        if (dataJson.getString("unitId")
                .equals(proBarCode.getBasicUnitCode())) {
            proBarCode.setBarCodeQty(dataJson.getDouble("qty"));
        } else if (dataJson.getString("unitId")
                .equals(proBarCode.getStkUnitCode())) {
            double doubleValue = dataJson.getDouble("qty");
            proBarCode.setBarCodeQty(AmountFormatter
                    .roundQty(getModel().getModuleSetting(),
                            QtyMath.multiplyByRatio(doubleValue,
                                    proBarCode.getStkRatioN(),
                                    proBarCode.getStkRatioD())));
        }

        if (proBarCode.getExitId() != -1) {
            StockTakeFooterUtils.addScannedBarcode(getModel().getModuleSetting(), getModel().getTransaction(), proBarCode, getModel().isUseStockUnit());
            getModel().setModified(true);
            view.setRefreshEnabled(true);
        } else {
            view.setRefreshEnabled(false);
        }

        return true;
    }

    /**
     * Removes the given footer from the stock take's footer list, marks the model, and redraws. A
     * transaction that is not a StockTake fails the implicit cast.
     */
    @Override public void showFooter(StockTakeFooter footer) {
        getModel().getTransaction().getOrderFooter().remove(footer);
        getModel().setModified(true);
        view.refresh();
    }

    @Override public void setCountQty(StockTakeFooter footer, double countQty) {
        StockTakeFooterUtils.applyCountQty(getModel().getModuleSetting(), footer, countQty);
    }

    @Override public void setDiffQty(StockTakeFooter footer, double adjustQty) {
        StockTakeFooterUtils.applyAdjustQty(getModel().getModuleSetting(), footer, adjustQty);
    }

    /**
     * The value goes to applyCountQtyBasic, so it is treated as a counted quantity in the basic
     * unit.
     */
    @Override public void setCostAmount(StockTakeFooter footer, double countQtyBasic) {
        StockTakeFooterUtils.applyCountQtyBasic(getModel().getModuleSetting(), footer, countQtyBasic);
    }

    /**
     * The value goes to applyAdjustQtyBasic, so it is treated as an adjustment in the basic unit.
     */
    @Override public void setTotalAmount(StockTakeFooter footer, double adjustQtyBasic) {
        StockTakeFooterUtils.applyAdjustQtyBasic(getModel().getModuleSetting(), footer, adjustQtyBasic);
    }

    @Override public void showProBarCodes(List<ProBarCode> response) {
        for (ProBarCode proBarCode : response) {
            // Null entries are skipped, and each non-null entry is added without the getExitId
            // check that scan lookups apply.
            if (proBarCode != null) {
                StockTakeFooterUtils.addScannedBarcode(getModel().getModuleSetting(), getModel().getTransaction(), proBarCode, getModel().isUseStockUnit());
                getModel().setModified(true);
                view.setRefreshEnabled(true);
            }
        }
    }

    public final StockTakeConfig getModel() {
        // The config is fetched from the view on every call, so the presenter never holds a model
        // of its own.
        return view.provideConfig(StockTakeConfig.class);
    }

    public static String passThrough(String value, Long time) throws Exception {
        // Zip combiner that drops the tick value, so only the code passes on, paced by the timer.
        return value;
    }

    @Override
    public int getItemCount() {
        // Returns the quantity decimal places taken from the module setting, not a count of items.
        return AmountFormatter.getQtyDecimalPlaces(getModel().getModuleSetting());
    }

    @Override
    public List<StockTakeFooter> getFooters() {
        // Returns the transaction's live footer list, the same list that showFooter removes from.
        return getModel().getTransaction().getOrderFooter();
    }
}
