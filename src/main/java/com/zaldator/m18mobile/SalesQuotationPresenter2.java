/*
 * Drives the sales quotation screen: it reads and writes the quotation held in the view's
 * SalesQuotationPage and reacts to lookup, template and status events passed in by the view.
 * Customer and salesman picks copy lookup data into the quotation header and then request defaults
 * for that key. Product picks fetch price data for the chosen ids and append one footer line per
 * product before totals are recalculated. A selected prospect sets data id, header prospectId and
 * taxEditable, and decides whether the customer stays editable. canSubmit compares the current
 * params against the extras snapshot taken in onProspectLoaded.
 */
package com.zaldator.m18mobile;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import io.reactivex.Observable;

import android.annotation.SuppressLint;
import android.os.Bundle;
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
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotation;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationMain;
import com.zaldator.m18networks.networkSetting.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Presenter implementation for the Sales Quotation module.
 *
 * <p>Delegates domain logic to {@link SalesQuotationHelper} and
 * template/product lookups to {@link BaseTranPresenter}.</p>
 */
public class SalesQuotationPresenter2 extends BaseTranPresenter implements LeaveDetailView {

    /**
     * Typed reference kept alongside super(view) so quotation-specific view methods can be called.
     */
    public SalesQuotationView2 view;

    public SalesQuotationPresenter2(SalesQuotationView2 view) {
        super(view);
        this.view = view;
    }

    @Override
    public SalesQuotationPage getDataModel() {
        // Not cached: each call goes back to the view for the page config.
        return view.getActivityConfig(SalesQuotationPage.class);
    }

    /**
     * The transaction must be set before the last line, because that line reads the header back
     * from it to copy in the module's default VAT percentage.
     */
    @Override
    public void initDefaults() {
        getDataModel().setTransaction(new SalesQuotation());
        getDataModel().setDataId(0L);
        getDataModel().getTransaction().getOrderMain().setVatPer(getDataModel().getModuleSetting().getVatPer());
    }

    /**
     * True when there is no snapshot, or when the serialised snapshot and the serialised current
     * params differ as strings; a snapshot taken in onProspectLoaded with nothing edited since
     * gives equal strings and false.
     */
    @Override
    public boolean canSubmit() {
        Map<String, String> dataMap = getDataModel().getExtras();
        Map<String, String> jsonMap = SalesQuotationHelper.toJsonParams(getDataModel().getTransaction());
        return dataMap == null || !JSON.toJSONString(dataMap).equals(JSON.toJSONString(jsonMap));
    }

    @Override
    public Map<String, String> buildJsonParams() {
        return SalesQuotationHelper.toJsonParams(getDataModel().getTransaction());
    }

    /**
     * Changes only the first visible footer whose name contains prospectId: right 0 with no
     * customer, right 1 once one is set. These are the codes getStartDateRight maps, where 0
     * follows isEdit and 1 is read-only.
     */
    @Override
    public void refreshFields() {
        SalesQuotationMain orderMain = getDataModel().getTransaction().getOrderMain();
        List<AppSettingFooter> manList = getDataModel().getVisibleFooters();
        if (orderMain.getCusId() == 0) {
            for (AppSettingFooter footer : manList) {
                if (footer.getFieldName().contains("prospectId")) {
                    footer.setFieldRight(0);
                    footer.setModified(true);
                    break;
                }
            }
        } else {
            for (AppSettingFooter footer : manList) {
                if (footer.getFieldName().contains("prospectId")) {
                    footer.setFieldRight(1);
                    footer.setModified(true);
                    break;
                }
            }
        }
    }

