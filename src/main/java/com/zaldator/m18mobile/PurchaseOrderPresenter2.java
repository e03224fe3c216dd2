package com.zaldator.m18mobile;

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

/**
 * The presenter for Purchase Order
 */
public class PurchaseOrderPresenter2 extends BaseTranPresenter implements IPurchaseOrderPresenter {

    /**
     * Kept as the concrete view type so that purchase-order-specific callbacks can be made without
     * casting the base presenter's view.
     */
    public final IPurchaseOrderView view;

    public PurchaseOrderPresenter2(IPurchaseOrderView view) {
        super(view);
        this.view = view;
    }

    @Override
    public void showVendorLookup() {
        // With no vendor setting no lookup opens at all.
        AppSettingFooter vendor = getDataModel().getVendorSetting();
        if (null == vendor) {
            return;
        }
        Map<String, Object> extraMap = new HashMap<>();
        // The flag is passed as the string "true", not as a Boolean.
        extraMap.put("nonapproved", String.valueOf(true));
        final LookupSearchLoader loader = new LookupSearchLoader(getTranType(),
                view.getString(R.string.m18erptrdg_label_vendor),
                vendor.getFieldName(), vendor.getLookupType(), getDataModel().getBeId(),
                vendor.getLookupFormatId(), extraMap);
        view.openLookup(loader);
    }

    @Override
    public void showContactLookup() {
        AppSettingFooter contact = getDataModel().getContactSetting();
        if (null == contact) {
            return;
        }
        Map<String, Object> extraMap = new HashMap<>();
        // The current vendor id goes in as refId so that contacts are looked up for that vendor.
        extraMap.put("refId", getDataModel().getVendorId());
        final ContactLookupLoader loader = new ContactLookupLoader(getTranType(),
                view.getString(R.string.m18erptrdg_label_contact_person),
                contact.getFieldName(), contact.getLookupType(), getDataModel().getBeId(),
                getDataModel().getVendorId(), contact.getLookupFormatId(), extraMap);
        view.openLookup(loader);
    }

