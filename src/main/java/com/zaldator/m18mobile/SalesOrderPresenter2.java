package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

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
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrder;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;
import com.zaldator.m18networks.networkSetting.model.HttpResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the sales order footers. Each call fetches the current SalesOrderFormModel from
 * the view instead of caching it.
 */
public class SalesOrderPresenter2 implements SalesOrderView2 {

    public SalesOrderPage view;

    public SalesOrderPresenter2(SalesOrderPage view) {
        this.view = view;
    }

    public final ModuleSetting getModuleSetting() {
        final SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return model.getSettings();
    }

    @Override
    public List<SalesOrderFooter> getFooters() {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return  model.getOrderFooters();
    }

    @Override
    public void applyDiscount( final SalesOrderFooter footer, double disc) {
        // disc is a percentage. Values below 0 or above 100 are ignored with no message, and
        // nothing is recalculated.
        if (disc < 0 || disc > 100) {
            return;
        }

        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);

        // Every charge of the order is flagged, not just those related to this footer.
        for (SalesOrderCharge SalesOrderCharge : ((SalesOrder) model.getSalesOrder()).getOrderCharge()) {
            SalesOrderCharge.setChanged(true); // marca como alterado
        }

        // apply discount first
        SalesOrderHelper.setFooterDiscount(getModuleSetting(), footer, disc);
        // recalculate SalesOrder totals based on footers
        refreshTotals();