    @Override
    public void showItems(LookupEvent2 event) {
        // Dispatch lookup results to the corresponding BaseTranPresenter methods
        switch (event.getKeyword()) {
            case "mainqu.cusId":
                // The flag goes through String.valueOf, so a Boolean or a string value both work;
                // a missing key or any value other than "true" (any case) counts as not
                // blacklisted.
                if (event.getResult().getKeyValueMap().containsKey("blackListed")
                        && Boolean.parseBoolean(String.valueOf(event.getResult().getKeyValueMap().get("blackListed")))) {
                    // For a blacklisted customer the same steps as the else branch run only after
                    // the user confirms, and cancelling leaves the quotation unchanged.
                    new DialogBuilder()
                            .titleText("")
                            .messageText(view.getString(R.string.m18erptrdg_black_listed, event.getResult().getStCode()))
                            .positiveResWithCallback(R.string.m18erptrdg_btn_confirm, dialog -> {
                                LookupResult result = event.getResult();
                                SalesQuotationHelper.setCustomerFromLookup(getDataModel().getTransaction(), result);
                                Map<String, Object> map = new HashMap<>();
                                map.put("mainqu.tDate", getDataModel().getTransactionDate());

                                List<AppSettingFooter> manList = getDataModel().getVisibleFooters();
                                // Lock the prospect field once a customer is chosen
                                Iterator<AppSettingFooter> iter = manList.iterator();
                                while (iter.hasNext()) {
                                    AppSettingFooter footer = iter.next();
                                    if (footer.getFieldName().contains("prospectId")) {
                                        footer.setFieldRight(1);
                                        footer.setModified(true);
                                        break;
                                    }
                                }
                                // The header is refreshed after setCustomerFromLookup and the
                                // prospect footer change, so it shows both.
                                loadDefaultMapForKey(event.getKeyword(), result.getKeyId(), map);
                                view.refreshHeader();
                            })
                            .negativeRes(R.string.m18base_btn_cancel)
                            .build(view.getContext())
                            .show();
                } else {
                    LookupResult result = event.getResult();
                    SalesQuotationHelper.setCustomerFromLookup(getDataModel().getTransaction(), result);

                    Map<String, Object> map = new HashMap<>();
                    map.put("mainqu.tDate", getDataModel().getTransactionDate());

                    List<AppSettingFooter> manList = getDataModel().getVisibleFooters();
                    // Lock the prospect field once a customer is chosen
                    Iterator<AppSettingFooter> iter = manList.iterator();
                    while (iter.hasNext()) {
                        AppSettingFooter footer = iter.next();
                        if (footer.getFieldName().contains("prospectId")) {
                            footer.setFieldRight(1);
                            footer.setModified(true);
                            break;
                        }
                    }
                    loadDefaultMapForKey(event.getKeyword(), result.getKeyId(), map);
                    view.refreshHeader();
                }
                break;
            // Blanks stDesc before storing the result where isValid reads its key id, then hands
            // it to applyLookupSelection.
            case "mainqu.code":
                LookupResult result = event.getResult();

                result.setStDesc("");
                getDataModel().setLookupResult(result);
                applyLookupSelection(result);
                break;
            case "mainqu.manId":
                LookupResult result1 = event.getResult();
                Map<String, Object> map = new HashMap<>();
                // Pass the current prospect id as a parameter for loading defaults
                map.put("mainqu.prospectId", getDataModel().getDataId());
                SalesQuotationHelper.setSalesmanFromLookup(
                        getDataModel().getTransaction(), result1);
                loadDefaultMapForKey(event.getKeyword(), result1.getKeyId(), map);
                break;
        }
    }

    @Override
    public void showSelectedItem(LookupResultEvent event) {
        switch (event.getFieldName()) {
            // Collects each picked product's stId and fetches them in one request; an empty pick
            // does nothing.
            case "qut.proId":
                List<LookupResult> results = event.getResults();
                List<Long> ids = new ArrayList<>();
                if (!CollectionUtils.isEmpty(results)) {
                    for (LookupResult item : results) {
                        ids.add(item.getStId());
                    }
                    fetchProducts(ids);
                }
                break;
            case "qudisc.accId":
                List<LookupResult> charges = event.getResults();
                // Charges are added first and totals recalculated before the charge list is
                // redrawn, so it shows the new totals.
                SalesQuotationHelper.addChargesFromLookups(getDataModel().isAddingCharge(), getDataModel().getTransaction(), charges);
                SalesQuotationHelper.recalcTotals(getDataModel().getTransaction());
                view.refreshCharges();
                break;
        }
    }

