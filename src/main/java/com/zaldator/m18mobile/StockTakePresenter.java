/*
 * Drives the stock take screen. It loads module and header/footer settings from the server,
 * restores a saved transaction into the data model, enriches each footer line with product bar
 * code data, and builds the payload for submission. The data model is never cached: every call
 * fetches the StockTakeConfig from the view, so all methods share that one object. loadSettings
 * has to run first, because applySettings stores the module setting and footers that
 * applyExtraData, isCurrencyValid and applyDefaultData read. Network results arrive as RxJava
 * streams and are applied to the footers in map or subscribe callbacks.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSetting;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.stocktake.ProBarCode;
import com.zaldator.m18erptrdg.bean.stocktake.StockTake;
import com.zaldator.m18erptrdg.bean.stocktake.StockTakeFooter;
import com.zaldator.m18erptrdg.config.StockTakeConfig;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class StockTakePresenter extends BaseTranPresenter implements StockTakePresenterContract
{
    /**
     * The same view given to the superclass, kept with its Refreshable type for initView,
     * refreshFooter, handleRequest and the config lookup.
     */
    public final Refreshable refreshableView;
    public StockTakePresenter(Refreshable view) {
        super(view);
        refreshableView = view;
    }

    /**
     * Static accessor used from the anonymous error handler in loadSettings to reach the view.
     */
    public static Refreshable getView(StockTakePresenter presenter) {
        return presenter.refreshableView;
    }

    /**
     * Turns a bar code search response into ProBarCode objects and copies unit data from the first
     * one that fits onto the footer. For each entry, keys containing bDesc_ or dDesc_ are gathered
     * into two maps that are set on the bar code. Always returns true, and an empty or missing
     * data array leaves the footer unchanged.
     */
    private Boolean applyBarCodes(StockTakeFooter footer, JSONObject res) throws Exception {
        JSONArray barcodes = res.getJSONArray("data");
        if (barcodes != null && !barcodes.isEmpty()) {
            List<ProBarCode> proBarCodes = new ArrayList<>();
            for (int i = 0; i < barcodes.size(); i++) {
                JSONObject data = barcodes.getJSONObject(i);
                ProBarCode proBarCode = JSON.parseObject(data.toJSONString(), ProBarCode.class);
                Map<String, String> bdescMap = new HashMap<>();
                Map<String, String> ddescMap = new HashMap<>();
                Set<String> keys = data.keySet();
                for (String key:keys) {
                    if (key.contains("bDesc_")) {
                        bdescMap.put(key, data.getString(key));
                    }
                    if (key.contains("dDesc_")) {
                        ddescMap.put(key, data.getString(key));
                    }
                }
                proBarCode.setMap(bdescMap);
                proBarCode.setdDescMap(ddescMap);
                proBarCodes.add(proBarCode);
            }

            for (ProBarCode proBarCode:proBarCodes) {
                // A bar code fits when its id equals the footer's product id, its stock ratio
                // numerator and denominator differ, and the footer's count still equals its basic
                // count. Because the ratios must differ, a bar code with ratio 1 over 1 is
                // skipped.
                if ((proBarCode.getId() == footer.getProId())
                        && (proBarCode.getStkRatioD() != proBarCode.getStkRatioN())
                        && (footer.getQtyCount() == footer.getQtyCountBasic())) {
                    footer.setRatioN(proBarCode.getStkRatioN());
                    footer.setRatioD(proBarCode.getStkRatioD());
                    footer.setUnitCount(proBarCode.getStkUnitId());
                    footer.setdDesc(proBarCode.getBDesc());
                    footer.setBDesc(proBarCode.getBDesc());
                    footer.setUnitCountCode(proBarCode.getStkUnitCode());
                    // Count, scan and adjust quantities are each recomputed from their basic
                    // values with the new ratio and rounded by the module setting, so the basic
                    // fields stay the source of every converted value.
                    footer.setQtyCount(AmountFormatter.roundQty(getDataModel().getModuleSetting(), QtyMath.divideByRatio(footer.getQtyCountBasic(), footer.getRatioN(), footer.getRatioD())));
                    footer.setQtyScan(AmountFormatter.roundQty(getDataModel().getModuleSetting(), QtyMath.divideByRatio(footer.getQtyScanBasic(), footer.getRatioN(), footer.getRatioD())));
                    footer.setAdjustQty(AmountFormatter.roundQty(getDataModel().getModuleSetting(), QtyMath.divideByRatio(footer.getAdjustQtyBasic(), footer.getRatioN(), footer.getRatioD())));
                    // only the first matching bar code is applied
                    break;
                }
            }
        }
        return true;
    }
    /**
     * Searches bar codes by the footer's product code, the entity id, 0 and the transaction type,
     * then applies the response to that same footer; the stream emits one true per response.
     */
    private Observable<Boolean> loadBarCodes(StockTakeFooter footer) throws Exception {
        return BarCodeService.searchLocationItems(footer.getProCode(), getDataModel().getEntityId(), 0L, getTranType(), 1)
                .map(res -> applyBarCodes(footer, res));
    }

    /**
     * Combiner for loadSettings. It fills the data model with the module setting, header and
     * footers before initView and resetState run. defaultSettings is null when the server returned
     * no module setting.
     */
    private Boolean applySettings(StockTakeConfig dataModel, ModuleSetting defaultSettings, AppSetting settings) throws Exception {
        dataModel.setModuleSetting(defaultSettings);
        dataModel.setHeader(settings.getHeader());
        dataModel.setFooters(settings.getFooters());
        refreshableView.initView();
        resetState();
        return true;
    }

    /**
     * Parses the data array into ModuleSetting objects and returns the first, or null when the
     * array is empty. A non-empty accessMessage on that first entry is thrown as an RxApiException
     * with code 400, which ends loadSettings in its error handler.
     */
    public static ModuleSetting parseModuleSetting(JSONObject res) throws Exception {
        JSONObject result = JSON.parseObject(res.toJSONString());
        List<ModuleSetting> moduleSettingList = JSON.parseArray(result.getJSONArray("data").toString(), ModuleSetting.class);

        ModuleSetting moduleSetting_ = null;
        if (!CollectionUtils.isEmpty(moduleSettingList)) {
            moduleSetting_ = moduleSettingList.get(0);
            if (!TextUtils.isEmpty(moduleSetting_.getAccessMessage())) {
                throw new RxApiException(400, moduleSetting_.getAccessMessage());
            }
        }
        return moduleSetting_;
    }

    /**
     * An exitId of -1 leaves the footer as it is. Otherwise the description and both maps are
     * copied and refreshFooter is called.
     */
    private void applyBarCodeToFooter(StockTakeFooter footer, ProBarCode proBarCode) throws Exception {
        if (proBarCode.getExitId() != -1) {
            footer.setBDesc(proBarCode.getBDesc());
            footer.setMap(proBarCode.getMap());
            footer.setdDescMap(proBarCode.getdDescMap());
            refreshableView.refreshFooter();
        }
    }

    /**
     * Builds an AppSetting from code, data.header and data.footer. A non-numeric code throws
     * NumberFormatException, and a missing data, header or footer throws NullPointerException;
     * either one fails the loadSettings stream.
     */
    private AppSetting parseAppSetting(JSONObject res) throws Exception {
        int code = Integer.parseInt(res.getString("code"));

        JSONObject data = res.getJSONObject("data");
        JSONObject header = data.getJSONObject("header");
        JSON footers = data.getJSONArray("footer");

        AppSettingHeader appSettingHeader = JSON.parseObject(header.toJSONString(), AppSettingHeader.class);
        List<AppSettingFooter> appSettingFooters = JSON.parseArray(footers.toJSONString(), AppSettingFooter.class);
        AppSetting result = new AppSetting(code, appSettingFooters, appSettingHeader);
        // An adjNotScan of 1 turns the adjust quantity hint on, any other number turns it off, and
        // a missing key leaves the hint as it was.
        if (header.containsKey("adjNotScan")) {
            getDataModel().setAdjustQtyHint(header.getInteger("adjNotScan") == 1);
        }
        return result;
    }

    /**
     * Runs after the combined settings are applied, so the header template is loaded once the
     * header and footers are in the model.
     */
    private void onSettingsLoaded(Boolean aBoolean) throws Exception {
        loadHeaderTemplate();
    }

    /**
     * Reads the same flag that setBusy writes, so auto save is reported exactly while the
     * presenter is marked busy.
     */
    @Override
    public boolean isAutoSave() {
        return getDataModel().isNeedAdjustQty2();
    }

    @Override
    public void initDefaults() {
        getDataModel().setTransaction(new StockTake());
    }

    /**
     * Submission is allowed when no saved extras exist or when their JSON text differs from the
     * payload built from the current transaction; an unchanged transaction yields false.
     */
    @Override
    public boolean canSubmit() {
        Map<String,String> transJson = getDataModel().getExtras();
        Map<String,String> stockTakeTrans = StockTakeFooterUtils.buildSubmitPayload(getDataModel().getTransaction());
        if(transJson == null || !JSON.toJSONString(transJson).equals(JSON.toJSONString(stockTakeTrans)))
            return true;
        else return false;
    }

    @Override
    public Map<String, String> buildJsonParams() {
        return StockTakeFooterUtils.buildSubmitPayload(getDataModel().getTransaction());
    }

    @Override
    public void setBusy(boolean isBusy) {
        getDataModel().setNeedAdjustQty2(isBusy);
    }

    /**
     * Starts one bar code search per footer of the current transaction. flatMap subscribes to each
     * search without waiting for the previous one, and each result only touches its own footer.
     */
    public void loadProductCodes() {
        Observable.fromIterable(getDataModel().getTransaction().getOrderFooter())
                .flatMap(this::loadBarCodes)
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onNext(Boolean aBoolean) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }
                });
    }

    /**
     * Looked up from the view on every call rather than stored, so the presenter always works on
     * the view's current StockTakeConfig.
     */
    @Override
    public StockTakeConfig getDataModel() {
        return refreshableView.getActivityConfig(StockTakeConfig.class);
    }

    @Override
    public void setDirty(boolean isDirty) {
        getDataModel().setModified(isDirty);
    }

    @Override
    public String getBusinessEntityDesc() {
        return getDataModel().getEntityDesc();
    }

    /**
     * Requests a location lookup for the current entity; the keyword mainstlot.locId matches the
     * location branch in showItems.
     */
    @Override
    public void showLocationLookup() {
        LookupRequest request = new LookupRequest(
                getTranType(), refreshableView.getString(R.string.m18erptrdg_label_location),
                "mainstlot.locId", "loc", getDataModel().getEntityId(), 0L, null);
        refreshableView.handleRequest(request);
    }

    /**
     * A location counts as chosen only when a lookup result exists and its key id is positive, so
     * a key id of 0 means none.
     */
    @Override
    public boolean hasLocation() {
        LookupResult lr = getDataModel().getLookupResult();
        return lr != null && lr.getKeyId() > 0;
    }

    @Override
    public String getDocNo() {
        return getDataModel().getLocCode2();
    }

    /**
     * Marks the model modified for every event, then acts by keyword; any other keyword changes
     * nothing else.
     */
    @Override
    public void showItems(LookupEvent2 event) {
        getDataModel().setModified(true);
        if("mainstlot.code".equals(event.getKeyword())) {
            LookupResult lookupResult = event.getResult();
            // The chosen record is stored with its description cleared before applyLookupSelection
            // uses it.
            lookupResult.setStDesc("");
            getDataModel().setLookupResult(lookupResult);
            applyLookupSelection(lookupResult);
        }
        else if("mainstlot.locId".equals(event.getKeyword())) {
            LookupResult result = event.getResult();
            // The remark entry is overwritten only when the key is already present and is not
            // added otherwise. The location is then applied to the transaction, and defaults for
            // that location id are requested with an empty map.
            if (getDataModel().getTransaction().getOrderRemark().containsKey("mainstlot.locId")) {
                getDataModel().getTransaction().getOrderRemark().put("mainstlot.locId", result.getKeyId());
            }
            StockTakeFooterUtils.applyLocation(getDataModel().getTransaction(), result);
            loadDefaultMapForKey(event.getKeyword(), result.getKeyId(), new HashMap<>());
        }
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.STOCK_TAKE;
    }

    /**
     * Fails only when a required footer field named mainstlot.curId is missing from jsonRemark or
     * holds 0. For example, jsonRemark {"mainstlot.curId":0} returns false, while any non-zero id
     * passes. Without such a required field the check returns true.
     */
    @Override
    public boolean isCurrencyValid() {
        Map<String,String> stockTakeMap = buildJsonParams();
        for(AppSettingFooter footer : getDataModel().getFooters()) {
            if (footer.isFieldRequired() && footer.getFieldName().equals("mainstlot.curId")) {
                if(!JSON.parseObject(stockTakeMap.get("jsonRemark")).containsKey(footer.getFieldName()) ||
                        (JSON.parseObject(stockTakeMap.get("jsonRemark")).containsKey(footer.getFieldName()) && JSON.parseObject(stockTakeMap.get("jsonRemark")).getInteger(footer.getFieldName()) == 0)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Opens a stock take lookup for the current entity using the mainstlot.code keyword, which
     * showItems handles by storing the chosen record.
     */
    @Override
    public void showRefresh() {
        MenuItem menuItem = new MenuItem(
                refreshableView.getString(R.string.m18erptrdg_name_stock_take),"mainstlot.code", getTranType(), 0L);
        menuItem.setBeId(getDataModel().getEntityId());
        refreshableView.handleRequest(menuItem);
    }

    /** The stock take's header has no fields that depend on each other. */
    @Override
    public void refreshFields() {
    }

    @Override
    public void showSelectedItem(LookupResultEvent event) {

    }

    @Override
    public void showStatus(ModuleParams moduleParams) {

    }

    /**
     * Asks the view to show a template lookup for the transaction type and entity; showOptions
     * applies the template carried by a TemplateEvent.
     */
    @Override
    public void showSuccess() {
        TemplateLookupRequest tl = new TemplateLookupRequest(
                refreshableView.getString(R.string.m18erptrdg_label_template), getTranType(),
                getDataModel().getEntityId(), false);
        refreshableView.handleRequest(tl);
    }

    @Override
    public void showOptions(TemplateEvent event) {
        applyTemplateSelection(event.getTemplate());
    }

    @Override
    public void applyDefaultData(Map<String, Object> map) {
        StockTakeFooterUtils.applyRemarkMap(getDataModel().getFooters(), getDataModel().getTransaction(), map);
    }

    @Override
    public String getSubtitle() {
        return getDataModel().getTemplateCode();
    }

    @Override
    @SuppressLint("CheckResult")
    public void applyExtraData(Map<String, Object> map) {
        TypeReference<Map<String,Object>> typeReference = new TypeReference<Map<String,Object>>() {
        };
        // A stUnitOption of basic switches to basic units, while any other value, or a remark
        // without the option, uses stock units. The choice is set before restoreFromPayload, which
        // receives it.
        Map<String,Object> transRemark = JSON.parseObject(String.valueOf(map.get("jsonRemark")), typeReference);
        if(transRemark != null && transRemark.containsKey("mainstlot.stUnitOption")) {
            String stUnitOption = String.valueOf(transRemark.get("mainstlot.stUnitOption"));
            getDataModel().setUseStockUnit(!stUnitOption.equals("basic"));
        }
        else {
            getDataModel().setUseStockUnit(true);
        }
        StockTakeFooterUtils.restoreFromPayload(getDataModel().getModuleSetting(), getDataModel().getFooters(), getDataModel().getTransaction(), map, getDataModel().isUseStockUnit());
        // Restoring first fills the transaction's footers that this loop walks. Each footer gets
        // its own product search with fromTime set to the entity id and toTime to getLocId2, and
        // every result goes through applyBarCodeToFooter.
        for(StockTakeFooter footer : getDataModel().getTransaction().getOrderFooter()) {
            SearchQuery query = new SearchQuery(refreshableView.getContext().getString(R.string.m18base_search_label) + refreshableView.getContext().getString(R.string.m18erptrdg_button_product), getDataModel());
            query.setFromTime(getDataModel().getEntityId());
            query.setToTime(getDataModel().getLocId2());
            query.setKeyword("stlot");
            query.requestSingle(footer.getProCode(), -1)
                    .compose(SchedulerProvider.applySchedulers())
                    .subscribe(proBarCode -> applyBarCodeToFooter(footer, proBarCode), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable t) {

                        }
                    });
        }
        // Bar code unit conversion for all footers starts after the per-footer product searches
        // are subscribed.
        loadProductCodes();
    }

    /**
     * Runs two requests, each on a new thread: the module setting for the entity id held in
     * dateTime, and the header/footer details. combineLatest calls applySettings once both have
     * emitted. An error from either one, including an access message raised by parseModuleSetting,
     * reports a failed load to the view with the error message.
     */
    @SuppressLint("checkResult")
    @Override
    public void loadSettings() {
        final StockTakeConfig dataModel = getDataModel();

        long dateTime = dataModel.getEntityId();
        List<Long> times = new ArrayList<>();
        times.add(dateTime);
        Observable.combineLatest(
                // load module setting
                BarCodeService.queryTransactionsByType(times, getTranType())
                        .compose(SchedulerProvider.applySchedulers())
                        .compose(refreshableView.getLifecycleBinder().createTransformer())
                        .map(res -> Collections.singletonList(parseModuleSetting(res)))
                        .subscribeOn(Schedulers.newThread()),
                // load details (header/footer)
                BarCodeService.queryTransactionDetails(getTranType(), dateTime)
                        .compose(SchedulerProvider.applySchedulers())
                        .compose(refreshableView.getLifecycleBinder().createTransformer())
                        .map(this::parseAppSetting)
                        .subscribeOn(Schedulers.newThread()),
                // process
                (defaultSettings, settings) -> applySettings(dataModel, defaultSettings.get(0), settings))
                .compose(refreshableView.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.applySchedulers())
                .subscribe(this::onSettingsLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        getView(StockTakePresenter.this).onLoadFinished(false, t.getMessage());
                    }
                });
    }
}
