/*
 * Drives editing of purchase order footer lines: it formats amounts, prices and discounts through
 * AmountFormatter, applies user edits to a footer, and keeps order totals in step. An edit changes
 * the footer and may ask the server for fresh pricing through requestPriceUpdate. It then marks
 * every order charge changed and calls recalculate to redo totals and deposit and post an AMOUNT
 * event. Last, the view is refreshed. All order state lives in the PurchaseOrderConfig that the
 * view provides, fetched on each call rather than cached.
 */
package com.zaldator.m18mobile;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.disposables.Disposable;
import com.zaldator.m18erptrdg.config.PurchaseOrderConfig;
import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.TranPrice;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderCharge;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;
import com.zaldator.m18networks.networkSetting.model.HttpResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PurchaseOrderFooterPresenterImpl implements PurchaseOrderFooterEditor {

    public PurchaseOrderFooterView view;

    public PurchaseOrderFooterPresenterImpl(PurchaseOrderFooterView view) {
        this.view = view;
    }

    @Override
    public String formatUnitPrice(double price) {
        return AmountFormatter.formatUnitPrice(getModuleSetting(), price, getOrderModel().isShowIntOnly());
    }

    @Override
    public String formatDiscount(double disc) {
        return AmountFormatter.formatDiscRate(getModuleSetting(), disc, getOrderModel().isShowIntOnly());
    }

    @Override
    public void setQuantity(PurchaseOrderFooter footer, double quantity) {
        // The given quantity goes into PurchaseOrderUtil.setFooterUnitPrice; the last flag is true
        // only when VAT is enabled and pre-amounts are also shown.
        PurchaseOrderUtil.setFooterUnitPrice(
                getModuleSetting(),
                footer,
                quantity,
                view.provideConfig(PurchaseOrderConfig.class).isVatEnabled()
                        && view.provideConfig(PurchaseOrderConfig.class).isShowPreAmt()
        );

        // Every charge is flagged changed before recalculate runs, so the new footer values flow
        // into all charges.
        for (PurchaseOrderCharge charge : getOrderModel().getTransaction().getOrderCharge()) {
            charge.setChanged(true);
        }

        recalculate();
        view.refreshItem(footer);
    }

    @Override
    @SuppressLint("CheckResult")
    public void setCurrency(String currency) {
        AppSettingFooter footer = getOrderModel().getProFooter();
        // Without a product footer setting there are no lookup details, so the call does nothing.
        if (footer == null) {
            return;
        }

        LookupRequest loader = new LookupRequest(getModuleCode(), footer.getFieldLabel(), footer.getFieldName(), footer.getLookupType(),
                getOrderModel().getEntityId(), footer.getLookupFormatId(), new HashMap<>());
        // Only the first page is searched. hideLoading is called on a result, on an error and
        // again in doFinally, and failures also show their message in a snackbar.
        loader.search(currency, 1).compose(Schedulers2.applySchedulers()).doOnNext(this::hideLoadingOnLookup).doOnError(this::hideLoadingOnFailure).doFinally(view::hideLoading).subscribe(results -> handleLookupResult(footer, results), new ErrorConsumer() {
            @Override
            public void onError(Throwable e) {
                view.showSnackBarText(e.getMessage());
            }
        });
    }

    private void hideLoadingOnFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnLookup(List<LookupResult> results) throws Exception {
        view.hideLoading();
    }

    private void handleLookupResult(AppSettingFooter footer, List<LookupResult> results) throws Exception {
        // A null or empty result shows the barcode-not-exists message and posts nothing.
        if (results == null || results.isEmpty()) {
            view.showSnackBarText(view.getString(com.zaldator.m18erptrdg.R.string.m18erptrdg_error_barcode_not_exists));
        } else {
            // Only the first match is forwarded, wrapped in a new one-item list, in a
            // LookupResultEvent with id 0 and the footer setting's field name.
            List<LookupResult> list = new ArrayList<>();
            list.add(results.get(0));
            EventBus.getDefault().post(new LookupResultEvent(0L, footer.getFieldName(), list));
        }
    }

    @Override
    public void setRemark(PurchaseOrderFooter footer, String code) {
        // Choosing the unit already on the footer skips the server round trip.
        if (code.equals(footer.getUnitCode())) {
            return;
        }
        PurchaseOrderUtil.setUnitByCode(footer, code);
        // A unit change forces the discount to be recalculated but not the amount.
        requestPriceUpdate(footer, false, true);
    }

    @Override
    public void setAmount(PurchaseOrderFooter footer, double discount) {
        // Discount is a percentage from 0 to 100 inclusive; anything else, such as -5 or 150, is
        // ignored with no message.
        if (discount < 0 || discount > 100) {
            return;
        }

        for (PurchaseOrderCharge charge : getOrderModel().getTransaction().getOrderCharge()) {
            charge.setChanged(true);
        }

        PurchaseOrderUtil.applyFooterDiscount(getModuleSetting(), footer, discount);

        recalculate();
        view.refreshItem(footer);
    }

    @Override
    public String getCurrencyCode() {
        return getOrderModel().getCurrencyCode();
    }

    @Override
    public void recalculate(PurchaseOrderFooter orderFooter) {
        // The footer is removed from the order's list; view.reload follows instead of refreshItem
        // because a row is gone.
        getOrderModel().getFooters().remove(orderFooter);

        for (PurchaseOrderCharge charge : getOrderModel().getTransaction().getOrderCharge()) {
            charge.setChanged(true);
        }

        recalculate();
        view.reload();
    }

    public final void recalculate() {
        // Totals are recomputed from the transaction first, and the deposit is applied across the
        // footers on that same transaction after them. Then the AMOUNT event tells listeners of
        // the purchase order module that amounts changed.
        PurchaseOrderUtil.recalcOrderTotals(getOrderModel().getTransaction());
        PurchaseOrderUtil.applyDeposit(getOrderModel().getFooters(), getOrderModel().getTransaction());
        EventBus.getDefault().post(new ModuleParams(ModuleNode.PURCHASE_ORDER, ModuleParams.ParamKey.AMOUNT));
    }

    /**
     * Fetched from the view on every call, so each edit works on the view's current config.
     */
    public final PurchaseOrderConfig getOrderModel() {
        return view.provideConfig(PurchaseOrderConfig.class);
    }

    public final ModuleSetting getModuleSetting() {
        return getOrderModel().getModuleSetting();
    }

    @Override
    public void setPrice(PurchaseOrderFooter footer, double price) {
        // An unchanged qty1 returns early and sends no price request.
        if (footer.getQty1() == price) {
            return;
        }
        footer.setQty1(price);
        // Total qty is the sum of both quantities, so qty1 3 and qty2 2 give 5; the row is
        // refreshed before the server replies.
        footer.setQty(footer.getQty1() + footer.getQty2());
        view.refreshItem(footer);

        requestPriceUpdate(footer, false, false);
    }

    @SuppressLint("checkResult")
    public void requestPriceUpdate(PurchaseOrderFooter footer, boolean forceRecalcAmt, boolean forceRecalcDisc) {
        // Sends the order context (entity, vendor, department, currency and rate, VAT percent,
        // date, units and origins) with the footer's product, quantities, units and discount. The
        // two force flags go to the server and again to applyPriceResult. The stream is bound
        // through the view's createPresenter transformer, and the calculating message shows on
        // subscribe.
        BarCodeService.buildTransactionLine(
                getModuleCode(),
                getOrderModel().getEntityId(),
                getOrderModel().getTransaction().getOrderMain().getVenId(),
                getOrderModel().getVirDeptId(),
                getOrderModel().getCurId(),
                getOrderModel().getRate(),
                footer.getProId(),
                footer.getQty(),
                footer.getUnitId(),
                footer.getQty1(),
                footer.getUnit1Id(),
                footer.getQty2(),
                footer.getUnit2Id(),
                getOrderModel().getTransaction().getOrderMain().getVatPer(),
                footer.getDisc(),
                getOrderModel().getTransactionDate(),
                getOrderModel().getWeightUnit(),
                getOrderModel().getMeasUnit(),
                getOrderModel().getUpOrigin(),
                getOrderModel().getDescOrigin(),
                forceRecalcAmt,
                forceRecalcDisc,
                "pro",
                getOrderModel().getFlowTypeId()
        ).map(object -> applyPriceResult(footer, forceRecalcAmt, forceRecalcDisc, object))
                .compose(view.createPresenter().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::showCalculating).doOnNext(this::hideLoadingOnSuccess).doOnError(this::hideLoadingOnError)
                .doFinally(this.view::hideLoading)
                .subscribe(result -> onUpdateComplete(footer, result), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable e) {
                        // Errors show their message in a snackbar; loading was already hidden by
                        // doOnError and doFinally.
                        view.showSnackBarText(e.getMessage());
                    }
                });
    }

    private void hideLoadingOnError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onUpdateComplete(PurchaseOrderFooter footer, Boolean result) throws Exception {
        // On success the charges are flagged, totals recalculated and the edited row refreshed,
        // the same tail as the direct edits.
        for (PurchaseOrderCharge charge : getOrderModel().getTransaction().getOrderCharge()) {
            charge.setChanged(true);
        }
        recalculate();
        view.refreshItem(footer);
    }

    private void hideLoadingOnSuccess(Boolean result) throws Exception {
        view.hideLoading();
    }

    private void showCalculating(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(com.zaldator.m18erptrdg.R.string.m18erptrdg_message_calculating));
    }

    private Boolean applyPriceResult(PurchaseOrderFooter footer, boolean forceRecalcAmt, boolean forceRecalcDisc, JSONObject object) throws Exception {
        HttpResult<TranPrice> result = new HttpResult<>();
        // Code 200 is set locally; the result only serves to carry the matched TranPrice.
        result.setCode(200);
        JSONObject jsonObject = JSON.parseObject(object.toJSONString());
        JSONArray arr = jsonObject.getJSONArray("data");
        if (arr != null && !arr.isEmpty()) {
            for (int i = 0; i < arr.size(); i++) {
                JSONObject obj = arr.getJSONObject(i);
                // Entries are matched by proId against the footer's product, and if several match
                // the last one wins because the loop keeps going. Each matching entry gets a copy
                // of itself under keyValue before it is converted.
                if (obj.containsKey("proId") && ((Integer) obj.get("proId")) == footer.getProId()) {
                    obj.put("keyValue", JSON.parseObject(obj.toJSONString()));
                    result.setData(JSON.parseObject(obj.toJSONString(), TranPrice.class));
                }
            }
        }
        // updatePrice and updateDesc default to true and are turned off only when the top-level
        // reply sets them.
        boolean updatePrice = true;
        if (object.containsKey("updatePrice")) {
            updatePrice = object.getBoolean("updatePrice");
        }
        boolean updateDesc = true;
        if (object.containsKey("updateDesc")) {
            updateDesc = object.getBoolean("updateDesc");
        }
        // With a matching price the footer takes the server's values under those flags; with none,
        // its amounts are just recalculated from its current fields.
        if (result.getData() != null) {
            PurchaseOrderUtil.updateFooterFromPrice(
                    getModuleSetting(),
                    footer,
                    result.getData(),
                    getOrderModel().getUpOrigin(),
                    getOrderModel().getDescOrigin(),
                    updatePrice,
                    updateDesc,
                    forceRecalcAmt,
                    forceRecalcDisc
            );
        } else {
            PurchaseOrderUtil.recalcFooterAmounts(getModuleSetting(), footer);
        }
        // Always true; the value only feeds onUpdateComplete.
        return true;
    }

    public final String getModuleCode() {
        // The code is derived from ModuleNode.PURCHASE_ORDER, so every request here addresses the
        // purchase order module.
        return QtyMath.getModuleCode(ModuleNode.PURCHASE_ORDER);
    }

    @Override
    public boolean isDirty() {
        return getOrderModel().isEditDisc();
    }

    @Override
    public int getDecimalPlaces() {
        // Quantity decimal places come from the module setting.
        return AmountFormatter.getQtyDecimalPlaces(getModuleSetting());
    }

    @Override
    public String formatAmount(double amount) {
        return AmountFormatter.formatAmount(getModuleSetting(), amount, getOrderModel().isShowIntOnly());
    }

    @Override
    public boolean isEditable() {
        // A missing header counts as true, so discount display here and product display in
        // isLocked both default to shown.
        return getOrderModel().getHeader() == null || getOrderModel().getHeader().isShowDisc();
    }

    @Override
    public AppSettingHeader getHeader() {
        return getOrderModel().getHeader();
    }

    @Override
    public List<PurchaseOrderFooter> getFooters() {
        return getOrderModel().getOrderFooters();
    }

    @Override
    public boolean isLocked() {
        return getOrderModel().getHeader() == null || getOrderModel().getHeader().isShowPro();
    }

    @Override
    public boolean isReadOnly() {
        // Returns the config's edit-price flag as is.
        return getOrderModel().isEditPrice();
    }

    @Override
    public String formatTax(double tax) {
        // Tax uses the same amount format and integer-only switch as formatAmount.
        return AmountFormatter.formatAmount(getModuleSetting(), tax, getOrderModel().isShowIntOnly());
    }

    @Override
    public void refresh() {
        AppSettingFooter footer = getOrderModel().getProFooter();
        if (footer == null) {
            return;
        }

        // Unlike setCurrency, this passes null extra params and hands the pager to the view
        // instead of searching.
        LookupSearchPager loader = new LookupSearchPager(getModuleCode(), footer.getFieldLabel(), footer.getFieldName(),
                footer.getLookupType(), getOrderModel().getEntityId(), footer.getLookupFormatId(), null);

        view.addSearchBean(loader);
    }

    @Override
    public int getRowCount() {
        // Returns the unit-price decimal places from the module setting.
        return AmountFormatter.getUpDecimalPlaces(getModuleSetting());
    }

    @Override
    public void setColumnValue(int pos, String value) {
        // Opening the description editor is left entirely to the view.
        view.openDescEditor(pos, value);
    }
}
