/*
 * Drives the footer rows of a sales order for a SalesOrderPage view, reading and changing the
 * SalesOrderConfig the view provides. Discount, amount, quantity, unit and removal edits change a
 * footer, flag every order charge as changed, recompute totals and deposit through
 * SalesOrderHelper, announce the new amount on the default EventBus and refresh the view. Quantity
 * and unit edits first call loadPrice, which sends the order context and footer fields to
 * BarCodeService.buildTransactionLine and folds the response into the footer before that refresh.
 * Barcode scans and the lookup button use the config's product footer setting to search for
 * products.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.config.SalesOrderConfig;
import android.annotation.SuppressLint;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.bean.TranPrice;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;
import com.zaldator.m18networks.networkSetting.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Presenter for the sales order footers. Each call fetches the current SalesOrderConfig from
 * the view instead of caching it.
 */
public class SalesOrderFooterPresenter implements SalesOrderFooterContract {

    /**
     * View that supplies the config on every call and receives all UI updates; the rest of the
     * presenter relies on it being non-null.
     */
    public SalesOrderPage view;

    public SalesOrderFooterPresenter(SalesOrderPage view) {
        this.view = view;
    }

    /**
     * Module settings decide decimal places and feed every SalesOrderHelper calculation that takes
     * them.
     */
    public final ModuleSetting getModuleSetting() {
        final SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return model.getModuleSetting();
    }

    @Override
    public List<SalesOrderFooter> getFooters() {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return  model.getOrderFooters();
    }

    @Override
    public void applyDiscount( final SalesOrderFooter footer, double disc) {
        // Discounts outside 0 to 100 are dropped without any change or message; for example, 120
        // returns here and the footer keeps its old discount.
        if (disc < 0 || disc > 100) {
            return;
        }

        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);

        // Every charge of the transaction is flagged changed before totals are recomputed;
        // setFooterAmount, removeFooter and onChargesSaved do the same.
        for (SalesOrderCharge charge : model.getTransaction().getOrderCharge()) {
            charge.setChanged(true); // marca como alterado
        }

        // apply discount first
        SalesOrderHelper.setFooterDiscount(getModuleSetting(), footer, disc);
        // recalculate SalesOrder totals based on footers
        refreshTotals();

