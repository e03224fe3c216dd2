/*
 * Drives a sales order screen: every method reads or changes the SalesOrderConfig the view
 * supplies, hands order math and field mapping to SalesOrderHelper, and asks the view to open
 * lookups, dialogs and refreshes. Lookup selections come back through showItems and
 * showSelectedItem and branch into customer, salesman, source-order and product handling. Server
 * calls go through BarCodeService observables bound to the view's lifecycle and schedulers. Picked
 * products flow from showSelectedItem through fetchProductsByIds, handleProductList,
 * buildProductRequests and attachFooters, after which totals and deposit are recalculated.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.config.SalesOrderConfig;
import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TranPrice;
import com.zaldator.m18erptrdg.bean.TranProduct;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrder;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;
import com.zaldator.m18networks.networkSetting.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.schedulers.Schedulers;

public class SalesOrderPresenter extends BaseTranPresenter implements ISalesOrderPresenter {
    /**
     * Held as PageView so page methods such as refreshHeader, refreshFooter and handleRequest can
     * be called directly.
     */
    public PageView view;

    public SalesOrderPresenter(PageView view) {
        super(view);
        this.view = view;
    }

    /**
     * Lets the anonymous ErrorConsumer callbacks reach the view of the enclosing presenter.
     */
    public static PageView getView(SalesOrderPresenter presenter) {
        return presenter.view;
    }

    @Override
    public SalesOrderConfig getDataModel() {
        // Fetched from the view on every call, so each getter below sees the config the activity
        // holds at that moment.
        return view.getActivityConfig(SalesOrderConfig.class);
    }

    /**
     * Right of the start date, taken from the manager footer. A null footer gives NORMAL, and
     * fieldRight 0 gives NORMAL when isEdit is true, else READ_ONLY. fieldRight 1 gives READ_ONLY,
     * 2 gives HIDDEN, and any other value gives NORMAL.
     */
    @Override
    public FieldRight getStartDateRight() {
        AppSettingFooter appSettingFooter = getDataModel().getManFooter();
        if (appSettingFooter == null) {
            return FieldRight.NORMAL;
        }
        switch (appSettingFooter.getFieldRight()) {
            case 0:
                return appSettingFooter.isEdit() ?
                        FieldRight.NORMAL : FieldRight.READ_ONLY;
            case 1:
                return FieldRight.READ_ONLY;
            case 2:
                return FieldRight.HIDDEN;
            default:
                return FieldRight.NORMAL;
        }
    }

    /**
     * Same mapping as getStartDateRight but read from the customer footer; e.g. fieldRight 2 hides
     * the field, and fieldRight 0 with isEdit false makes it READ_ONLY.
     */
    @Override
    public FieldRight getEndDateRight() {
        AppSettingFooter appSettingFooter = getDataModel().getCusFooter();
        if (appSettingFooter == null) {
            return FieldRight.NORMAL;
        }
        switch (appSettingFooter.getFieldRight()) {
            case 0:
                return appSettingFooter.isEdit() ?
                        FieldRight.NORMAL : FieldRight.READ_ONLY;
            case 1:
                return FieldRight.READ_ONLY;
            case 2:
                return FieldRight.HIDDEN;
            default:
                return FieldRight.NORMAL;
        }
    }

    /**
     * NORMAL only when canAddItems (edit-price flag) and isReadOnly (VAT-enabled flag) are both
     * true; if either is false the field is HIDDEN.
     */
    @Override
    public FieldRight getRemarkRight() {
        return !canAddItems() || !isReadOnly() ?
                FieldRight.HIDDEN : FieldRight.NORMAL;
    }

    /**
     * A mainso.taxRate entry overrides the VAT percent, otherwise the module setting's VAT is
     * used. The header is refreshed before remark values are copied into the footers and
     * transaction.
     */
    @Override
    public void applyDefaultData(Map<String, Object> values) {
        if (values.containsKey("mainso.taxRate")) {
            // Goes through String.valueOf, so both a number and numeric text parse; e.g. 5 and "5"
            // both give 5.0.
            String value = String.valueOf(values.get("mainso.taxRate"));
            getDataModel().setVatPer2(Double.parseDouble(value));
        } else {
            getDataModel().setVatPer2(getDataModel().getModuleSetting().getVatPer());
        }
        view.refreshHeader();

        SalesOrderHelper.applyRemarkValues(getDataModel().getFooters(), getDataModel().getTransaction(), values);
    }

    @Override
    public void applyExtraData(Map<String, Object> values) {
        // Rebuilds transaction and footer values from the given map, using the module setting.
        SalesOrderHelper.restoreOrderFromJson(getDataModel().getModuleSetting(), getDataModel().getFooters(),
                getDataModel().getTransaction(), values);
    }

    @Override
    public void initDefaults() {
        // Replaces any existing transaction with an empty SalesOrder whose VAT percent is seeded
        // from the module setting.
        getDataModel().setTransaction(new SalesOrder());
        getDataModel().getTransaction().getOrderMain().setVatPer(getDataModel().getModuleSetting().getVatPer());
    }

    @Override
    public boolean canSubmit() {
        // extras is the snapshot taken in refreshCustomerData. Submission is allowed when there is
        // no snapshot or the order's current JSON differs from it, so an order unchanged since the
        // customer defaults loaded cannot be submitted.
        Map<String, String> oldMap = getDataModel().getExtras();
        Map<String, String> newMap = SalesOrderHelper.buildJsonMap(getDataModel().getTransaction());
        return oldMap == null || !JSON.toJSONString(oldMap).equals(JSON.toJSONString(newMap));
    }

    /**
     * Reuses the edit-price flag of the config.
     */
    public boolean canAddItems() {
        return getDataModel().isEditPrice();
    }

    @Override
    public Map<String, String> buildJsonParams() {
        return SalesOrderHelper.buildJsonMap(getDataModel().getTransaction());
    }

    @Override
    @SuppressLint("CheckResult")
    public void onNoTemplate() {
        // Customer defaults are requested for mainso.cusId with the transaction date and customer
        // id sent as JSON context, e.g. {"mainso.tDate": ..., "mainso.cusId": 42}.
        long bizId = getDataModel().getEntityId();
        long cusId = getDataModel().getClient().getId();

        Map<String, Object> map = new HashMap<>();
        map.put("mainso.tDate", getDataModel().getTransactionDate());
        map.put("mainso.cusId", cusId);
        String json = new JSONObject(map).toString();
        BarCodeService.queryFieldLookup(getTranType(), bizId,
                "mainso.cusId", json)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(responseMap -> {
                    // On success the client and the returned remark values are applied and the
                    // load is reported finished.
                    refreshCustomerData(responseMap);
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Failures here go through onLoadFinished(false, message) rather than a
                        // snackbar.
                        getView(SalesOrderPresenter.this).onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Applies the client and the returned remark values, then stores buildJsonParams() as extras.
     * canSubmit then treats this state as unchanged until the order is edited.
     */
    private void refreshCustomerData(Map responseMap) throws Exception {
        SalesOrderHelper.setCustomer(getDataModel().getFooters(), getDataModel().getTransaction(),
                getDataModel().getClient());
        SalesOrderHelper.applyRemarkValues(getDataModel().getFooters(), getDataModel().getTransaction(), responseMap);

        getDataModel().setExtras(buildJsonParams());
        view.refreshHeader();
        view.onLoadFinished(true, "");
    }

    @Override
    public String getCode() {
        return getDataModel().getCurrencyCode();
    }

    @Override
    public String getRemark() {
        return getDataModel().getCliDesc2();
    }

    @Override
    public boolean hasFooterSettings() {
        return getDataModel().getSourceFooter() != null;
    }

    @Override
    public boolean isEditable() {
        return getDataModel().isShowPreAmt();
    }

    @Override
    public void showStatus(ModuleParams params_args_in_showStatus) {
        // Only AMOUNT and CURRENCY keys redraw the amount label and other info; every other key is
        // ignored.
        switch (params_args_in_showStatus.getKey()) {
            case AMOUNT:
            case CURRENCY:
                view.updateAmountLabel();
                view.refreshOtherInfo();
                break;
            default:
                break;
        }
    }

    @Override
    public void showRefresh() {
        // Opens a code lookup for mainso.code scoped to the current business entity.
        CodeLookupRequest lookupRequest = new CodeLookupRequest(
                view.getString(R.string.m18erptrdg_name_sales_order),
                "mainso.code", getTranType(), 0);
        lookupRequest.setCompanyId(getDataModel().getEntityId());
        view.handleRequest(lookupRequest);
    }

    @Override
    public boolean isReadOnly() {
        return getDataModel().isVatEnabled();
    }

    @Override
    public String getName() {
        // Formats vatPer2, the value set in applyDefaultData, honouring the integer-only display
        // flag.
        return AmountFormatter.formatDecimalAmount(getDataModel().getVatPer2(), getDataModel().isShowIntOnly());
    }

    @Override
    public String getDescription() {
        // Shows the pre-tax total only when isEditable (show pre-amount) and isReadOnly (VAT
        // enabled) are both true; otherwise it shows the amount2 total.
        if (isEditable() && isReadOnly()) {
            return AmountFormatter.formatHeadAmount(getDataModel().getModuleSetting(),
                    getDataModel().getTotalPreTaxAmt(), getDataModel().isShowIntOnly());
        } else {
            return AmountFormatter.formatHeadAmount(getDataModel().getModuleSetting(),
                    getDataModel().getAmount2(), getDataModel().isShowIntOnly());
        }
    }

    @Override
    public void showSuccess() {
        // Opens a template lookup for the current business entity.
        TemplateLookupRequest request = new TemplateLookupRequest(
                view.getString(R.string.m18erptrdg_label_template), getTranType(),
                getDataModel().getEntityId(), false);
        view.handleRequest(request);
    }

    @Override
    public void showOptions(TemplateEvent temp) {
        //apply template
        applyTemplateSelection(temp.getTemplate());
    }

    @Override
    public String getOwner() {
        return getDataModel().getManDesc2();
    }

    @Override
    public boolean isValid() {
        // True only when a code lookup result has been stored (see the mainso.code case in
        // showItems) with a key id above zero.
        LookupResult result = getDataModel().getLookupResult();
        return result != null && result.getKeyId() > 0;
    }

    @Override
    public void showSelectedItem(LookupResultEvent event) {
        // Field names other than the two below are ignored.
        switch (event.getFieldName()) {
            case "sodisc.accId":
                List<LookupResult> results = event.getResults();
                // Selected accounts are added as charges, then totals are recalculated so the
                // refreshed header shows the new amount.
                SalesOrderHelper.addCharges(getDataModel().isCharge(), getDataModel().getTransaction(), results);
                SalesOrderHelper.recalcOrderTotals(getDataModel().getTransaction());
                view.refreshHeader();
                break;

            case "sot.proId":
                List<LookupResult> proResults = event.getResults();
                // Collects the stId of every picked product; an empty or null result list sends no
                // request.
                List<Long> proIds = new ArrayList<>();
                if (!CollectionUtils.isEmpty(proResults)) {
                    for (LookupResult res : proResults) {
                        proIds.add(res.getStId());
                    }
                    fetchProductsByIds(proIds);
                }
                break;
        }
    }

    /**
     * Prices the picked products on the server and appends one footer per product to the order.
     */
    @SuppressLint("CheckResult")
    public final void fetchProductsByIds(@NonNull List<Long> proIds) {
        Map<String, Object> requestParams = new HashMap<>();
        long tempId = getDataModel().getTemplateKeyId();
        if (tempId > 0) {
            requestParams.put("templateId", tempId);
        }
        long deptId = getDataModel().getVirDeptId();
        if (deptId > 0) {
            requestParams.put("virDeptId", deptId);
        }
        long cusId = getDataModel().getCusId2();
        if (cusId > 0) {
            requestParams.put("cliId", cusId);
        }
        long curId = getDataModel().getCurId();
        if (curId > 0) {
            requestParams.put("curId", curId);
        }
        double rate = getDataModel().getRate();
        requestParams.put("rate", rate);

        // All ids are sent joined by commas, e.g. [12, 34] gives "12,34". The response passes
        // through handleProductList, so the Boolean reaches refreshAfterSave only after the
        // footers are attached. Loading is shown on subscribe and hidden on next, on error and in
        // doFinally.
        BarCodeService.queryRateLookup("", getDataModel().getEntityId(), deptId,
                cusId, curId, rate,
                getTranType(), TextUtils.join(",", proIds))
                .flatMap(jsonObject -> handleProductList(proIds, jsonObject))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> showLoadingOnStart(disposable))
                .doOnNext(aBoolean -> hideLoadingOnNext(aBoolean))
                .doOnError(throwable -> hideLoadingOnError(throwable))
                .doFinally(view::hideLoading)
                .subscribe(aBoolean -> refreshAfterSave(aBoolean), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors surface as a snackbar with the exception message.
                        getView(SalesOrderPresenter.this).showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private ObservableSource<Boolean> handleProductList(List<Long> itemProIds, JSONObject jsonObject) throws Exception {
        // Parsed with OrderedField into a LinkedHashMap so the data array keeps the server's
        // order; each element becomes a TranProduct.
        LinkedHashMap<String, Object> dataMap = JSON.parseObject(jsonObject.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);
        JSONArray array = (JSONArray) dataMap.get("data");
        List<TranProduct> list = JSON.parseArray(array.toJSONString(), TranProduct.class);
        List<Observable<SalesOrderFooter>> apis = buildProductRequests(list);
        // buildProductRequests returns null for an empty product list, so this check covers both
        // cases and emits true at once with no footers added.
        if (!CollectionUtils.isEmpty(apis)) {
            // combineLatest emits only after every product request has produced a footer;
            // passThrough hands the whole array to attachFooters.
            return Observable.combineLatest(apis, SalesOrderPresenter::passThrough)
                    .map(objects -> attachFooters(itemProIds, objects));
        } else {
            return Observable.just(true);
        }
    }

    private void showLoadingOnStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingOnNext(Boolean aBoolean) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Recalculates order totals, then the deposit, then redraws the footer list.
     */
    private void refreshAfterSave(Boolean aBoolean) throws Exception {
        SalesOrderHelper.recalcOrderTotals(getDataModel().getTransaction());
        SalesOrderHelper.updateDeposit(getDataModel().getFooters(), getDataModel().getTransaction());
        view.refreshFooter();
    }

    /**
     * Appends footers in the order of the picked ids, taking the first footer whose proId matches
     * and skipping ids with no footer. E.g. ids [34, 12] with footers [f12, f34] append f34, then
     * f12.
     */
    private Boolean attachFooters(List<Long> itemProIds, Object[] footers) throws Exception {
        for (long proId : itemProIds) {
            for (Object obj : footers) {
                if (obj instanceof SalesOrderFooter) {
                    SalesOrderFooter footer = (SalesOrderFooter) obj;
                    if (footer.getProId() == proId) {
                        getDataModel().getTransaction().getOrderFooter().add(footer);
                        break;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public void saveData() {
        // Opens the contact person lookup described by the manager footer, filtered to the current
        // customer through refId. Nothing happens when that footer is missing.
        AppSettingFooter appSettingFooter = getDataModel().getManFooter();
        if (appSettingFooter == null) {
            return;
        }

        Map<String, Object> append = new HashMap<>();
        append.put("refId", getDataModel().getCusId2());
        ContactLookupLoader loader = new ContactLookupLoader(getTranType(),
                view.getString(R.string.m18erptrdg_label_contact_person),
                appSettingFooter.getFieldName(), appSettingFooter.getLookupType(),
                getDataModel().getEntityId(), getDataModel().getCusId2(),
                appSettingFooter.getLookupFormatId(), append);
        view.handleRequest(loader);
    }

    @Override
    public void onCustomerSelected(LookupResult result) {
        // Customer fields are applied first, then defaults for mainso.cusId are requested with the
        // transaction date as extra context.
        SalesOrderHelper.setCustomerFromLookup(getDataModel().getFooters(),
                getDataModel().getTransaction(), result);

        Map<String, Object> append = new HashMap<>();
        append.put("mainso.tDate", getDataModel().getTransactionDate());

        loadDefaultMapForKey("mainso.cusId", result.getKeyId(), append);
    }

    @Override
    public void showQuotationLookup() {
        // Opens a lookup of type "multiqu" on the source footer's field; without a source footer
        // nothing happens.
        AppSettingFooter appSettingFooter = getDataModel().getSourceFooter();
        if (appSettingFooter == null) {
            return;
        }

        LookupRequest loader = new LookupRequest(getTranType(),
                view.getString(R.string.m18erptrdg_name_sales_quotation),
                appSettingFooter.getFieldName(), "multiqu",
                getDataModel().getEntityId(), appSettingFooter.getLookupFormatId(), null);
        view.handleRequest(loader);
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadHeaderTemplate() {
        // With no client, or a client id of 0 or below, the base class picks the header template.
        if (getDataModel().getClient() == null || getDataModel().getClient().getId() <= 0) {
            super.loadHeaderTemplate();
            return;
        }

        // A client from another business entity gets template 0 with the last flag false.
        if (getDataModel().getClient().getBeId() != getDataModel().getEntityId()) {
            super.loadTemplateById(0L, "", "", false);
            return;
        }

        // Saved choices are JSON keyed by transaction type, each entry holding cusId, templateId,
        // templateCode and templateDesc. No saved data, or no entry for this type, loads template
        // 0 with the flag true.
        String json = PreferenceHelper.getSavedToken(view.getContext());
        JSONObject tempSettings = JSON.parseObject(json);
        if (tempSettings == null || !tempSettings.containsKey(getTranType())) {
            super.loadTemplateById(0L, "", "", true);
            return;
        }
        JSONArray array = tempSettings.getJSONArray(getTranType());
        boolean find = false;
        // The first entry whose cusId matches the client loads its template. E.g. client 5 with
        // [{cusId:3,…},{cusId:5,templateId:9,…}] loads template 9, and no match loads template 0.
        for (int i = 0; i < array.size(); i++) {
            JSONObject setting = array.getJSONObject(i);
            if (setting.getInteger("cusId") == getDataModel().getClient().getId()) {
                find = true;
                super.loadTemplateById(setting.getLong("templateId"),
                        setting.getString("templateCode"),
                        setting.getString("templateDesc"), true);
                break;
            }
        }
        if (!find) {
            super.loadTemplateById(0L, "", "", true);
        }
    }

    @Override
    public String getStatusText() {
        return getDataModel().getTemplateCode();
    }

    @Override
    public void setStatusText(String str) {
        // The text is read as a VAT percent, with empty or null meaning 0; e.g. "5" sets 5.0. The
        // boolean passed is the same isEditable() && isReadOnly() test getDescription uses for the
        // pre-tax total.
        if (!TextUtils.isEmpty(str)) {
            SalesOrderHelper.setOrderVatPer(getDataModel().getModuleSetting(), getDataModel().getTransaction(),
                    Double.parseDouble(str), isEditable() && isReadOnly());
        } else {
            SalesOrderHelper.setOrderVatPer(getDataModel().getModuleSetting(), getDataModel().getTransaction(),
                    0, isEditable() && isReadOnly());
        }

        // After the VAT change, totals are recalculated, then the deposit, before the labels are
        // redrawn.
        SalesOrderHelper.recalcOrderTotals(getDataModel().getTransaction());
        SalesOrderHelper.updateDeposit(getDataModel().getFooters(), getDataModel().getTransaction());
        view.updateAmountLabel();
        view.refreshOtherInfo();
    }

    /**
     * Loads a source record by key id and rebuilds the order from it. Loading is shown on
     * subscribe and hidden on success, error and finally, and the whole view is redrawn on
     * success.
     */
    @SuppressLint("checkResult")
    public final void fetchSourceOrder(LookupResult result) {
        BarCodeService.queryRecordWithJson(result.getKeyId())
                .map(map -> applySourceLookup(result, map))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> showLoadingOnSubscribe(disposable))
                .doOnNext(aBoolean -> hideLoadingOnSuccess(aBoolean))
                .doOnError(throwable -> hideLoadingOnErrorRx(throwable))
                .doFinally(view::hideLoading)
                .subscribe(aBoolean -> dismissSourceLoading(aBoolean), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Errors surface as a snackbar with the exception message.
                        getView(SalesOrderPresenter.this).showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private Boolean applySourceLookup(LookupResult result,
                                      Map map) throws Exception {
        // resetState runs first, so restoreSourcedOrder starts from a reset order.
        resetState();
        SalesOrderHelper.restoreSourcedOrder(getDataModel().getModuleSetting(), getDataModel().getFooters(),
                getDataModel().getTransaction(), result, map);
        return true;
    }

    private void dismissSourceLoading(Boolean aBoolean) throws Exception {
        view.refreshView();
    }

    private void showLoadingOnSubscribe(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingOnSuccess(Boolean aBoolean) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnErrorRx(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * The flag from Observable.just(true) is ignored; only the customer is applied.
     */
    private Boolean applyLookupResult(LookupResult result, Boolean flag) throws Exception {
        SalesOrderHelper.setCustomerFromLookup(getDataModel().getFooters(),
                getDataModel().getTransaction(), result);
        return true;
    }

    @SuppressLint("CheckResult")
    public final void selectCustomer(LookupResult result) {
        // A different customer picked while the order already has lines goes through a
        // confirmation dialog. E.g. with current customer 7 and 3 lines, picking 9 shows the
        // dialog, while picking 7 again or having no lines proceeds.
        if (getDataModel().getCusId2() != result.getKeyId()
                && getDataModel().getOrderFooters() != null
                && !getDataModel().getOrderFooters().isEmpty()) {
            view.showCustomerChangeDialog(result);
        } else {
            // The customer is applied on an io thread. onComplete, delivered on the main thread,
            // then loads mainso.cusId defaults with the transaction date and refreshes the header.
            Observable.just(true)
                    .subscribeOn(Schedulers.io())
                    .map(flag -> applyLookupResult(result, flag))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {
                            Map<String, Object> map = new HashMap<>();
                            map.put("mainso.tDate", getDataModel().getTransactionDate());
                            loadDefaultMapForKey("mainso.cusId", result.getKeyId(), map);
                            getView(SalesOrderPresenter.this).refreshHeader();
                        }
                    });
        }
    }

    @Override
    public void showItems(LookupEvent2 event) {

        LookupResult result;
        switch (event.getKeyword()) {
            case "mainso.cusId":
                // blackListed is read through String.valueOf and Boolean.parseBoolean, so only
                // text equal to "true" in any case counts. A blacklisted customer is selected only
                // after the dialog's confirm button.
                if (event.getResult().getKeyValueMap().containsKey("blackListed")
                        && Boolean.parseBoolean(String.valueOf(event.getResult().getKeyValueMap()
                                .get("blackListed")))) {
                    new DialogBuilder()
                            .titleText("")
                            .messageText(view.getString(
                                    R.string.m18erptrdg_black_listed, event.getResult().getStCode())
                            )
                            .positiveResWithCallback(R.string.m18erptrdg_btn_confirm,
                                    y -> {
                                        selectCustomer(event.getResult());
                                    }
                            )
                            .negativeRes(R.string.m18base_btn_cancel)
                            .build(view.getContext())
                            .show();
                } else {
                    selectCustomer(event.getResult());
                }
                break;
            case "mainso.manId":
                result = event.getResult();
                // Salesman fields are set, then defaults for mainso.manId are loaded without extra
                // context.
                SalesOrderHelper.setSalesmanFromLookup(getDataModel().getTransaction(), result);
                loadDefaultMapForKey(event.getKeyword(), result.getKeyId(), null);
                break;

            case "sot.sourceId":
                // Selecting a source order triggers fetchSourceOrder.
                fetchSourceOrder(event.getResult());
                break;

            case "mainso.code":
                result = event.getResult();
                // The description is cleared before the result is stored; the stored result is
                // what isValid checks.
                result.setStDesc("");
                getDataModel().setLookupResult(result);
                applyLookupSelection(result);
                break;
        }
    }

    @Override
    public String getBusinessEntityDesc() {
        return getDataModel().getEntityDesc();
    }

    /** A sales order has no header field whose right follows the customer. */
    @Override
    public void refreshFields() {
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.SALES_ORDER;
    }

    @Override
    public void submitForm() {
        // Opens the customer lookup described by the customer footer, with nonapproved set to
        // "true" in the extra parameters. Nothing happens without that footer.
        AppSettingFooter appSettingFooter = getDataModel().getCusFooter();
        if (appSettingFooter == null) {
            return;
        }

        Map<String, Object> append = new HashMap<>();
        append.put("nonapproved", String.valueOf(true));
        LookupRequest loader = new LookupRequest(getTranType(),
                view.getString(R.string.m18erptrdg_label_customer),
                appSettingFooter.getFieldName(), appSettingFooter.getLookupType(),
                getDataModel().getEntityId(), appSettingFooter.getLookupFormatId(), append);
        view.handleRequest(loader);
    }

    /**
     * Builds a footer from the order header, the product, the TranPrice carried in the result and
     * the document date.
     */
    private SalesOrderFooter buildOrderFooter(TranProduct product, HttpResult result) throws Exception {
        return SalesOrderHelper.createFooterFromProduct(
                getDataModel().getTransaction().getOrderMain(), product,
                (TranPrice) result.getData(), getDataModel().getDocDate());
    }

    /**
     * Wraps one product's price in an HttpResult with code 200. It scans the data array for
     * entries whose proId equals the product id, stores a copy of each entry under its own
     * keyValue key and converts it to TranPrice. The last match wins; with no match the data stays
     * unset. E.g. product 12 with data [{proId:11},{proId:12,…}] gives the second entry's
     * TranPrice.
     */
    public static HttpResult parsePriceResult(TranProduct product, JSONObject jsonObject) throws Exception {
        HttpResult result = new HttpResult();
        result.setCode(200);
        JSONArray array = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data");
        for (int i = 0; i < array.size(); i++) {
            JSONObject obj = array.getJSONObject(i);
            if (!obj.containsKey("proId") || ((int) obj.get("proId")) != product.getId()) {
                continue;
            }
            obj.put("keyValue", JSON.parseObject(obj.toJSONString()));
            result.setData(JSON.parseObject(obj.toJSONString(), TranPrice.class));
        }
        return result;
    }


    /**
     * Builds one price request per product, each mapped to a new order footer.
     */
    public final List<Observable<SalesOrderFooter>> buildProductRequests(List<TranProduct> list) {
        // Returns null rather than an empty list for null or empty input; handleProductList checks
        // for that.
        if (CollectionUtils.isEmpty(list)) {
            return null;
        }

        // Order-wide values are read once before the loop, so every product's request shares the
        // same date, customer, department, currency, rate and VAT.
        String tDate = getDataModel().getTransactionDate();
        getDataModel().getTemplateKeyId();
        long bizId = getDataModel().getEntityId();
        long cusId = getDataModel().getCusId2();
        long deptId = getDataModel().getVirDeptId();
        long curId = getDataModel().getCurId();
        double rate = getDataModel().getRate();
        double tax = getDataModel().getTransaction().getOrderMain().getVatPer();
        String weightUnit = getDataModel().getWeightUnit();
        String measUnit = getDataModel().getMeasUnit();
        String upOrigin = getDataModel().getUpOrigin();
        String descOrigin = getDataModel().getDescOrigin();

        List<Observable<SalesOrderFooter>> apis = new ArrayList<>();
        Observable<JSONObject> request;
        for (TranProduct product : list) {
            request = BarCodeService.buildTransactionLine(getTranType(),
                    bizId, cusId, deptId, curId, rate,
                    product.getId(), 0, product.getSaleUnitId(), 0,
                    product.getSaleUnitId(), 0, product.getSaleUnitId(),
                    tax, product.getDisc(),
                    tDate, weightUnit, measUnit, upOrigin, descOrigin,
                    true, false, "pro", getDataModel().getFlowTypeId());
            // Each request carries its own product into parsePriceResult and buildOrderFooter, so
            // attachFooters can later match the footer back by proId.
            apis.add(request
                    .map(jsonObject -> parsePriceResult(product, jsonObject))
                    .map(result ->
                            this.buildOrderFooter(product, result)
                    )
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers()));
        }
        return apis;
    }

    /**
     * Combiner for combineLatest that returns the emitted values unchanged, leaving the matching
     * to attachFooters.
     */
    public static Object[] passThrough(Object[] objects) throws Exception {
        return objects;
    }
}