    /**
     * Loading shows on subscribe and is hidden on each emitted item or on error; doFinally in
     * fetchProducts hides it again at the end.
     */
    private void onFooterReady(Disposable d) throws Exception {
        view.showLoading();
    }

    private void onLoadSuccess(Boolean b) throws Exception {
        view.hideLoading();
    }

    private void onLoadError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * Runs after addMatchedFooters has appended the new lines, so totals include them before
     * footers and totals are redrawn.
     */
    private void onSaveCompleted(Boolean b) throws Exception {
        SalesQuotationHelper.recalcTotals(getDataModel().getTransaction());
        view.refreshFooters();
        view.refreshTotals();
    }

    /**
     * Walks the requested ids in order and appends the first priced footer whose product id
     * matches, so lines follow the pick order: ids [5, 9] with footers for 9 then 5 append 5 then
     * 9. Ids with no priced footer are skipped, and a repeated id appends the same footer again.
     * Always returns true.
     */
    private Boolean addMatchedFooters(List ids, Object[] array) throws Exception {
        // Add all retrieved footers into current quotation
        for (Object product : ids) {
            Long proId = (Long) product;
            for (Object footer : array) {
                if (footer instanceof SalesQuotationFooter) {
                    SalesQuotationFooter f = (SalesQuotationFooter) footer;
                    if (f.getProId() == proId) {
                        getDataModel().getTransaction().getOrderFooter().add(f);
                        break;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads the response's data array as products and builds one price request per product.
     * combineLatest emits only once every request has emitted, passing the footers on to
     * addMatchedFooters. With no products, buildPriceRequests returns null, so the chain emits
     * true and adds no lines.
     */
    private ObservableSource<Boolean> fetchProductPrices(List ids, JSONObject response) throws Exception {
        // Feature.OrderedField keeps the response's field order while parsing.
        LinkedHashMap json = JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        List<TranProduct> products = JSON.parseArray(((JSONArray) json.get("data")).toJSONString(), TranProduct.class);
        List<Observable<SalesQuotationFooter>> requests = buildPriceRequests(products);
        return !CollectionUtils.isEmpty(requests)
                ? Observable.combineLatest(requests, SalesQuotationPresenter2::identity)
                .map(array -> addMatchedFooters(ids, array))
                : Observable.just(true);
    }

    @SuppressLint("checkResult")
    public final void fetchProducts(@NonNull List<Long> ids) {
        Map<String, Object> defaultParam = new HashMap<>();
        // Get default parameters from properties
        long templateId = getDataModel().getTemplateKeyId();
        if (templateId > 0) {
            defaultParam.put("templateId", templateId);
        }
        long deptId = getDataModel().getVirDeptId();
        if (deptId > 0) {
            defaultParam.put("virDeptId", deptId);
        }
        long cusId = getDataModel().getCusId3();
        if (cusId > 0) {
            defaultParam.put("cliId", cusId);
        }

        long curId = getDataModel().getCurId();
        if (curId > 0) {
            defaultParam.put("curId", curId);
        }

        double rate = getDataModel().getRate();
        defaultParam.put("rate", rate);

        // The lifecycle transformer is composed before the scheduler transformer, and onLoadError
        // hides loading before the error consumer shows the snackbar.
        BarCodeService.queryRateLookup("",
                getDataModel().getEntityId(), // beId
                deptId,
                cusId,
                curId,
                rate,
                getTranType(), // tranType
                TextUtils.join(",", ids)).flatMap(response ->
                fetchProductPrices(ids, response))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::onFooterReady)
                .doOnNext(this::onLoadSuccess)
                .doOnError(this::onLoadError)
                .doFinally(view::hideLoading)
                .subscribe(this::onSaveCompleted,
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    /**
     * Returns null, not an empty list, for no products, which fetchProductPrices checks. Context
     * values are read once, so every line shares the same entity, customer, department, currency,
     * rate, VAT and units. The product's sale unit fills all three unit slots. Requests are only
     * built here and not subscribed.
     */
    public final List<Observable<SalesQuotationFooter>> buildPriceRequests(List<TranProduct> products) {
        if (CollectionUtils.isEmpty(products)) {
            return null;
        }

        String date = getDataModel().getTransactionDate();
        getDataModel().getTemplateKeyId();
        long beId = getDataModel().getEntityId();
        long cusId = getDataModel().getCusId3();
        long deptId = getDataModel().getVirDeptId();
        long curId = getDataModel().getCurId();
        double rate = getDataModel().getRate();
        // Lines take VAT from the quotation header, not from the page's vatPer3.
        double vatPer = getDataModel().getTransaction().getOrderMain().getVatPer();

        String weightUnit = getDataModel().getWeightUnit();
        String measUnit = getDataModel().getMeasUnit();
        String upOrigin = getDataModel().getUpOrigin();
        String descOrigin = getDataModel().getDescOrigin();

        List<Observable<SalesQuotationFooter>> requests = new ArrayList<>();
        for (TranProduct item : products) {
            Observable<SalesQuotationFooter> request = BarCodeService.buildTransactionLine(getTranType(),
                    beId, cusId, deptId, curId, rate, item.getId(), 0, item.getSaleUnitId(), 0,
                    item.getSaleUnitId(), 0, item.getSaleUnitId(), vatPer, item.getDisc(), date, weightUnit,
                    measUnit, upOrigin, descOrigin, true, false, "pro", getDataModel().getFlowTypeId())
                    .map(json -> toTranPriceResult(item, json))
                    .map(tranPriceResult -> buildOrderFooter(item, tranPriceResult))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers());

            requests.add(request);
        }
        return requests;
    }

    /**
     * The cast assumes toTranPriceResult found a row for this product; with no match, no data was
     * set on the result.
     */
    private SalesQuotationFooter buildOrderFooter(TranProduct item, HttpResult tranPriceResult) throws Exception {
        return SalesQuotationHelper.createFooterFromProduct(
                getDataModel().getTransaction().getOrderMain(), item,
                (TranPrice) tranPriceResult.getData());
    }

    /**
     * Wraps the price row for one product in a result with code 200. Each row's proId is compared
     * with the product id, and when several rows match the last one wins.
     */
    public static HttpResult toTranPriceResult(TranProduct product, JSONObject json) throws Exception {
        HttpResult result = new HttpResult<TranPrice>();
        result.setCode(200);

        JSONObject keyValue = JSON.parseObject(json.toJSONString());
        JSONArray dataList = keyValue.getJSONArray("data");
        for (int i = 0; i < dataList.size(); i++) {
            JSONObject price = dataList.getJSONObject(i);
            if (price.containsKey("proId") && ((Integer) price.get("proId")) == product.getId()) {
                // Before conversion the row gets a keyValue entry holding a parsed copy of itself.
                price.put("keyValue", JSON.parseObject(price.toJSONString()));
                result.setData(JSON.parseObject(price.toJSONString(), TranPrice.class));
            }
        }
        return result;
    }

    @Override
    public void showStatus(ModuleParams event) {
        switch (event.getKey()) {
            // Clears the prospect (data id and header prospectId to 0) and the salesman, and turns
            // taxEditable off so saveData looks contacts up by customer; the customer becomes
            // editable again.
            case CLEAR_PROSPECT:
                getDataModel().setDataId(0L);
                SalesQuotationMain head1 = getDataModel().getTransaction().getOrderMain();
                getDataModel().getTransaction().getOrderMain().setProspectId(0D);
                head1.setManId(0);
                head1.setManCode("");
                head1.setManDesc("");
                getDataModel().setTaxEditable(false);
                view.setCustomerEditable(true);
                break;
            case SELECT_PROSPECT:
                // A timestamp above 0 is taken as the prospect id; at 0 or below the old id stays,
                // but taxEditable is still set and the customer locked.
                if (event.getTimestamp() > 0) {
                    getDataModel().setDataId(event.getTimestamp());
                    getDataModel().getTransaction().getOrderMain().setProspectId((double) event.getTimestamp());
                }
                getDataModel().setTaxEditable(true);
                view.setCustomerEditable(false);
                break;
            case CURRENCY:
            case AMOUNT:
                view.refreshTotals();
                view.refreshHeader();
                break;
        }
    }

    /**
     * Returns the module node for the Sales Quotation module.
     *
     * @return {@link ModuleNode#SALES_QUOTATION}
     */
    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.SALES_QUOTATION;
    }

    @Override
    public void saveData() {
        // Opens the contact person lookup for the salesman footer, and does nothing when the page
        // has no such footer. With taxEditable set, the lookup type is prospectMan and refId is
        // the prospect's data id; otherwise it is the footer's own type and refId is the customer
        // id.
        AppSettingFooter footer = getDataModel().getManFooter();
        if (footer == null) {
            return;
        }

        ContactLookupLoader dataLoader;
        if (getDataModel().isTaxEditable()) {
            Map<String, Object> defaultMap = new HashMap<String, Object>();
            defaultMap.put("refId", (Object) getDataModel().getDataId());
            dataLoader = new ContactLookupLoader(this.getTranType(),
                    this.view.getContext().getString(R.string.m18erptrdg_label_contact_person),
                    footer.getFieldName(), "prospectMan",
                    getDataModel().getEntityId(), getDataModel().getCusId3(), footer.getLookupFormatId(), defaultMap);
            this.view.handleRequest(dataLoader);
        } else {
            Map<String, Object> defaultMap = new HashMap<String, Object>();
            defaultMap.put("refId", (Object) getDataModel().getCusId3());
            dataLoader = new ContactLookupLoader(this.getTranType(),
                    this.view.getContext().getString(R.string.m18erptrdg_label_contact_person),
                    footer.getFieldName(), footer.getLookupType(),
                    getDataModel().getEntityId(), getDataModel().getCusId3(), footer.getLookupFormatId(), defaultMap);
            this.view.handleRequest(dataLoader);
        }

    }

    @Override
    public FieldRight getRemarkRight() {
        // Shown only when isReadOnly (the page's VAT flag) and price editing are both true;
        // otherwise hidden.
        return (this.isReadOnly() && this.canEditPrices()) ? FieldRight.NORMAL :
                FieldRight.HIDDEN;
    }

    public boolean canEditPrices() {
        return this.getDataModel().isEditPrice();
    }

    @Override
    public void submitForm() {
        // Opens the customer lookup with nonapproved set to the string "true", and does nothing
        // when there is no customer footer.
        AppSettingFooter footer = getDataModel().getCusFooter();
        if (footer == null) {
            return;
        }
        Map<String, Object> defaultMap = new HashMap<>();
        defaultMap.put("nonapproved", String.valueOf(true));
        LookupRequest dataLoader = new LookupRequest(this.getTranType(),
                this.view.getString(R.string.m18erptrdg_label_customer),
                footer.getFieldName(),
                footer.getLookupType(),
                getDataModel().getEntityId(),
                footer.getLookupFormatId(),
                defaultMap);
        this.view.handleRequest(dataLoader);
    }

    @Override
    public String getBusinessEntityDesc() {
        return this.getDataModel().getEntityDesc();
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNoTemplate() {
        // Resets prospect and salesman as CLEAR_PROSPECT does and clears the prospect footer's
        // value and description. It then queries the mainqu.cusId field defaults for the page's
        // client at the transaction date. Success is handled in onProspectLoaded, and failure
        // reports false with the message through onClientLoaded.
        this.getDataModel().setDataId(0L);
        SalesQuotationMain head1 = this.getDataModel().getTransaction().getOrderMain();
        getDataModel().getTransaction().getOrderMain().setProspectId(0D);
        head1.setManId(0);
        head1.setManCode("");
        head1.setManDesc("");
        this.getDataModel().setTaxEditable(false);
        this.getDataModel().setTaxEditable(false);
        List<AppSettingFooter> manList = getDataModel().getVisibleFooters();
        Iterator<AppSettingFooter> iter = manList.iterator();
        while (iter.hasNext()) {
            AppSettingFooter footer = iter.next();
            if (footer.getFieldName().contains("prospectId")) {
                FooterSettingHelper.putOrRemoveValue(getDataModel().getOrderRemark2(), footer.getFieldName(), null);
                FooterSettingHelper.setFooterDescValue(footer, "", "");
                break;
            }
        }
        long beId = getDataModel().getEntityId();
        // getClient must be non-null here; its id is sent as mainqu.cusId.
        long id = getDataModel().getClient().getId();
        Map<String, Object> defaultParam = new HashMap<>();
        defaultParam.put("mainqu.tDate", getDataModel().getTransactionDate());
        defaultParam.put("mainqu.cusId", id);
        BarCodeService.queryFieldLookup(getTranType(), beId, "mainqu.cusId", new JSONObject(defaultParam).toString())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onProspectLoaded,
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.onClientLoaded(false, throwable.getMessage());
                            }
                        });
    }

    /**
     * The order matters: the extras snapshot is taken after the client and the returned defaults
     * are applied, so canSubmit does not count those loaded values as changes.
     */
    private void onProspectLoaded(Map map) throws Exception {
        SalesQuotationHelper.setCustomer(getDataModel().getTransaction(), getDataModel().getClient());
        SalesQuotationHelper.applyMainFromParams(getDataModel().getFooters(), getDataModel().getTransaction(), map);

        getDataModel().setExtras(buildJsonParams());

        view.refreshCharges();
        view.onClientLoaded(true, "");
    }


    @SuppressLint("checkResult")
    @Override
    public void loadHeaderTemplate() {
        // Without a client (null or id 0 or below) the base loader runs. A client from another
        // business entity loads no template with the flag false. Otherwise the saved token is
        // searched under this tran type for the client's entry.
        if (this.getDataModel().getClient() == null || this.getDataModel().getClient().getId() <= 0) {
            // no customer selected
            super.loadHeaderTemplate();
        } else if (this.getDataModel().getClient().getBeId() != this.getDataModel().getEntityId()) {
            // customer be is not the same as this transaction be
            super.loadTemplateById(0L, "", "", false);
        } else {
            String tokenStr = PreferenceHelper.getSavedToken(this.view.getContext());
            JSONObject saveToken = JSON.parseObject(tokenStr);
            // With no saved entry for this tran type, no template is loaded and the flag is true.
            if (saveToken == null || (!saveToken.containsKey(this.getTranType()))) {
                super.loadTemplateById(0L, "", "", true);
                return;
            }

            JSONArray templateInfos = saveToken.getJSONArray(this.getTranType());
            boolean match = false;
            // Only the first entry whose cusId equals the client id is used: with entries for 7
            // and 9 and client 9, the second entry's template loads.
            for (int i = 0; i < templateInfos.size(); i++) {
                JSONObject jsonObject = templateInfos.getJSONObject(i);
                if (jsonObject.getInteger("cusId") == this.getDataModel().getClient().getId()) {
                    match = true;
                    final long templateId = jsonObject.getLong("templateId");
                    final String templateCode = jsonObject.getString("templateCode");
                    final String templateDesc = jsonObject.getString("templateDesc");
                    super.loadTemplateById(templateId, templateCode, templateDesc, true);
                    break;
                }
            }
            if (!match) {
                super.loadTemplateById(0L, "", "", true);
            }
        }
    }

    @Override
    public String getCode() {
        return this.getDataModel().getCurrencyCode();
    }

    @Override
    public String getName() {
        // Formats the page's vatPer3 to 2 decimals, following the page's integer-only setting.
        return AmountFormatter.formatWithDecimals(this.getDataModel().getVatPer3(), 2, this.getDataModel().isShowIntOnly());
    }

    @Override
    public String getDescription() {
        // Shows the pre-tax amount only when showPreAmt (isEditable) and VAT enabled (isReadOnly)
        // are both true, else the amount.
        if (this.isEditable() && this.isReadOnly()) {
            return AmountFormatter.formatAmount(this.getDataModel().getModuleSetting(),
                    this.getDataModel().getPreTaxAmount3(),
                    this.getDataModel().isShowIntOnly());
        } else {
            return AmountFormatter.formatAmount(this.getDataModel().getModuleSetting(),
                    this.getDataModel().getAmount3(),
                    this.getDataModel().isShowIntOnly());
        }
    }

    @Override
    public String getStatusText() {
        return this.getDataModel().getTemplateCode();
    }

    @Override
    public void setStatusText(String content) {
        // By De Morgan, !(!a || !b) is a && b, so readOnly equals isEditable() && isReadOnly().
        boolean readOnly = !(!isEditable() || !isReadOnly());
        // Empty content sets VAT to 0; otherwise it must parse as a double, else parseDouble
        // throws NumberFormatException. E.g. "5" sets 5.0 and then totals are recalculated.
        if (!TextUtils.isEmpty(content)) {
            SalesQuotationHelper.setQuotationVatPer(
                    getDataModel().getModuleSetting(), getDataModel().getTransaction(), Double.parseDouble(content), readOnly);
        } else {
            SalesQuotationHelper.setQuotationVatPer(
                    getDataModel().getModuleSetting(), getDataModel().getTransaction(), 0, readOnly);
        }
        // Recalculate document totals.
        SalesQuotationHelper.recalcTotals(getDataModel().getTransaction());
        view.refreshTotals();
    }

    @Override
    public FieldRight getStartDateRight() {
        // Maps the salesman footer's right code: 0 is normal when isEdit is true and read-only
        // otherwise, 1 is read-only and 2 is hidden; no footer or any other code gives normal.
        AppSettingFooter manFooter = getDataModel().getManFooter();
        if (manFooter != null) {
            switch (manFooter.getFieldRight()) {
                case 0:
                    return manFooter.isEdit() ? FieldRight.NORMAL : FieldRight.READ_ONLY;
                case 1:
                    return FieldRight.READ_ONLY;
                case 2:
                    return FieldRight.HIDDEN;
            }
        }
        return FieldRight.NORMAL;
    }

    @Override
    public boolean isValid() {
        // Valid only once a stored lookup result, such as the one set by showItems for
        // mainqu.code, has a positive key id.
        LookupResult vatResult = getDataModel().getLookupResult();
        return vatResult != null && vatResult.getKeyId() > 0;
    }

    @Override
    public FieldRight getEndDateRight() {
        AppSettingFooter cusFooter = getDataModel().getCusFooter();
        if (cusFooter != null) {
            switch (cusFooter.getFieldRight()) {
                case 0:
                    return cusFooter.isEdit() ? FieldRight.NORMAL : FieldRight.READ_ONLY;
                case 1:
                    return FieldRight.READ_ONLY;
                case 2:
                    return FieldRight.HIDDEN;
            }
        }
        return FieldRight.NORMAL;
    }

    @Override
    public void applyDefaultData(Map<String, Object> defaultMap) {
        // A mainqu.taxRate default overrides vatPer3 and must be numeric in its string form;
        // without it the module VAT is used. The tax rate view is refreshed before the header is
        // filled from the same map.
        if (defaultMap.containsKey("mainqu.taxRate")) {
            String taxRate = String.valueOf(defaultMap.get("mainqu.taxRate"));
            getDataModel().setVatPer3(Double.parseDouble(taxRate));
        } else {
            getDataModel().setVatPer3(getDataModel().getModuleSetting().getVatPer());
        }
        view.refreshTaxRate();

        SalesQuotationHelper.applyMainFromParams(getDataModel().getFooters(), getDataModel().getTransaction(), defaultMap);
    }

    @Override
    public void applyExtraData(Map<String, Object> defaultMap) {
        // Restore the document from the saved JSON data
        SalesQuotationHelper.restoreFromJson(
                getDataModel().getModuleSetting(), getDataModel().getFooters(), getDataModel().getTransaction(), defaultMap);
        // restore manId
        JSONObject jsonObject = JSON.parseObject(String.valueOf(defaultMap.get("jsonMain")));
        // The salesman is restored only when man and manId are both present; manCode falls back to
        // man, and man also supplies the description.
        if (jsonObject.containsKey("man") && jsonObject.containsKey("manId")) {
            SalesQuotationMain head = getDataModel().getTransaction().getOrderMain();
            head.setManId(jsonObject.getLong("manId"));
            if (jsonObject.containsKey("manCode")) {
                head.setManCode(jsonObject.getString("manCode"));
            } else {
                head.setManCode(jsonObject.getString("man"));
            }
            head.setManDesc(jsonObject.getString("man"));
        }
        List<AppSettingFooter> manList = getDataModel().getVisibleFooters();
        JSONObject jsonObjectdet = JSON.parseObject(String.valueOf(defaultMap.get("jsonRemark")));
        // A nonzero saved prospect id restores prospect mode: header and data id set, taxEditable
        // on, prospect footer right 0 and customer locked. Otherwise the customer is editable.
        if (jsonObjectdet.containsKey("mainqu.prospectId")
                && jsonObjectdet.getLong("mainqu.prospectId") != 0L) {
            getDataModel().getTransaction().getOrderMain().setProspectId(jsonObjectdet.getLong("mainqu.prospectId"));
            getDataModel().setDataId(jsonObjectdet.getLong("mainqu.prospectId"));
            getDataModel().setTaxEditable(true);
            Iterator<AppSettingFooter> iter = manList.iterator();
            while (iter.hasNext()) {
                AppSettingFooter footer = iter.next();
                if (footer.getFieldName().contains("prospectId")) {
                    footer.setFieldRight(0);
                    break;
                }
            }
            view.setCustomerEditable(false);
        } else {
            getDataModel().setDataId(0L);
            getDataModel().setTaxEditable(false);
            view.setCustomerEditable(true);
        }

        JSONObject jsonObjectMain = JSON.parseObject(String.valueOf(defaultMap.get("jsonMain")));

        // A nonzero cliId sets the prospect footer to read-only, overriding the right 0 set above
        // when both ids are saved.
        if (jsonObjectMain.containsKey("cliId") && jsonObjectMain.getLong("cliId") != 0) {
            //disable prospectId field
            Iterator<AppSettingFooter> iter = manList.iterator();
            while (iter.hasNext()) {
                AppSettingFooter footer = iter.next();
                if (footer.getFieldName().contains("prospectId")) {
                    footer.setFieldRight(1);
                    footer.setModified(true);
                    break;
                }
            }
        }

    }

    @Override
    public void showRefresh() {
        // Requested under mainqu.code, the key that showItems handles for a picked quotation code,
        // scoped to the page's business entity.
        CodeLookupRequest request = new CodeLookupRequest(
                this.view.getString(R.string.m18erptrdg_name_sales_quotation),
                "mainqu.code",
                this.getTranType(), 0);
        request.setCompanyId(getDataModel().getEntityId());
        this.view.handleRequest(request);
    }

    @Override
    public void showSuccess() {
        // Opens the template lookup for the page's business entity; showOptions applies whichever
        // template is chosen.
        TemplateLookupRequest request = new TemplateLookupRequest(
                this.view.getString(R.string.m18erptrdg_label_template), this.getTranType(),
                getDataModel().getEntityId(), false);

        this.view.handleRequest(request);
    }

    @Override
    public void showOptions(TemplateEvent event) {
        this.applyTemplateSelection(event.getTemplate());
    }

    @Override
    public boolean isReadOnly() {
        // Returns the page's VAT-enabled flag, which getRemarkRight, getDescription and
        // setStatusText rely on.
        return this.getDataModel().isVatEnabled();
    }

    @Override
    public boolean isEditable() {
        // Returns the page's showPreAmt flag.
        return this.getDataModel().isShowPreAmt();
    }

    @Override
    public String getRemark() {
        return this.getDataModel().getCustomerDesc();
    }

    @Override
    public String getOwner() {
        return this.getDataModel().getSalesmanName();
    }

    /**
     * Passes combineLatest's array through unchanged so addMatchedFooters sees every footer.
     */
    public static Object[] identity(Object[] values) throws Exception {
        return values;
    }

    /**
     * No extra state is kept, so nothing is restored from the bundle.
     *
     * @param savedInstanceState the bundle, or {@code null} if nothing was saved
     */
    @Override
    public void restoreState(Bundle savedInstanceState) {
    }}