        view.refreshFooter(footer); // updates only that item
    }


    @Override
    public void updateUnit(SalesOrderFooter footer, String unitCode) {
    // Re-selecting the current unit does nothing. A new unit asks for a price with price update
    // off and discount update on.
    if (!unitCode.equals(footer.getUnitCode())) {
        SalesOrderHelper.setFooterUnitByCode(footer, unitCode);
        boolean enablePrice = false;
        boolean enableDisc  = true;
        loadPrice(footer, enablePrice, enableDisc);
    }

}

    /**
     * Totals are recomputed first, then the same transaction and the footers go to updateDeposit.
     * Last, an AMOUNT ModuleParams event for the sales order module is posted so listeners can
     * show the new amount.
     */
    public final void refreshTotals() {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        SalesOrderHelper.recalcOrderTotals(model.getTransaction());
        SalesOrderHelper.updateDeposit(model.getFooters(), model.getTransaction());
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_ORDER, ModuleParams.ParamKey.AMOUNT));
    }

    @Override
    public void setFooterAmount(final SalesOrderFooter footer, final double amount) {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);

        // Price editing is passed on only when VAT is enabled and the pre-amount is shown; VAT on
        // with showPreAmt off gives false.
        boolean enablePrice = model.isVatEnabled() && model.isShowPreAmt();
        // set new amount and recalc unit price/discount
        SalesOrderHelper.setFooterUnitPrice(getModuleSetting(), footer, amount, enablePrice);

        for (SalesOrderCharge charge : model.getTransaction().getOrderCharge()) {
            charge.setChanged(true); // marca como alterado
        }

        // recalc SalesOrder totals and charges
        refreshTotals();

        // update ui
        view.refreshFooter(footer);
    }

    @Override
    public int getPriceDecimals() {
        ModuleSetting ms = getModuleSetting();
        return AmountFormatter.getQtyDecimalPlaces(ms);
    }

    @Override
    public int getAmountDecimals() {
        return AmountFormatter.getUpDecimalPlaces(getModuleSetting());
    }

    @Override
    public String getOrderNo() {
        return getOrder().getCurrencyCode();
    }

    @Override
    public void setItemText(int position, String text) {
        // The text is not stored here; the view opens its rich editor for that row position.
        view.openRichEditor(position, text);
    }

    /**
     * Each formatter passes the config's show-integer-only flag to AmountFormatter along with the
     * value.
     */
    @Override
    public String formatAmount(double value) {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return AmountFormatter.formatQty(getModuleSetting(), value, model.isShowIntOnly());
    }

    @Override
    public String formatQty(double value) {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return AmountFormatter.formatUnitPrice(getModuleSetting(), value, model.isShowIntOnly());

    }

    @Override
    public String formatTotal(double value) {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return AmountFormatter.formatAmount(getModuleSetting(), value, model.isShowIntOnly());
    }


    @Override
    public String formatPrice(double value) {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return AmountFormatter.formatDefaultAmount(value, model.isShowIntOnly());
    }

    @Override
    public boolean isAddEnabled() {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return model.isShowPreAmt();
    }

    @Override
    public boolean isSearchEnabled() {
        SalesOrderConfig model = view.provideConfig(SalesOrderConfig.class);
        return model.isVatEnabled();
    }


    /**
     * Builds a transaction-line price request from the current order and the footer, and on
     * success applies the result to the footer and refreshes totals. The two flags are passed to
     * the request and again to SalesOrderHelper when the response is applied.
     */
    @SuppressLint("checkResult")
    public void loadPrice(final SalesOrderFooter footer, final boolean enablePrice, final boolean enableDisc) {
        // The transaction date is sent as the date argument of the price request.
        final String oId = getOrder().getTransactionDate();
        getOrder().getTemplateKeyId();
        final long cId = getOrder().getEntityId();
        // pId is the customer id taken from the order's main record.
        final long pId = getOrder().getTransaction().getOrderMain().getCusId();
        final long dId = getOrder().getVirDeptId();
        final long curId = getOrder().getCurId();
        final double rate = getOrder().getRate();
        final double vatPer = getOrder().getTransaction().getOrderMain().getVatPer();
        String weightUnitCode = getOrder().getWeightUnit();
        String measUnitCode = getOrder().getMeasUnit();
        String genUpOrigin = getOrder().getUpOrigin();
        String genDescOrigin = getOrder().getDescOrigin();
        String sourceType = footer.getSourceType();
        long flowTypeId = getOrder().getFlowTypeId();


        // The response is mapped through onPriceResponse, so the footer is already updated when
        // onChargesSaved runs. Subscribing shows the calculating message. Success and error both
        // hide loading, and doFinally hides it once more. Errors end in a snackbar showing the
        // throwable's message.
        BarCodeService.buildTransactionLine( getModuleKey(), cId, pId, dId,
                curId, rate, footer.getProId(),
                footer.getQty(), footer.getUnitId(), footer.getQty1(), footer.getUnit1Id(),
                footer.getQty2(), footer.getUnit2Id() , vatPer, footer.getDisc(), oId, weightUnitCode, measUnitCode, genUpOrigin, genDescOrigin, enablePrice, enableDisc, sourceType,flowTypeId ).

                map(jsonObject -> onPriceResponse(footer, enablePrice, enableDisc, jsonObject)).

                compose(view.createPresenter().createTransformer()).
                compose(Schedulers2.applySchedulers()).

                doOnSubscribe( disposable -> onPriceStart(disposable)).
                doOnNext( result -> onSaveSuccess(result)).
                doOnError( throwable -> onSaveError(throwable)).
                doFinally( view::hideLoading ).
                subscribe( saved -> onChargesSaved(footer, saved), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        SalesOrderFooterPresenter.this.view.showSnackBarText(throwable.getMessage());
                    }
                });

    }

    @Override
    @SuppressLint("CheckResult")
    public void searchByBarcode(final String code) {
        // Without a product footer setting there is no lookup field, so the scan is ignored
        // without a message.
        AppSettingFooter footerSetting = getOrder().getProFooter();
        if (footerSetting == null) {
            return;
        }
        String title = footerSetting.getFieldLabel();
        String lookupField = footerSetting.getFieldName();
        String lookupType = footerSetting.getLookupType();
        int lookupFormatId = footerSetting.getLookupFormatId();

        // The lookup is scoped to the order's entity id and given an empty map of extra
        // parameters.
        LookupRequest loader = new LookupRequest(getModuleKey(), title, lookupField, lookupType,
                getOrder().getEntityId(), lookupFormatId, new HashMap<>());

        // Only page 1 is fetched for the scanned code. Errors reaching the last handler are
        // shown as their message once loading is hidden.
        loader.search(code, 1)
                .compose(Schedulers2.applySchedulers())
                .doOnNext(lookupResults -> onLookupLoaded(lookupResults))
                .doOnError(throwable -> onLookupError(throwable))
                .doFinally( view::hideLoading )
                .subscribe( lookupResults -> onBarcodeResults(footerSetting, lookupResults), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        SalesOrderFooterPresenter.this.view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @Override
    public void openLookup() {
        // Same guard as searchByBarcode: without a product footer setting nothing opens.
        AppSettingFooter footerSetting = getOrder().getProFooter();
        if (footerSetting == null) {
            return;
        }
        String title = footerSetting.getFieldLabel();
        String lookupField = footerSetting.getFieldName();
        String lookupType = footerSetting.getLookupType();
        int lookupFormatId = footerSetting.getLookupFormatId();

        // Unlike searchByBarcode, this opens the multi-select product lookup in the view.
        LookupSearchPager loader = new LookupSearchPager(getModuleKey(), title, lookupField, lookupType,
                getOrder().getEntityId(), lookupFormatId, null);

        // Results of this lookup are not handled in this method; the pager is only handed to the
        // view.
        view.addSearchBean(loader);
    }

    @Override
    public void removeFooter(final SalesOrderFooter footer) {
        // Removal uses the list's remove. If the footer is not in the list, totals are still
        // recomputed and the list reloaded.
        getOrder().getOrderFooters().remove(footer);

        for (SalesOrderCharge charge : getOrder().getTransaction().getOrderCharge()) {
            charge.setChanged(true); // marca como alterado
        }
        refreshTotals();
        // The whole list is reloaded because the removed row shifts the positions of the rows
        // after it.
        view.reload(); // update list
    }

    @Override
    public void updateQty(SalesOrderFooter footer, double qty) {
        // Only qty1 is compared and set; qty is rebuilt as qty1 + qty2, so qty1 3 with qty2 2
        // gives qty 5. The row is refreshed before the price request, which runs with both price
        // and discount updates off.
        if (footer.getQty1() != qty) {
            footer.setQty1(qty);
            footer.setQty(footer.getQty1() + footer.getQty2());
            view.refreshFooter(footer); // only item row update
            boolean enablePrice = false;
            loadPrice(footer, enablePrice, false);
        }
    }

    @Override
    public boolean isShowDiscount() {
        // A missing header counts as showing the field; isShowProduct follows the same rule.
        return getOrder().getHeader() == null || getOrder().getHeader().isShowDisc();
    }

    @Override
    public boolean isShowProduct() {
        return getOrder().getHeader() == null || getOrder().getHeader().isShowPro();
    }

    @Override
    public boolean isShowCost() {
        return getOrder().isEditPrice();
    }

    @Override
    public boolean isShowTax() {
        return getOrder().isEditDisc();
    }

    @Override
    public AppSettingHeader getHeader() {
            return getOrder().getHeader();
    }

    /**
     * Shorthand for the view's current SalesOrderConfig, used by most methods below.
     */
    public final SalesOrderConfig getOrder() {
        return view.provideConfig(SalesOrderConfig.class);
    }

    /**
     * Turns the raw price response into a footer update. It returns true whether or not a price
     * was found, and that value reaches onChargesSaved as saved.
     */
    private Boolean onPriceResponse(SalesOrderFooter footer, boolean enablePrice, boolean enableDisc,JSONObject jsonObject) throws Exception {
        final HttpResult<TranPrice> result = new HttpResult<>();
        // The wrapper is built locally with code 200 only to carry the parsed TranPrice; nothing
        // is sent with it.
        result.setCode(200);

        // Only the first element of the data array is used; a missing or empty array leaves the
        // result without data.
        JSONArray array = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data");
        if (array != null && !array.isEmpty()) {
            JSONObject json = array.getJSONObject(0);
            // The price is taken only when its proId matches the footer. With footer proId 42, an
            // element with proId 42 is parsed, while 43 falls through to recalcFooterAmounts.
            if (json.containsKey( "proId" ) && (int)json.get( "proId" ) == footer.getProId()) {
                // A copy of the element's own fields is stored under keyValue before it is mapped
                // to TranPrice.
                json.put("keyValue", JSON.parseObject(json.toJSONString()));
                TranPrice info = JSON.parseObject(json.toJSONString(), TranPrice.class);
                result.setData(info);
            }
        }

        final boolean updatePrice;
        final boolean updateDesc;


        // A missing updatePrice flag counts as true, and the same holds for updateDesc below.
        if (jsonObject.containsKey("updatePrice")) {
            updatePrice = jsonObject.getBoolean("updatePrice");
        } else {
            updatePrice = true;
        }

        if (jsonObject.containsKey("updateDesc")) {
            updateDesc = jsonObject.getBoolean("updateDesc");
        } else {
            updateDesc = true;
        }

        // With a matching price the footer takes it, under the order's price and description
        // origins. Without one, the footer's amounts are recomputed from its current values.
        if (result.getData() != null) {
            SalesOrderHelper.applyPriceToFooter(getModuleSetting(), footer, result.getData(), getOrder().getUpOrigin(), getOrder().getDescOrigin(), updatePrice, updateDesc, enablePrice, enableDisc);
        } else {
            SalesOrderHelper.recalcFooterAmounts(getModuleSetting(), footer);
        }

        return true;
    }

    private void onPriceStart(Disposable disposable) throws Exception {
        // Runs at subscription, before the request goes out.
        String value = SalesOrderFooterPresenter.this.view.getString(R.string.m18erptrdg_message_calculating);
        SalesOrderFooterPresenter.this.view.showLoadingMessage(value);
    }

    private void onBarcodeResults( AppSettingFooter footerSetting, List<LookupResult> result ) throws Exception {
        // A null or empty result shows the barcode-not-found message. Otherwise only the first
        // match is posted, in a new one-item list with id 0 and the footer setting's field name.
        if (result == null || result.isEmpty()) {
            view.showSnackBarText(view.getString(R.string.m18erptrdg_error_barcode_not_exists));
            return;
        }
        List<LookupResult> results = new ArrayList<>();
        results.add(result.get(0));
        EventBus.getDefault().post(new LookupResultEvent(0L, footerSetting.getFieldName(), results));
    }

    /**
     * doFinally also calls hideLoading, so loading is hidden twice on each path.
     */
    private void onLookupError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onLookupLoaded(List<LookupResult> lookupResults) throws Exception {
        view.hideLoading();
    }

    /**
     * Runs after onPriceResponse has changed the footer: charges are flagged, totals recomputed
     * and the row redrawn, in that order.
     */
    private void onChargesSaved( SalesOrderFooter footer, Boolean saved) throws Exception {

        for (SalesOrderCharge charge : getOrder().getTransaction().getOrderCharge()) {
            charge.setChanged(true); // marca como alterado
        }

        refreshTotals();

        view.refreshFooter(footer);
    }

    private void onSaveSuccess(Boolean b) throws Exception {
        view.hideLoading();
    }

    private void onSaveError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Module code for the sales order node, shared by the price request and both lookups.
     */
    public final String getModuleKey() {
        return QtyMath.getModuleCode(ModuleNode.SALES_ORDER);
    }

}
