package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationFooter;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Presenter of the sales quotation lines tab (SQFooterFragment): the lines of the page's quotation,
 * their quantity, unit, unit price and description, the totals after each change, and adding
 * products by lookup or bar code (the picked products go to the header presenter as a
 * LookupResultEvent for "qut.proId", which prices them).
 */
public class SalesQuotationFooterPresenter implements SalesQuotationFooterContract {

    public final SalesQuotationFooterView view;

    public SalesQuotationFooterPresenter(SalesQuotationFooterView view) {
        this.view = view;
    }

    public final SalesQuotationPage getPage() {
        return view.provideConfig(SalesQuotationPage.class);
    }

    public final ModuleSetting getModuleSetting() {
        return getPage().getModuleSetting();
    }

    @Override
    public List<SalesQuotationFooter> getFooters() {
        return getPage().getOrderFooters();
    }

    /** The discount column is shown. */
    @Override
    public boolean isEnabled() {
        return getHeader() == null || getHeader().isShowDisc();
    }

    /** The discount can be changed. */
    @Override
    public boolean isReadOnly() {
        return getPage().isEditDisc();
    }

    /** The unit price can be changed. */
    @Override
    public boolean isLoaded() {
        return getPage().isEditPrice();
    }

    /** The product code is shown. */
    @Override
    public boolean isVisible() {
        return getHeader() == null || getHeader().isShowPro();
    }

    @Override
    public String getCurrency() {
        return getPage().getCurrencyCode();
    }

    @Override
    public AppSettingHeader getHeader() {
        return getPage().getHeader();
    }

    /** Decimal places of a quantity. */
    @Override
    public int getFooterCount() {
        return AmountFormatter.getQtyDecimalPlaces(getModuleSetting());
    }

    /** Decimal places of a unit price. */
    @Override
    public int getScale() {
        return AmountFormatter.getUpDecimalPlaces(getModuleSetting());
    }

    /** Removes the line. */
    @Override
    public void addFooter(SalesQuotationFooter footer) {
        getFooters().remove(footer);
        recalculate();
        view.reload();
    }

    /** The edited detailed description of the line at position. */
    @Override
    public void setColumnValue(int position, String html) {
        SalesQuotationFooter footer = getFooters().get(position);
        footer.setDDesc(html);
        view.refreshFooter(footer);
    }

    @Override
    public void setFooterQty(SalesQuotationFooter footer, double qty) {
        footer.setQty1(qty);
        footer.setQty(footer.getQty1() + footer.getQty2());
        SalesQuotationHelper.recalcFooterAmounts(getModuleSetting(), footer);
        recalculate();
        view.refreshFooter(footer);
    }

    /** The + and - buttons: the quantity becomes amount. */
    @Override
    public void setFooterAmount(SalesQuotationFooter footer, double amount) {
        setFooterQty(footer, amount);
    }

    @Override
    public void setFooterPrice(SalesQuotationFooter footer, double price) {
        SalesQuotationHelper.setFooterUnitPrice(getModuleSetting(), footer, price,
                getPage().isVatEnabled() && getPage().isShowPreAmt());
        recalculate();
        view.refreshFooter(footer);
    }

    /** The unit picked for the line. */
    @Override
    public void setFooterRemark(SalesQuotationFooter footer, String unitCode) {
        if (!unitCode.equals(footer.getUnit1Code())) {
            SalesQuotationHelper.setUnitByCode(footer, unitCode);
            SalesQuotationHelper.recalcFooterAmounts(getModuleSetting(), footer);
            recalculate();
            view.refreshFooter(footer);
        }
    }

    @Override
    public String formatQty(double qty) {
        return AmountFormatter.formatQty(getModuleSetting(), qty, getPage().isShowIntOnly());
    }

    /** A unit price. */
    @Override
    public String formatQuantity(double price) {
        return AmountFormatter.formatUnitPrice(getModuleSetting(), price, getPage().isShowIntOnly());
    }

    /** A line amount. */
    @Override
    public String formatPrice(double amount) {
        return AmountFormatter.formatAmount(getModuleSetting(), amount, getPage().isShowIntOnly());
    }

    @Override
    public String formatAmount(double amount) {
        return AmountFormatter.formatAmount(getModuleSetting(), amount, getPage().isShowIntOnly());
    }

    @Override
    public String formatTotalAmount(double amount) {
        return AmountFormatter.formatHeadAmount(getModuleSetting(), amount, getPage().isShowIntOnly());
    }

    @Override
    public String formatDiscount(double disc) {
        return AmountFormatter.formatDiscRate(getModuleSetting(), disc, getPage().isShowIntOnly());
    }

    /** The order totals after a line change; the header redraws its amount on the notice. */
    @Override
    public void recalculate() {
        SalesQuotationHelper.recalcTotals(getPage().getTransaction());
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_QUOTATION, ModuleParams.ParamKey.AMOUNT));
    }

    /** Opens the product lookup (several products at once). */
    @Override
    public void onAddProduct() {
        AppSettingFooter footer = getPage().getProFooter();
        if (footer == null) {
            return;
        }
        LookupSearchPager pager = new LookupSearchPager(QtyMath.getModuleCode(ModuleNode.SALES_QUOTATION),
                footer.getFieldLabel(), footer.getFieldName(), footer.getLookupType(), getPage().getEntityId(),
                footer.getLookupFormatId(), null);
        view.addSearchBean(pager);
    }

    /** Adds the product whose code or bar code was scanned (the first match). */
    @SuppressLint("CheckResult")
    @Override
    public void addProductByCode(String code) {
        AppSettingFooter footer = getPage().getProFooter();
        if (footer == null) {
            return;
        }
        LookupRequest request = new LookupRequest(QtyMath.getModuleCode(ModuleNode.SALES_QUOTATION), footer.getFieldLabel(),
                footer.getFieldName(), footer.getLookupType(), getPage().getEntityId(), footer.getLookupFormatId(),
                new HashMap<>());
        request.search(code, 1)
                .compose(view.createPresenter().createTransformer())
                .compose(SchedulerProvider.getScheduler())
                .subscribe(results -> onCodeFound(footer, results), new ErrorConsumer() {
                });
    }

    private void onCodeFound(AppSettingFooter footer, List<LookupResult> results) {
        if (!results.isEmpty()) {
            EventBus.getDefault().post(new LookupResultEvent(0L, footer.getFieldName(),
                    Collections.singletonList(results.get(0))));
        }
    }
}
