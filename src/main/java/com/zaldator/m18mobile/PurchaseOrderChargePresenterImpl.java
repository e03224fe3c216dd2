/*
 * Edits the charge lines of the purchase order held in the PurchaseOrderConfig, which the view
 * supplies on every call. Each edit runs onChargesChanged, which recalculates the order totals,
 * reloads this tab and posts the AMOUNT event. The account lookup is handed to the view as a
 * LookupSearchPager.
 */
package com.zaldator.m18mobile;

import org.greenrobot.eventbus.EventBus;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderCharge;
import com.zaldator.m18erptrdg.config.PurchaseOrderConfig;

import java.util.List;

/**
 * Charges and discounts tab of a purchase order: every change recalculates the order totals and
 * tells the header (ModuleParams AMOUNT) to redraw its amount.
 */
public class PurchaseOrderChargePresenterImpl implements PurchaseOrderChargeContract {
    public Reloadable view;

    public PurchaseOrderChargePresenterImpl(Reloadable view) {
        this.view = view;
    }

    @Override
    public void removeCharge(PurchaseOrderCharge charge) {
        // Removal goes through List.remove, matching the given charge object by equals.
        getModel().getOrderCharges().remove(charge);
        onChargesChanged();
    }

    /** The amount is taken as given; with tax-inclusive prices the tax is split out of it. */
    @Override
    public void applyAmount(PurchaseOrderCharge charge, double amount) {
        charge.setAmt(amount);
        if (getModel().isVatEnabled()) {
            // Example: amount 107 at 7 percent VAT gives a pre-tax amount of 100 and tax of 7.
            charge.setPreTaxAmt(amount * 100 / (charge.getVatPer() + 100));
            charge.setTaxAmt(amount - charge.getPreTaxAmt());
        } else {
            charge.setPreTaxAmt(amount);
            charge.setTaxAmt(0);
        }
        onChargesChanged();
    }

    /** The rate is a percentage of the line totals. */
    @Override
    public void applyDiscountRate(PurchaseOrderCharge charge, double rate) {
        final ModuleSetting setting = getModel().getModuleSetting();
        charge.setDiscRate(rate);
        // Example: line total 200 at rate 10 gives 20, and a pre-tax total of 180 gives 18, each
        // rounded by the module setting. Tax is the difference, 2, so amount equals pre-tax plus
        // tax exactly.
        charge.setAmt(AmountFormatter.roundAmount(setting, getModel().getTotalAmt() * rate / 100));
        charge.setPreTaxAmt(AmountFormatter.roundAmount(setting, getModel().getTotalPreTaxAmt() * rate / 100));
        charge.setTaxAmt(charge.getAmt() - charge.getPreTaxAmt());
        onChargesChanged();
    }

    /** Opens the account lookup; the picks come back as LookupResultEvents for the header. */
    @Override
    public void selectAccount() {
        AppSettingFooter footer = getModel().getAccFooter();
        // Without an account footer there is no field to look up, so nothing opens.
        if (footer == null) {
            return;
        }
        LookupSearchPager pager = new LookupSearchPager(QtyMath.getModuleCode(ModuleNode.PURCHASE_ORDER),
                view.getString(com.zaldator.m18erptrdg.R.string.m18erptrdg_label_select_account), footer.getFieldName(),
                footer.getLookupType(), getModel().getEntityId(), footer.getLookupFormatId(), null);
        view.addSearchBean(pager);
    }

    @Override
    public List<PurchaseOrderCharge> getCharges() {
        return getModel().getOrderCharges();
    }

    @Override
    public String formatAmount(double amount) {
        // formatAmount uses formatDiscRate, while formatAmountText uses formatDiscAmount.
        return AmountFormatter.formatDiscRate(getModel().getModuleSetting(), amount, getModel().isShowIntOnly());
    }

    @Override
    public String formatAmountText(double amount) {
        return AmountFormatter.formatDiscAmount(getModel().getModuleSetting(), amount, getModel().isShowIntOnly());
    }

    private void onChargesChanged() {
        // Totals are recalculated before the reload and the event, so both the tab and the header
        // see the new amounts.
        PurchaseOrderUtil.recalcOrderTotals(getModel().getTransaction());
        view.reload();
        EventBus.getDefault().post(new ModuleParams(ModuleNode.PURCHASE_ORDER, ModuleParams.ParamKey.AMOUNT));
    }

    public final PurchaseOrderConfig getModel() {
        return view.provideConfig(PurchaseOrderConfig.class);
    }
}