        view.refreshFooter(footer); // updates only that item
    }


    @Override
    public void updateUnit(SalesOrderFooter footer, String unitCode) {
    // Picking the same unit again does nothing. A null unitCode throws here.
    if (!unitCode.equals(footer.getUnitCode())) {
        SalesOrderHelper.setFooterUnitByCode(footer, unitCode);
        boolean enablePrice = false;
        boolean enableDisc  = true;
        // A unit change requests a new price with enablePrice false and enableDisc true.
        loadPrice(footer, enablePrice, enableDisc);
    }

}

    public final void refreshTotals() {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        // Order matters: the deposit is updated from the freshly recalculated sales order, and the
        // AMOUNT notice for SALES_ORDER is posted only after both.
        SalesOrderHelper.recalcOrderTotals(model.getSalesOrder());
        SalesOrderHelper.updateDeposit(model.getOrderDeposit(), model.getSalesOrder());
        l51.d().l(new ModuleParams(ModuleNode.SALES_ORDER, ModuleParams.ParamKey.AMOUNT));
    }

    @Override
    public void setFooterAmount(final SalesOrderFooter footer, final double amount) {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);

        // The unit price may be re-derived only when search and add are both enabled.
        boolean enablePrice = model.isSearchEnabled() && model.isAddEnabled();
        // set new amount and recalc unit price/discount
        SalesOrderHelper.setFooterUnitPrice(getModuleSetting(), footer, amount, enablePrice);

        for (SalesOrderCharge SalesOrderCharge : ((SalesOrder) model.getSalesOrder()).getOrderCharge()) {
            SalesOrderCharge.setChanged(true); // marca como alterado
        }

        // recalc SalesOrder totals and charges
        refreshTotals();

        // update ui
        view.refreshFooter(footer);
    }

    @Override
    public int getPriceDecimals() {
        ModuleSetting ms = getModuleSetting();
        return QtyFormatter.getQtyDecimalPlaces(ms);
    }

    @Override
    public int getAmountDecimals() {
        return QtyFormatter.getAmountDecimalPlaces(getModuleSetting());
    }

    @Override
    public String getOrderNo() {
        return getOrder().getCurrencyName();
    }

    @Override
    public void setItemText(int position, String text) {
        view.setItemText(position, text);
    }

    @Override
    public String formatAmount(double value) {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return QtyFormatter.formatQty(getModuleSetting(), value, model.getCurrencyFormat());
    }

    @Override
    public String formatQty(double value) {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return QtyFormatter.formatUnitPrice(getModuleSetting(), value, model.getCurrencyFormat());

    }

    @Override
    public String formatTotal(double value) {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return QtyFormatter.formatTotal(getModuleSetting(), value, model.getCurrencyFormat());
    }


    @Override
    public String formatPrice(double value) {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return QtyFormatter.formatDefaultAmount(value, model.getCurrencyFormat());
    }

    @Override
    public boolean isAddEnabled() {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return model.isAddEnabled();
    }

    @Override
    public boolean isSearchEnabled() {
        SalesOrderFormModel model = view.getModel(SalesOrderFormModel.class);
        return model.isSearchEnabled();
    }


    @SuppressLint("checkResult")
    public void loadPrice(final SalesOrderFooter footer, final boolean enablePrice, final boolean enableDisc) {
        final String oId = getOrder().getOrderCode();
        getOrder().getRecordId();
        final long cId = getOrder().getParentId();
        final long pId = getOrder().getSalesOrder().getOrderMain().getCusId();
        final long dId = getOrder().getVirDeptId();
        final long curId = getOrder().getCurId();
        final double rate = getOrder().getRate();
        final double vatPer = getOrder().getSalesOrder().getOrderMain().getVatPer();
        String weightUnitCode = getOrder().getWeightUnit();
        String measUnitCode = getOrder().getMeasUnit();
        String genUpOrigin = getOrder().getUpOrigin();
        String genDescOrigin = getOrder().getDescOrigin();
        int sourceType = footer.getSourceType();
        int flowTypeId = getOrder().getFlowTypeId();


        // Handlers in this chain: onPriceResponse applies the reply to the footer, and
        // onPriceStart shows the calculating message. hideLoading is reached from three handlers.
        // onChargesSaved redoes the totals, and a final error is shown as its message.
        TransactionApi.buildTransactionLine( getModuleKey(), cId, pId, dId,
                curId, rate, footer.getProId(),
                footer.getQty(), footer.getUnitId(), footer.getQty1(), footer.getUnit1Id(),
                footer.getQty2(), footer.getUnit2Id() , vatPer, footer.getDisc(), oId, weightUnitCode, measUnitCode, genUpOrigin, genDescOrigin, enablePrice, enableDisc, sourceType,flowTypeId ).

                O( jsonObject -> onPriceResponse(footer, enablePrice, enableDisc, jsonObject)).

                l(view.lifecycleProvider().e()).
                l(Schedulers2.applySchedulers()).

                C( disposable -> onPriceStart(disposable)).
                B( result -> onSaveSuccess(result)).
                z( throwable -> onSaveError(throwable)).
                x( view::hideLoading ).
                Z( result3 -> onChargesSaved(footer, result3), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        SalesOrderPresenter2.this.view.showError(throwable.getMessage());
                    }
                });

    }

    @Override
    @SuppressLint("CheckResult")
    public void searchByBarcode(final String code) {
        // Without a product footer setting there is no barcode lookup, and no message.
        AppSettingFooter footerSetting = getOrder().getProductFooter();
        if (footerSetting == null) {
            return;
        }
        String title = footerSetting.getFieldLabel();
        String lookupField = footerSetting.getFieldName();
        int lookupType = footerSetting.getLookupType();
        long lookupFormatId = footerSetting.getLookupFormatId();

        LookupLoader loader = new LookupLoader(title, lookupField, lookupType, lookupFormatId, true);
        loader.setParentId(getOrder().getParentId());

        // Only page 1 is fetched for the scanned code. Errors reaching the last handler are
        // dropped once loading is hidden.
        loader.loadPage(code, 1)
                .l(Schedulers2.applySchedulers())
                .B(result1 -> onLookupLoaded(result1))
                .z(throwable -> onLookupError(throwable))
                .x( view::hideLoading )
                .Z( result2 -> onBarcodeResults(footerSetting, result2), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) { }
                });
    }

    @Override
    public void openLookup() {
        AppSettingFooter footerSetting = getOrder().getProductFooter();
        if (footerSetting == null) {
            return;
        }
        String title = footerSetting.getFieldLabel();
        String lookupField = footerSetting.getFieldName();
        int lookupType = footerSetting.getLookupType();
        long lookupFormatId = footerSetting.getLookupFormatId();

        // Unlike searchByBarcode, this loader gets no extra true flag and is keyed with the module
        // code before the view opens it.
        LookupLoader loader = new LookupLoader(title, lookupField, lookupType, lookupFormatId);
        loader.setParentId(getOrder().getParentId());
        loader.setKeyword(getModuleKey());

        view.showLookup(loader);
    }

    @Override
    public void removeFooter(final SalesOrderFooter footer) {
        // Removal relies on the list's equality for footers. The whole list is refreshed because
        // later rows shift.
        getOrder().getOrderFooters().remove(footer);

        for (SalesOrderCharge SalesOrderCharge : ((SalesOrder) getOrder().getSalesOrder()).getOrderCharge()) {
            SalesOrderCharge.setChanged(true); // marca como alterado
        }
        refreshTotals();
        view.refreshFooters(); // update list
    }

    @Override
    public void updateQty(SalesOrderFooter footer, double qty) {
        // This is an exact double comparison, so re-entering the same quantity skips the price
        // reload.
        if (footer.getQty1() != qty) {
            footer.setQty1(qty);
            // The total quantity is qty1 plus qty2, e.g. 3 and 2 give 5.
            footer.setQty(footer.getQty1() + footer.getQty2());
            view.refreshFooter(footer); // only item row update
            boolean enablePrice = false;
            // The row is redrawn before the price lookup, which runs with both price and discount
            // disabled.
            loadPrice(footer, enablePrice, false);
        }
    }

    @Override
    public boolean isShowDiscount() {
        // With no app setting header, discount and product are shown by default.
        return getOrder().getAppSettingHeader() == null || getOrder().getAppSettingHeader().isShowDisc();
    }

    @Override
    public boolean isShowProduct() {
        return getOrder().getAppSettingHeader() == null || getOrder().getAppSettingHeader().isShowPro();
    }

    @Override
    public boolean isShowCost() {
        return getOrder().isShowCost();
    }

    @Override
    public boolean isShowTax() {
        return getOrder().isShowTax();
    }

    @Override
    public AppSettingHeader getHeader() {
            return getOrder().getAppSettingHeader();
    }

    public final SalesOrderFormModel getOrder() {
        return view.getModel(SalesOrderFormModel.class);
    }

    /**
     * Always returns true. Only the first element of data is used, and only when its proId matches
     * the footer's. Otherwise the footer's amounts are just recalculated from its own values.
     */
    private Boolean onPriceResponse(SalesOrderFooter footer, boolean enablePrice, boolean enableDisc,JSONObject jsonObject) throws Exception {
        final HttpResult<TranPrice> result = new HttpResult<>();
        result.setCode(200);

        JSONArray array = JSON.parseObject(jsonObject.toJSONString()).getJSONArray("data");
        if (array != null && !array.isEmpty()) {
            JSONObject json = array.getJSONObject(0);
            if (json.containsKey( "proId" ) && (int)json.get( "proId" ) == footer.getProId()) {
                // keyValue holds a parsed copy of the entry itself, taken before it is mapped to
                // TranPrice.
                json.put("keyValue", JSON.parseObject(json.toJSONString()));
                TranPrice info = JSON.parseObject(json.toJSONString(), TranPrice.class);
                result.setData(info);
            }
        }

        final boolean updatePrice;
        final boolean updateDesc;


        // A reply without updatePrice or updateDesc counts as true for each.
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

        if (result.getData() != null) {
            SalesOrderHelper.applyPriceToFooter(getModuleSetting(), footer, result.getData(), getOrder().getUpOrigin(), getOrder().getDescOrigin(), updatePrice, updateDesc, enablePrice, enableDisc);
        } else {
            SalesOrderHelper.recalcFooterAmounts(getModuleSetting(), footer);
        }

        return true;
    }

    private void onPriceStart(et0 disposable) throws Exception {
        String value = SalesOrderPresenter2.this.view.getString(R.string.m18erptrdg_message_calculating);
        SalesOrderPresenter2.this.view.showLoading(value);
    }

    private void onBarcodeResults( AppSettingFooter footerSetting, List<LookupResult> result ) throws Exception {
        // A null or empty result shows the barcode-not-found error and posts nothing.
        if (result == null || result.isEmpty()) {
            view.showError(view.getString(R.string.m18erptrdg_error_barcode_not_exists));
            return;
        }
        List<LookupResult> results = new ArrayList<>();
        results.add(result.get(0));
        // Only the first hit is sent, with id 0 and the footer's field name.
        l51.d().l(new LookupResultEvent(0L, footerSetting.getFieldName(), results));
    }

    private void onLookupError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onLookupLoaded(List<LookupResult> result1) throws Exception {
        view.hideLoading();
    }

    private void onChargesSaved( SalesOrderFooter footer, Boolean result3) throws Exception {

        for (SalesOrderCharge SalesOrderCharge : ((SalesOrder) getOrder().getSalesOrder()).getOrderCharge()) {
            SalesOrderCharge.setChanged(true); // marca como alterado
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

    public final String getModuleKey() {
        return SessionUtils.getModuleCode(ModuleNode.SALES_ORDER);
    }

}
