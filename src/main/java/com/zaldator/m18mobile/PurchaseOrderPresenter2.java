/*
 * Drives a purchase-order entry screen. It builds lookup requests for the view to run, and applies
 * the chosen vendor, manager, code, template, products and charges to the transaction held in the
 * activity config. Each data access goes through getDataModel, which fetches the
 * PurchaseOrderConfig from the view on every call, so the presenter keeps no order state beyond
 * the view reference. Header defaults come from a template picked through the saved token, or from
 * a vendor field lookup when there is no template. Adding products runs a rate lookup, then one
 * line request per product in parallel, then appends the built footers in the order of the
 * requested ids and recomputes totals. canSubmit compares a JSON snapshot kept in extras with the
 * current order.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.config.PurchaseOrderConfig;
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
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TranPrice;
import com.zaldator.m18erptrdg.bean.TranProduct;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrder;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;
import com.zaldator.m18networks.networkSetting.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The presenter for Purchase Order
 */
public class PurchaseOrderPresenter2 extends BaseTranPresenter implements IPurchaseOrderPresenter {

    /**
     * The view also supplies strings, context, the lifecycle binder and the config returned by
     * getDataModel.
     */
    public final IPurchaseOrderView view;

    public PurchaseOrderPresenter2(IPurchaseOrderView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void submitForm() {
        // Without a vendor footer setting there is nothing to configure the lookup with, so no
        // request is sent.
        AppSettingFooter vendor = getDataModel().getVenFooter();
        if (null == vendor) {
            return;
        }
        Map<String, Object> extraMap = new HashMap<>();
        // The flag goes into the lookup extras as the string form of true, not as a Boolean.
        extraMap.put("nonapproved", String.valueOf(true));
        final LookupRequest loader = new LookupRequest(getTranType(),
                view.getString(R.string.m18erptrdg_label_vendor),
                vendor.getFieldName(), vendor.getLookupType(), getDataModel().getEntityId(),
                vendor.getLookupFormatId(), extraMap);
        view.handleRequest(loader);
    }

    @Override
    public void saveData() {
        AppSettingFooter contact = getDataModel().getManFooter();
        if (null == contact) {
            return;
        }
        Map<String, Object> extraMap = new HashMap<>();
        // The contact lookup is scoped to the current vendor id, which is sent both as refId in
        // the extras and as a constructor argument.
        extraMap.put("refId", getDataModel().getVenId2());
        final ContactLookupLoader loader = new ContactLookupLoader(getTranType(),
                view.getString(R.string.m18erptrdg_label_contact_person),
                contact.getFieldName(), contact.getLookupType(), getDataModel().getEntityId(),
                getDataModel().getVenId2(), contact.getLookupFormatId(), extraMap);
        view.handleRequest(loader);
    }

    @Override
    public FieldRight getEndDateRight() {
        AppSettingFooter vendor = getDataModel().getVenFooter();
        if (null == vendor) {
            return FieldRight.NORMAL;
        }
        // Field right codes map as follows: 0 follows the footer's edit flag, 1 is read-only, 2 is
        // hidden, and any other code falls back to NORMAL. For example, code 0 with isEdit false
        // gives READ_ONLY.
        switch (vendor.getFieldRight()) {
            case 0:
                return vendor.isEdit() ? FieldRight.NORMAL : FieldRight.READ_ONLY;
            case 1:
                return FieldRight.READ_ONLY;
            case 2:
                return FieldRight.HIDDEN;
            default:
                return FieldRight.NORMAL;
        }
    }

    @Override
    public FieldRight getStartDateRight() {
        AppSettingFooter contact = getDataModel().getManFooter();
        if (null == contact) {
            return FieldRight.NORMAL;
        }
        // Same code mapping as getEndDateRight, but read from the manager footer.
        switch (contact.getFieldRight()) {
            case 0:
                return contact.isEdit() ? FieldRight.NORMAL : FieldRight.READ_ONLY;
            case 1:
                return FieldRight.READ_ONLY;
            case 2:
                return FieldRight.HIDDEN;
            default:
                return FieldRight.NORMAL;
        }
    }

    @Override
    public void initDefaults() {
        // A new PurchaseOrder replaces the current transaction, and its VAT percentage is seeded
        // from the module setting.
        getDataModel().setTransaction(new PurchaseOrder());
        getDataModel().getTransaction().getOrderMain().setVatPer(getDataModel().getModuleSetting().getVatPer());
    }

    @Override
    @SuppressLint("checkResult")
    public void loadHeaderTemplate() {
        final ModuleSetting moduleSetting = getDataModel().getModuleSetting();
        // When a ship code map is configured, its values are applied to the footers and the order
        // first. The resulting JSON map is then stored as extras, so canSubmit sees no change from
        // these defaults.
        if (null != moduleSetting.getShipCodeMap()) {
            PurchaseOrderUtil.applyOrderMapValues(getDataModel().getFooters(), getDataModel().getTransaction(),
                    moduleSetting.getShipCodeMap());
            getDataModel().setExtras(buildJsonParams());
        }
        // Three cases follow. With no client or a client id of 0 or less, the base template load
        // runs. A client from another business entity loads the empty template with the last flag
        // false. Otherwise the saved token picks the template.
        if (null == getDataModel().getClient() ||
                getDataModel().getClient().getId() <= 0) {
            super.loadHeaderTemplate();
        } else if (getDataModel().getClient().getBeId() != getDataModel().getEntityId()) {
            super.loadTemplateById(0, "", "", false);
        } else {
            // The token is read as a JSON object keyed by tran type. Each value is an array of
            // entries holding cusId, templateId, templateCode and templateDesc, and the first
            // entry whose cusId equals the client id is used.
            String token = PreferenceHelper.getSavedToken(view.getContext());
            JSONObject tokenObj = JSON.parseObject(token);
            // A missing token, or no entry for this tran type, falls back to the empty template
            // with id 0 and the last flag true.
            if (null == tokenObj || !tokenObj.containsKey(getTranType())) {
                super.loadTemplateById(0, "", "", true);
                return;
            }
            JSONArray array = tokenObj.getJSONArray(getTranType());
            boolean match = false;
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (item.getInteger("cusId").intValue() == getDataModel().getClient().getId()) {
                    super.loadTemplateById(item.getLong("templateId"),
                            item.getString("templateCode"), item.getString("templateDesc"), true);
                    match = true;
                    break;
                }
            }
            // When no entry matches the client, the empty template is loaded just as for a missing
            // token.
            if (!match) {
                super.loadTemplateById(0, "", "", true);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNoTemplate() {
        // Precondition: a client is set, because its id is sent as the vendor id for the field
        // lookup.
        final long beId = getDataModel().getEntityId();
        final long venId = getDataModel().getClient().getId();

        Map<String, Object> data = new HashMap<>();
        // The lookup payload holds the transaction date and the vendor id under mainpo keys, and
        // is sent as a JSON string.
        data.put("mainpo.tDate", getDataModel().getTransactionDate());
        data.put("mainpo.venId", venId);
        final JSONObject jsonData = new JSONObject(data);

        // The result is bound to the view lifecycle and the shared schedulers. On error, the view
        // is told the load failed, with the error message.
        BarCodeService.queryFieldLookup(getTranType(), beId, "mainpo.venId",
                jsonData.toString())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(map -> onDataLoaded(map), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        view.onLoadFinished(false, error.getMessage());
                    }
                });
    }

    /**
     * Copies the client into the order as vendor and overlays the looked-up defaults. It then
     * snapshots the order into extras before refreshing, so the snapshot matches the header shown.
     */
    private void onDataLoaded(@NonNull Map map) throws Exception {
        PurchaseOrderUtil.setVendorFromClient(getDataModel().getTransaction(), getDataModel().getClient());
        PurchaseOrderUtil.applyOrderMapValues(getDataModel().getFooters(), getDataModel().getTransaction(), map);
        getDataModel().setExtras(buildJsonParams());
        view.refreshHeader();
        view.onLoadFinished(true, "");
    }

    @Override
    public void applyVendor(LookupResult vendor) {
        // Vendor fields are set first. Defaults for mainpo.venId are then requested, with the
        // transaction date as extra context.
        PurchaseOrderUtil.setVendorFromLookup(getDataModel().getFooters(), getDataModel().getTransaction(), vendor);
        Map<String, Object> extra = new HashMap<>();
        extra.put("mainpo.tDate", getDataModel().getTransactionDate());
        loadDefaultMapForKey("mainpo.venId", vendor.getKeyId(), extra);
    }

    public String getAmountText() {
        // Formats the total amount, honouring the integer-only display flag.
        return AmountFormatter.formatDecimalAmount(getDataModel().getTotalAmt(), getDataModel().isShowIntOnly());
    }

    @Override
    public String getCode() {
        return getDataModel().getCurrencyCode();
    }

    @Override
    public String getDescription() {
        // The pre-tax total is shown only when both the show-pre-amount and VAT flags hold;
        // otherwise amount2 is shown.
        if (isEditable() && isReadOnly()) {
            return AmountFormatter.formatHeadAmount(getDataModel().getModuleSetting(),
                    getDataModel().getTotalPreTaxAmt(),
                    getDataModel().isShowIntOnly());
        } else {
            return AmountFormatter.formatHeadAmount(getDataModel().getModuleSetting(),
                    getDataModel().getAmount2(),
                    getDataModel().isShowIntOnly());
        }
    }

    @Override
    public boolean isValid() {
        LookupResult result = getDataModel().getLookupResult();
        // A key id of 0 or less counts as no selection.
        return result != null && result.getKeyId() > 0;
    }

    @SuppressLint("checkResult")
    public final void loadProductPrices(@NonNull final List<Long> productIds) {
        Map<String, Object> extra = new HashMap<>();
        // Template, department, vendor and currency ids are added only when positive, while the
        // rate is added in every case. For example, template 0, department 5, vendor 12 and
        // currency 0 give virDeptId 5, cliId 12 and rate.
        long templateId = getDataModel().getTemplateKeyId();
        if (templateId > 0) {
            extra.put("templateId", templateId);
        }
        long divId = getDataModel().getVirDeptId();
        if (divId > 0) {
            extra.put("virDeptId", divId);
        }
        long vendorId = getDataModel().getVenId2();
        if (vendorId > 0) {
            extra.put("cliId", vendorId);
        }
        long currencyId = getDataModel().getCurId();
        if (currencyId > 0) {
            extra.put("curId", currencyId);
        }
        double rate = getDataModel().getRate();
        extra.put("rate", rate);
        // The product ids are joined with commas, so [3, 7] becomes "3,7". The lookup result is
        // flat-mapped into one line request per product.
        BarCodeService.queryRateLookup("", getDataModel().getEntityId(), divId,
                vendorId, currencyId, rate, getTranType(),
                TextUtils.join(",", productIds))
                .flatMap(jsonObject -> onProductsLoaded(productIds, jsonObject))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(disposable -> onLoadSubscribed(disposable))
                .doOnNext(aBoolean -> hideLoading(aBoolean))
                .doOnError(throwable -> hideLoadingOnError(throwable))
                .doFinally(view::hideLoading)
                .subscribe(aBoolean -> onLoadSuccess(aBoolean), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        view.showSnackBarText(error.getMessage());
                    }
                });
    }

    private void onLoadSubscribed(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoading(Boolean aBoolean) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Totals are recomputed before the footer and amount label refresh, so the label shows the new
     * lines.
     */
    private void onLoadSuccess(Boolean aBoolean) throws Exception {
        PurchaseOrderUtil.recalcOrderTotals(getDataModel().getTransaction());
        view.refreshFooter();
        view.updateAmountLabel();
    }

    private PurchaseOrderFooter toPurchaseFooter(final TranProduct product,
                                                 final JSONObject jsonObject) throws Exception {
        // The line response's data array is searched for entries whose proId equals this product's
        // id. Each match gets a copy of itself under keyValue and is parsed into a TranPrice. When
        // several match the last one wins, and when none match the price stays null.
        HttpResult<TranPrice> result = new HttpResult<>();
        result.setCode(200);
        TranPrice price = null;
        JSONArray array = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data");
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.containsKey("proId")) {
                if ((int) item.get("proId") == product.getId()) {
                    item.put("keyValue", JSON.parseObject(item.toJSONString()));
                    result.setData(JSON.parseObject(item.toJSONString(), TranPrice.class));
                }
            }
        }
        price = result.getData();

        // The footer is built from the order main, the product, the possibly null price and the
        // transaction date.
        return PurchaseOrderUtil.createFooter(getDataModel().getTransaction().getOrderMain(), product, price,
                getDataModel().getTransactionDate());
    }

    private ObservableSource<Boolean> onProductsLoaded(final List<Long> productIds,
                                 JSONObject data) throws Exception {
        // OrderedField keeps the server's field order while the data array is read and parsed into
        // TranProduct entries.
        Map<String, Object> key2Javas = (Map) JSON.parseObject(data.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);
        final List<TranProduct> products = JSON.parseArray(((JSONArray) key2Javas.get("data"))
                .toJSONString(), TranProduct.class);
        List<Observable<PurchaseOrderFooter>> requests = buildProductRequests(products);
        // combineLatest emits only after every line request has emitted, handing on the array of
        // footers. A null or empty request list yields TRUE, so the pipeline completes without
        // adding lines.
        if (!CollectionUtils.isEmpty(requests)) {
            return Observable.combineLatest(requests, objects -> passThrough(objects))
                    .map(footers -> addFootersToOrder(productIds, footers));
        }
        return Observable.just(Boolean.TRUE);
    }

    /**
     * Identity combiner, so combineLatest passes the raw footer array on unchanged.
     */
    public static Object[] passThrough(Object[] objects) throws Exception {
        return objects;
    }

    private Boolean addFootersToOrder(final List<Long> productIds, final Object[] objects)
            throws Exception {
        // Looping over the requested ids keeps footers in selection order rather than completion
        // order. Only the first footer per id is added, and ids without a footer are skipped. For
        // example, ids [7, 3] with footers [3, 7] append 7, then 3.
        for (long proId : productIds) {
            for (Object object : objects) {
                if (object instanceof PurchaseOrderFooter) {
                    PurchaseOrderFooter footer = (PurchaseOrderFooter) object;
                    if (footer.getProId() == proId) {
                        getDataModel().getTransaction().getOrderFooter().add(footer);
                        break;
                    }
                }
            }
        }
        return true;
    }

    public final List<Observable<PurchaseOrderFooter>> buildProductRequests(
            final List<TranProduct> products) {
        // Returns null, not an empty list, for a null or empty product list; the caller checks
        // with isEmpty.
        if (CollectionUtils.isEmpty(products)) {
            return null;
        }
        // Shared values are read once before the loop, so every line request uses the same
        // snapshot of the config.
        final String format = getDataModel().getTransactionDate();
        final long beId = getDataModel().getEntityId();
        final long vendorId = getDataModel().getVenId2();
        final long deptId = getDataModel().getVirDeptId();
        final long currencyId = getDataModel().getCurId();
        final double rate = getDataModel().getRate();
        final double vatRate = getDataModel().getTransaction().getOrderMain().getVatPer();
        final String itemCode = getDataModel().getWeightUnit();
        final String currencyCode = getDataModel().getMeasUnit();
        final String templateCode = getDataModel().getUpOrigin();
        final String uomCode = getDataModel().getDescOrigin();

        List<Observable<PurchaseOrderFooter>> requests = new ArrayList<>();
        for (final TranProduct product : products) {
            // Each request passes the product's purchase unit in all three unit slots with zero
            // quantities, the order VAT percentage and the product discount. Each runs on its own
            // new thread, so the requests proceed in parallel.
            Observable<PurchaseOrderFooter> request = BarCodeService.buildTransactionLine(
                    getTranType(), beId, vendorId, deptId, currencyId, rate,
                    product.getId(), 0.0,
                    product.getPurUnitId(), 0.0,
                    product.getPurUnitId(), 0.0,
                    product.getPurUnitId(),
                    vatRate, product.getDisc(),
                    format, itemCode,
                    currencyCode, templateCode, uomCode,
                    true, false, "pro", getDataModel().getFlowTypeId())
                    .map(jsonObject -> toPurchaseFooter(product, jsonObject))
                    .subscribeOn(Schedulers.newThread());
            requests.add(request);
        }
        return requests;
    }

    @Override
    public Map<String, String> buildJsonParams() {
        // Produces the map stored as the extras snapshot and compared in canSubmit.
        return PurchaseOrderUtil.toJsonMap(getDataModel().getTransaction());
    }

    @Override
    public boolean canSubmit() {
        final Map<String, String> clientMap = getDataModel().getExtras();
        final Map<String, String> orderMap = PurchaseOrderUtil.toJsonMap(getDataModel().getTransaction());
        // True when there is no snapshot, or when the snapshot and the current order do not
        // serialize to the same JSON text.
        return null == clientMap || !JSON.toJSONString(clientMap).equals(JSON.toJSONString(orderMap));
    }

    @Override
    public void showSelectedItem(LookupResultEvent event) {
        // For product lookups, each result's stId becomes a product id for price loading, and an
        // empty selection does nothing. For charge lookups, charges are added, totals recomputed
        // and the header refreshed. Other field names are ignored.
        switch (event.getFieldName()) {
            case "pot.proId":
                List<LookupResult> products = event.getResults();
                List<Long> proIds = new ArrayList<>();
                if (!CollectionUtils.isEmpty(products)) {
                    for (LookupResult result : products) {
                        proIds.add(result.getStId());
                    }
                    loadProductPrices(proIds);
                }
                break;

            case "podisc.accId":
                List<LookupResult> charges = event.getResults();
                PurchaseOrderUtil.addChargesFromLookups(getDataModel().isCharge(), getDataModel().getTransaction(),
                        charges);
                PurchaseOrderUtil.recalcOrderTotals(getDataModel().getTransaction());
                view.refreshHeader();
                break;
        }
    }

    public boolean isItemAllowed() {
        return getDataModel().isEditPrice();
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.PURCHASE_ORDER;
    }

    @Override
    public boolean isEditable() {
        return getDataModel().isShowPreAmt();
    }

    @Override
    public boolean isReadOnly() {
        return getDataModel().isVatEnabled();
    }

    @Override
    public String getBusinessEntityDesc() {
        return getDataModel().getEntityDesc();
    }

    @Override
    public FieldRight getRemarkRight() {
        // Remarks are editable only when VAT is enabled and price editing is allowed; otherwise
        // they are hidden.
        if (isReadOnly() && isItemAllowed()) {
            return FieldRight.NORMAL;
        } else {
            return FieldRight.HIDDEN;
        }
    }

    @Override
    public void showItems(LookupEvent2 event) {
        switch (event.getKeyword()) {
            case "mainpo.manId":
                LookupResult manager = event.getResult();
                PurchaseOrderUtil.setManagerFromLookup(getDataModel().getTransaction(), manager);
                // Manager defaults are loaded with no extra context, unlike vendor defaults, which
                // pass the transaction date.
                loadDefaultMapForKey(event.getKeyword(), manager.getKeyId(), null);
                break;

            case "mainpo.venId":
                // Ask for confirmation before using a blacklisted vendor
                if(event.getResult().getKeyValueMap().containsKey("blackListed") &&
                        Boolean.parseBoolean(String.valueOf(event.getResult().getKeyValueMap().get("blackListed")))){
                    // Confirming runs the same path as a vendor that is not blacklisted;
                    // cancelling leaves the current vendor.
                    new DialogBuilder()
                            .titleText("")
                            .messageText(view.getString(R.string.m18erptrdg_ven_black_listed,event.getResult().getStCode()))
                            .positiveResWithCallback(R.string.m18erptrdg_btn_confirm, dialog -> onBlackListConfirm(event, dialog))
                            .negativeRes(R.string.m18base_btn_cancel)
                            .build(view.getContext())
                            .show();
                }else{
                    onLookupResult(event.getResult());
                }
                break;

            case "mainpo.code":
                LookupResult lookup = event.getResult();
                // The description is blanked before the lookup is stored as the selected code and
                // applied.
                lookup.setStDesc("");
                getDataModel().setLookupResult(lookup);
                applyLookupSelection(lookup);
                break;
        }
    }
    private  void  onBlackListConfirm(LookupEvent2 event, ConfirmDialog dialog){
        onLookupResult(event.getResult());
    }

    /**
     * Asks before switching vendor when the order already has lines, otherwise applies it directly.
     */
    public final void onLookupResult(LookupResult result) {
        // A different vendor on an order that already has lines goes to the change dialog. The
        // same vendor, or an order without lines, is applied directly and the header refreshed.
        if (getDataModel().getVenId2() != result.getKeyId()
                && !CollectionUtils.isEmpty(getDataModel().getOrderFooters())) {
            view.showVendorChangeDialog(result);
        } else {
            applyVendor(result);
            view.refreshHeader();
        }
    }

    @Override
    public void showRefresh() {
        // The code lookup targets mainpo.code and is scoped to the current business entity.
        CodeLookupRequest request = new CodeLookupRequest(
                view.getString(R.string.m18erptrdg_name_purchase_order),
                "mainpo.code", getTranType(), 0);
        request.setCompanyId(getDataModel().getEntityId());
        view.handleRequest(request);
    }

    @Override
    public void showSuccess() {
        // Opens the template picker for this tran type and entity; the chosen template arrives
        // through showOptions.
        TemplateLookupRequest request = new TemplateLookupRequest(view.getString(R.string.m18erptrdg_label_template),
                getTranType(), getDataModel().getEntityId(), false);
        view.handleRequest(request);
    }

    @Override
    public void showOptions(TemplateEvent event) {
        applyTemplateSelection(event.getTemplate());
    }

    @Override
    public void showStatus(ModuleParams params) {
        // Only CURRENCY and AMOUNT changes refresh the amount label and other info; other keys are
        // ignored.
        switch (params.getKey()) {
            case CURRENCY:
            case AMOUNT:
                view.updateAmountLabel();
                view.refreshOtherInfo();
                break;
        }
    }

    @Override
    public String getRemark() {
        return getDataModel().getCliDesc2();
    }

    @Override
    public String getStatusText() {
        return getDataModel().getTemplateCode();
    }

    /** A purchase order has no header field whose right follows the vendor. */
    @Override
    public void refreshFields() {
    }

    @Override
    public PurchaseOrderConfig getDataModel() {
        // Looked up from the view on every call, so the presenter always reflects the config the
        // activity currently holds.
        return view.getActivityConfig(PurchaseOrderConfig.class);
    }

    @Override
    public String getOwner() {
        return getDataModel().getManDesc2();
    }

    @Override
    public String getName() {
        // Shows the VAT percentage with two decimals, unless integer-only display is set.
        return AmountFormatter.formatWithDecimals(getDataModel().getVatPer2(), 2, getDataModel().isShowIntOnly());
    }

    @Override
    public void applyDefaultData(Map<String, Object> data) {
        // A mainpo.taxRate default goes through its string form into setVatPer2, so 5 becomes "5"
        // and then 5.0. Without it, the module setting's VAT is used. The header refreshes before
        // the map values are applied to the footers and the order.
        if (data.containsKey("mainpo.taxRate")) {
            String value = String.valueOf(data.get("mainpo.taxRate"));
            getDataModel().setVatPer2(Double.parseDouble(value));
        } else {
            getDataModel().setVatPer2(getDataModel().getModuleSetting().getVatPer());
        }
        view.refreshHeader();
        PurchaseOrderUtil.applyOrderMapValues(getDataModel().getFooters(), getDataModel().getTransaction(), data);
    }

    @Override
    public void applyExtraData(Map<String, Object> data) {
        // Rebuilds the order's footers and transaction from the saved JSON data, using the module
        // setting.
        PurchaseOrderUtil.restoreOrderFromJson(getDataModel().getModuleSetting(), getDataModel().getFooters(),
                getDataModel().getTransaction(), data);
    }

    @Override
    public void setStatusText(String newValueText) {
        // Empty text means a VAT of 0. Other text is parsed as a double, so non-numeric text
        // throws NumberFormatException. VAT is applied, then totals recomputed, then the deposit
        // applied, before the label updates.
        if (!TextUtils.isEmpty(newValueText)) {
            PurchaseOrderUtil.applyVatToOrder(getDataModel().getModuleSetting(), getDataModel().getTransaction(),
                    Double.parseDouble(newValueText), isEditable() && isReadOnly());
        } else {
            PurchaseOrderUtil.applyVatToOrder(getDataModel().getModuleSetting(), getDataModel().getTransaction(),
                    0, isEditable() && isReadOnly());
        }
        PurchaseOrderUtil.recalcOrderTotals(getDataModel().getTransaction());
        PurchaseOrderUtil.applyDeposit(getDataModel().getFooters(), getDataModel().getTransaction());
        view.updateAmountLabel();
    }


}