    @Override
    public FieldRight getVendorFieldRight() {
        AppSettingFooter vendor = getDataModel().getVendorSetting();
        if (null == vendor) {
            return FieldRight.NORMAL;
        }
        // Codes: 0 is editable only if isEdit() is set, 1 is read-only, 2 is hidden, and any other
        // code is normal. A missing setting also gives normal.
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
    public FieldRight getFooterFieldRight() {
        // This reads the contact setting, not a footer setting, and maps codes the same way as the
        // vendor field.
        AppSettingFooter contact = getDataModel().getContactSetting();
        if (null == contact) {
            return FieldRight.NORMAL;
        }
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
        // This replaces any existing order. VAT is seeded from the module setting.
        getDataModel().setOrder(new PurchaseOrder());
        getDataModel().getOrder().getOrderMain().setVatPer(getDataModel().getModuleSetting().getVatPer());
    }

    @Override
    @SuppressLint("checkResult")
    public void loadHeaderTemplate() {
        final ModuleSetting moduleSetting = getDataModel().getModuleSetting();
        // Ship-code defaults are applied first, and the saved params are snapshotted after them,
        // so canSubmit does not count these defaults as user edits.
        if (null != moduleSetting.getShipCodeMap()) {
            PurchaseOrderUtil.applyOrderMapValues(getDataModel().getFieldSettings(), getDataModel().getOrder(),
                    moduleSetting.getShipCodeMap());
            getDataModel().setSavedParams(buildJsonParams());
        }
        // With no preset vendor, or one with id 0 or below, the base header template flow is used.
        if (null == getDataModel().getPresetVendor() ||
                getDataModel().getPresetVendor().getId() <= 0) {
            super.loadHeaderTemplate();
        } else if (getDataModel().getPresetVendor().getBeId() != getDataModel().getBeId()) {
            super.loadTemplateById(0, "", "", false);
        } else {
            // The saved token is JSON keyed by tran type. Each entry holds cusId, templateId,
            // templateCode and templateDesc.
            String token = PreferenceHelper.getSavedToken(view.getContext());
            JSONObject tokenObj = JSON.parseObject(token);
            if (null == tokenObj || !tokenObj.containsKey(getTranType())) {
                super.loadTemplateById(0, "", "", true);
                return;
            }
            JSONArray array = tokenObj.getJSONArray(getTranType());
            boolean match = false;
            // The first entry whose cusId equals the preset vendor id wins. Later entries are
            // ignored.
            for (int i = 0; i < array.size(); i++) {
                JSONObject item = array.getJSONObject(i);
                if (item.getInteger("cusId").intValue() == getDataModel().getPresetVendor().getId()) {
                    super.loadTemplateById(item.getLong("templateId"),
                            item.getString("templateCode"), item.getString("templateDesc"), true);
                    match = true;
                    break;
                }
            }
            // No matching entry falls back to template 0 with the flag true, the same as a missing
            // token.
            if (!match) {
                super.loadTemplateById(0, "", "", true);
            }
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void onNoTemplate() {
        // This reads the preset vendor without a null check, so it relies on a preset vendor
        // having been set.
        final long beId = getDataModel().getBeId();
        final long venId = getDataModel().getPresetVendor().getId();

        Map<String, Object> data = new HashMap<>();
        data.put("mainqu.tDate", getDataModel().getTransDate());
        data.put("mainpo.venId", venId);
        final JSONObject jsonData = new JSONObject(data);

        // Default field values for the preset vendor are queried. The call is bound to the view
        // lifecycle. A failure reports false with the error message.
        TransactionApi.queryFieldLookup(getTranType(), beId, "mainpo.venId",
                jsonData.toString())
                .l(view.getRxLifecycle().e())
                .l(RxTransformers.applySchedulers())
                .Z(map -> onDataLoaded(map), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        view.onVendorDefaultLoaded(false, error.getMessage());
                    }
                });
    }

    /**
     * Order matters. Vendor fields are set, then the defaults are applied, then the snapshot is
     * taken, so the loaded defaults are not seen as unsaved changes.
     */
    private void onDataLoaded(@NonNull Map map) throws Exception {
        PurchaseOrderUtil.setVendorFromClient(getDataModel().getOrder(), getDataModel().getPresetVendor());
        PurchaseOrderUtil.applyOrderMapValues(getDataModel().getFieldSettings(), getDataModel().getOrder(), map);
        getDataModel().setSavedParams(buildJsonParams());
        view.refreshHeader();
        view.onVendorDefaultLoaded(true, "");
    }

    @Override
    public void applyVendor(LookupResult vendor) {
        // Vendor fields are set at once. The vendor's default map then loads with the transaction
        // date.
        PurchaseOrderUtil.setVendorFromLookup(getDataModel().getFieldSettings(), getDataModel().getOrder(), vendor);
        Map<String, Object> extra = new HashMap<>();
        extra.put("mainpo.tDate", getDataModel().getTransDate());
        loadDefaultMapForKey("mainpo.venId", vendor.getKeyId(), extra);
    }

    @Override
    public String getAmountText() {
        return QtyFormatter.formatDecimalAmount(getDataModel().getTotalAmount(), getDataModel().getAmountDecimal());
    }

    @Override
    public String getCurrencyText() {
        return getDataModel().getCurrencyText();
    }

    @Override
    public String getPriceText() {
        // While an editable order is submitted, the editing head amount is shown instead of the
        // stored one.
        if (isEditable() && isSubmitted()) {
            return QtyFormatter.formatHeadAmount(getDataModel().getModuleSetting(),
                    getDataModel().getEditingHeadAmount(),
                    getDataModel().getAmountDecimal());
        } else {
            return QtyFormatter.formatHeadAmount(getDataModel().getModuleSetting(),
                    getDataModel().getHeadAmount(),
                    getDataModel().getAmountDecimal());
        }
    }

    @Override
    public boolean hasSelectedLookup() {
        LookupResult result = getDataModel().getSelectedCode();
        // Only a positive key id counts as a selection.
        return result != null && result.getKeyId() > 0;
    }

    @SuppressLint("checkResult")
    public final void loadProductPrices(@NonNull final List<Long> productIds) {
        Map<String, Object> extra = new HashMap<>();
        long templateId = getDataModel().getTemplateId();
        if (templateId > 0) {
            extra.put("templateId", templateId);
        }
        long divId = getDataModel().getVirDeptId();
        if (divId > 0) {
            extra.put("virDeptId", divId);
        }
        long vendorId = getDataModel().getVendorId();
        if (vendorId > 0) {
            extra.put("cliId", vendorId);
        }
        long currencyId = getDataModel().getCurrencyId();
        if (currencyId > 0) {
            extra.put("curId", currencyId);
        }
        double rate = getDataModel().getExchangeRate();
        extra.put("rate", rate);
        // Product ids are joined with commas, so [12, 34] becomes "12,34". The response becomes
        // footer requests. Loading shows on subscribe and is dismissed on success, error and
        // finally. Success recalculates totals and refreshes the list and amount.
        TransactionApi.queryRateLookup("", getDataModel().getBeId(), divId,
                vendorId, currencyId, rate, getTranType(),
                TextJoinUtils.join(productIds.toArray(), ","))
                .F(jsonObject -> onProductsLoaded(productIds, jsonObject))
                .l(view.getRxLifecycle().e())
                .l(RxTransformers.applySchedulers())
                .C(disposable -> onLoadSubscribed(disposable))
                .B(aBoolean -> hideLoading(aBoolean))
                .z(throwable -> hideLoadingOnError(throwable))
                .x(view::dismissLoading)
                .Z(aBoolean -> onLoadSuccess(aBoolean), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable error) {
                        view.showError(error.getMessage());
                    }
                });
    }

    private void onLoadSubscribed(et0 disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoading(Boolean aBoolean) throws Exception {
        view.dismissLoading();
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.dismissLoading();
    }

    private void onLoadSuccess(Boolean aBoolean) throws Exception {
        PurchaseOrderUtil.recalcOrderTotals(getDataModel().getOrder());
        view.refreshItemList();
        view.refreshAmount();
    }

    private PurchaseOrderFooter toPurchaseFooter(final TranProduct product,
                                                 final JSONObject jsonObject) throws Exception {
        // The result wrapper only carries the parsed price, and its code is fixed to 200.
        HttpResult<TranPrice> result = new HttpResult<>();
        result.setCode(200);
        TranPrice price = null;
        JSONArray array = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data");
        // There is no break, so the last entry whose proId matches the product id gives the price.
        // With no match the price stays null and goes to createFooter as null.
        for (int i = 0; i < array.size(); i++) {
            JSONObject item = array.getJSONObject(i);
            if (item.containsKey("proId")) {
                if ((int) item.get("proId") == product.getId()) {
                    // keyValue is set to a copy of the entry itself before the entry becomes a
                    // TranPrice.
                    item.put("keyValue", JSON.parseObject(item.toJSONString()));
                    result.setData(JSON.parseObject(item.toJSONString(), TranPrice.class));
                }
            }
        }
        price = result.getData();

        return PurchaseOrderUtil.createFooter(getDataModel().getOrder().getOrderMain(), product, price,
                getDataModel().getFooterSetting());
    }

    private jp3 onProductsLoaded(final List<Long> productIds,
                                 JSONObject data) throws Exception {
        // OrderedField keeps the response keys in their received order while the data array is
        // extracted.
        Map<String, Object> key2Javas = (Map) JSON.parseObject(data.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);
        final List<TranProduct> products = JSON.parseArray(((JSONArray) key2Javas.get("data"))
                .toJSONString(), TranProduct.class);
        List<ho3<PurchaseOrderFooter>> requests = buildProductRequests(products);
        // With no requests built, this completes with TRUE and adds no lines.
        if (!CollectionHelper.isEmpty(requests)) {
            // All footer requests are combined, and the result array goes unchanged to
            // addFootersToOrder.
            return ho3.g(requests, objects -> passThrough(objects))
                    .O(footers -> addFootersToOrder(productIds, footers));
        }
        return ho3.N(Boolean.TRUE);
    }

    public static Object[] passThrough(Object[] objects) throws Exception {
        return objects;
    }

    private Boolean addFootersToOrder(final List<Long> productIds, final Object[] objects)
            throws Exception {
        // Footers are added in the order of productIds, not the response order. Each id adds only
        // its first matching footer, an id with no footer is skipped, and a repeated id adds the
        // same footer again.
        for (long proId : productIds) {
            for (Object object : objects) {
                if (object instanceof PurchaseOrderFooter) {
                    PurchaseOrderFooter footer = (PurchaseOrderFooter) object;
                    if (footer.getProId() == proId) {
                        getDataModel().getOrder().getOrderFooter().add(footer);
                        break;
                    }
                }
            }
        }
        return true;
    }

    public final List<ho3<PurchaseOrderFooter>> buildProductRequests(
            final List<TranProduct> products) {
        // An empty product list gives null, not an empty list.
        if (CollectionHelper.isEmpty(products)) {
            return null;
        }
        // Header values are read once, so every line request shares the same context.
        final String format = getDataModel().getTransDate();
        final long beId = getDataModel().getBeId();
        final long vendorId = getDataModel().getVendorId();
        final long deptId = getDataModel().getVirDeptId();
        final long currencyId = getDataModel().getCurrencyId();
        final double rate = getDataModel().getExchangeRate();
        final double vatRate = getDataModel().getOrder().getOrderMain().getVatPer();
        final String itemCode = getDataModel().getItemCode();
        final String currencyCode = getDataModel().getCurrencyCode();
        final String templateCode = getDataModel().getTemplateCode();
        final String uomCode = getDataModel().getUomCode();

        List<ho3<PurchaseOrderFooter>> requests = new ArrayList<>();
        for (final TranProduct product : products) {
            // Each line uses the product's purchase unit in all three unit slots with zero
            // quantities.
            ho3<PurchaseOrderFooter> request = TransactionApi.buildTransactionLine(
                    getTranType(), beId, vendorId, deptId, currencyId, rate,
                    product.getId(), 0.0,
                    product.getPurUnitId(), 0.0,
                    product.getPurUnitId(), 0.0,
                    product.getPurUnitId(),
                    vatRate, product.getDisc(),
                    format, itemCode,
                    currencyCode, templateCode, uomCode,
                    true, false, "pro", getDataModel().getPriceOption())
                    .O(jsonObject -> toPurchaseFooter(product, jsonObject))
                    .c0(la5.c());
            requests.add(request);
        }
        return requests;
    }

    @Override
    public Map<String, String> buildJsonParams() {
        return PurchaseOrderUtil.toJsonMap(getDataModel().getOrder());
    }

    @Override
    public boolean canSubmit() {
        // Submit is allowed when no snapshot exists or when the order's JSON text differs from the
        // snapshot.
        final Map<String, String> clientMap = getDataModel().getSavedParams();
        final Map<String, String> orderMap = PurchaseOrderUtil.toJsonMap(getDataModel().getOrder());
        return null == clientMap || !JSON.toJSONString(clientMap).equals(JSON.toJSONString(orderMap));
    }

    @Override
    public void onLookupResults(LookupResultEvent event) {
        switch (event.getKeyword()) {
            case "pot.proId":
                List<LookupResult> products = event.getResults();
                List<Long> proIds = new ArrayList<>();
                if (!CollectionHelper.isEmpty(products)) {
                    for (LookupResult result : products) {
                        // The stId of each result is used as the product id, not its keyId.
                        proIds.add(result.getStId());
                    }
                    // An empty selection loads nothing.
                    loadProductPrices(proIds);
                }
                break;

            case "podisc.accId":
                List<LookupResult> charges = event.getResults();
                // Charges are added before totals are recalculated, so the header shows the new
                // totals.
                PurchaseOrderUtil.addChargesFromLookups(getDataModel().getChargeSettings(), getDataModel().getOrder(),
                        charges);
                PurchaseOrderUtil.recalcOrderTotals(getDataModel().getOrder());
                view.refreshHeader();
                break;
        }
    }

    public boolean isItemAllowed() {
        return getDataModel().isItemAllowed();
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.PURCHASE_ORDER;
    }

    @Override
    public boolean isEditable() {
        return getDataModel().isEditable();
    }

    @Override
    public boolean isSubmitted() {
        return getDataModel().isSubmitted();
    }

    @Override
    public String getTitle3() {
        return getDataModel().getTitle3();
    }

    @Override
    public FieldRight getItemRight() {
        // The item section shows only when the order is submitted and items are allowed.
        if (isSubmitted() && isItemAllowed()) {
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
                PurchaseOrderUtil.setManagerFromLookup(getDataModel().getOrder(), manager);
                // No extra values are sent with the manager default lookup.
                loadDefaultMapForKey(event.getKeyword(), manager.getKeyId(), null);
                break;

            case "mainpo.venId":
                // Ask for confirmation before using a blacklisted vendor
                if(event.getResult().getKeyValueMap().containsKey("blackListed") &&
                        Boolean.parseBoolean(String.valueOf(event.getResult().getKeyValueMap().get("blackListed")))){
                    // blackListed counts only when its text parses as true, either Boolean true or
                    // "true" in any case. Confirm continues through onLookupResult, and cancel
                    // leaves the vendor unchanged.
                    new DialogBuilder()
                            .title("")
                            .message(view.getString(R.string.m18erptrdg_ven_black_listed,event.getResult().getStCode()))
                            .positiveButton(R.string.m18erptrdg_btn_confirm, dialog -> onBlackListConfirm(event, dialog))
                            .negativeButton(R.string.m18base_btn_cancel)
                            .create(view.getContext())
                            .show();
                }else{
                    onLookupResult(event.getResult());
                }
                break;

            case "mainpo.code":
                LookupResult lookup = event.getResult();
                // The description is cleared before the selection is stored and the order is
                // loaded by code.
                lookup.setStDesc("");
                getDataModel().setSelectedCode(lookup);
                loadByCode(lookup);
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
        // Picking the current vendor again, or picking any vendor while there are no lines,
        // applies it directly and reloads its defaults.
        if (getDataModel().getVendorId() != result.getKeyId()
                && !CollectionHelper.isEmpty(getDataModel().getFooterList())) {
            view.confirmVendorChange(result);
        } else {
            applyVendor(result);
            view.refreshMain();
        }
    }

    @Override
    public void showRefresh() {
        // This is a single-select code lookup limited to the current business entity.
        CodeLookupRequest request = new CodeLookupRequest(
                view.getString(R.string.m18erptrdg_name_purchase_order),
                "mainpo.code", getTranType(), 0);
        request.setBeId(getDataModel().getBeId());
        request.setMultiSelect(false);
        view.openLookup(request);
    }

    @Override
    public void showSuccess() {
        TemplateLookupRequest request = new TemplateLookupRequest(view.getString(R.string.m18erptrdg_label_template),
                getTranType(), getDataModel().getBeId(), false);
        view.openLookup(request);
    }

    @Override
    public void showOptions(TemplateEvent event) {
        applyTemplateSelection(event.getTemplate());
    }

    @Override
    public void showStatus(ModuleParams params) {
        // Only CURRENCY and AMOUNT changes refresh the view. Other keys are ignored.
        switch (params.getKey()) {
            case CURRENCY:
            case AMOUNT:
                view.refreshAmount();
                view.refreshCurrency();
                break;
        }
    }

    @Override
    public String getDocNo() {
        return getDataModel().getDocNo();
    }

    @Override
    public PurchaseOrderDataSource getDataModel() {
        // The model is fetched from the view on every call. The presenter holds no copy of it.
        return view.getModel(PurchaseOrderDataSource.class);
    }

    @Override
    public String getRefText() {
        return getDataModel().getRefText();
    }

    @Override
    public String getDocInfo() {
        return getDataModel().getDocInfo();
    }

    @Override
    public void applyDefaultData(Map<String, Object> data) {
        // The tax rate comes from the defaults when present, otherwise from the module VAT. A
        // value that is not numeric throws NumberFormatException.
        if (data.containsKey("mainpo.taxRate")) {
            String value = String.valueOf(data.get("mainpo.taxRate"));
            getDataModel().setTaxRate(Double.parseDouble(value));
        } else {
            getDataModel().setTaxRate(getDataModel().getModuleSetting().getVatPer());
        }
        view.refreshMain();
        PurchaseOrderUtil.applyOrderMapValues(getDataModel().getFieldSettings(), getDataModel().getOrder(), data);
    }

    @Override
    public void applyExtraData(Map<String, Object> data) {
        PurchaseOrderUtil.restoreOrderFromJson(getDataModel().getModuleSetting(), getDataModel().getFieldSettings(),
                getDataModel().getOrder(), data);
    }

    @Override
    public void onVatPerChanged(String newValueText) {
        // Empty text is treated as VAT 0. Text that is not numeric throws NumberFormatException.
        if (!TextUtils.isEmpty(newValueText)) {
            PurchaseOrderUtil.applyVatToOrder(getDataModel().getModuleSetting(), getDataModel().getOrder(),
                    Double.parseDouble(newValueText), isEditable() && isSubmitted());
        } else {
            PurchaseOrderUtil.applyVatToOrder(getDataModel().getModuleSetting(), getDataModel().getOrder(),
                    0, isEditable() && isSubmitted());
        }
        // Totals are recalculated before the deposit is applied, and both happen before the amount
        // refresh.
        PurchaseOrderUtil.recalcOrderTotals(getDataModel().getOrder());
        PurchaseOrderUtil.applyDeposit(getDataModel().getFieldSettings(), getDataModel().getOrder());
        view.refreshAmount();
    }


}
