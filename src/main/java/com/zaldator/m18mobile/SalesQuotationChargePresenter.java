/*
 * Edits the charges of a sales quotation whose data comes from
 * view.provideConfig(SalesQuotationPage). Each mutating method follows the same order. It changes
 * the charge, recalculates the transaction totals, reloads the view and then posts a
 * SALES_QUOTATION AMOUNT ModuleParams event on the default EventBus. Listeners therefore see
 * totals that are already updated. clearCharges changes no charge; it builds an account lookup
 * pager from the account footer and hands it to the view.
 */
package com.zaldator.m18mobile;

import org.greenrobot.eventbus.EventBus;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erptrdg.bean.salesquotation.SalesQuotationCharge;

import java.util.List;

public class SalesQuotationChargePresenter implements SalesChargeCallback {
    public Reloadable view;

    public SalesQuotationChargePresenter(Reloadable view) {
        this.view = view;
    }

    /**
     * amount is used as a percentage and stored as the discount rate. With sumAmt 500,
     * sumPreTaxAmt 450 and amount 10, amt becomes 50, pre-tax 45 and tax 5, before rounding per
     * the module setting.
     */
    @Override
    public void setChargeAmount(SalesQuotationCharge charge, double amount) {
        final ModuleSetting setting = getApi().getModuleSetting();
        charge.setDiscRate(amount);
        double sumPreTaxAmt = getApi().sumPreTaxAmt();
        charge.setAmt(AmountFormatter.roundAmount(setting, getApi().sumAmt() * amount / 100));
        charge.setPreTaxAmt(AmountFormatter.roundAmount(setting, sumPreTaxAmt * amount / 100));
        // Tax is the difference of the two rounded values, so amount always equals pre-tax plus
        // tax exactly.
        charge.setTaxAmt(charge.getAmt() - charge.getPreTaxAmt());
        SalesQuotationHelper.recalcTotals(getApi().getTransaction());
        view.reload();
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_QUOTATION,
                ModuleParams.ParamKey.AMOUNT));
    }

    @Override
    public void setChargeRate(SalesQuotationCharge charge, double rate) {
        // The value is stored as the amount; when tax-inclusive, the tax is split out, so 110 at
        // VAT 10 gives pre-tax 100 and tax 10. Otherwise pre-tax equals the amount and tax is
        // zero.
        charge.setAmt(rate);
        if (getApi().isVatEnabled()) {
            charge.setPreTaxAmt(rate * 100 / (charge.getVatPer() + 100));
            charge.setTaxAmt(rate - rate * 100 / (charge.getVatPer() + 100));
        } else {
            charge.setPreTaxAmt(rate);
            charge.setTaxAmt(0);
        }
        SalesQuotationHelper.recalcTotals(getApi().getTransaction());
        view.reload();
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_QUOTATION,
                ModuleParams.ParamKey.AMOUNT));
    }

    @Override
    public void removeCharge(SalesQuotationCharge charge) {
        // The charge is removed by equals; if it is absent, totals are still recalculated and the
        // event still posted.
        getApi().getCharges().remove(charge);
        SalesQuotationHelper.recalcTotals(getApi().getTransaction());
        view.reload();
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_QUOTATION,
                ModuleParams.ParamKey.AMOUNT));
    }

    @Override
    public void clearCharges() {
        AppSettingFooter footer = getApi().getAccFooter();
        // Without an account footer there is nothing to look up, so no pager is created.
        if (footer == null) {
            return;
        }
        LookupSearchPager pager = new LookupSearchPager(getModuleCode(),
                view.getString(com.zaldator.m18erptrdg.R.string.m18erptrdg_label_select_account), footer.getFieldName(),
                footer.getLookupType(), getApi().getEntityId(), footer.getLookupFormatId(), null);
        view.addSearchBean(pager);
    }

    @Override
    public List<SalesQuotationCharge> getCharges() {
        return getApi().getCharges();
    }

    @Override
    public String formatRate(double rate) {
        return AmountFormatter.formatDiscAmount(getApi().getModuleSetting(), rate,
                getApi().isShowIntOnly());
    }

    @Override
    public String formatAmount(double amount) {
        return AmountFormatter.formatDiscRate(getApi().getModuleSetting(), amount, getApi().isShowIntOnly());
    }

    public String getModuleCode() {
        return QtyMath.getModuleCode(ModuleNode.SALES_QUOTATION);
    }

    /**
     * Looked up from the view on every call, so the view must supply a SalesQuotationPage.
     */
    public final SalesQuotationPage getApi() {
        return view.provideConfig(SalesQuotationPage.class);
    }
}
