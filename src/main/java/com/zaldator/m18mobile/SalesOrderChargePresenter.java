/*
 * Edits the charge lines of the sales order held in the SalesOrderConfig that the view provides,
 * fetched afresh on every call. Each change to a charge then recalculates the order totals, passes
 * the transaction to updateDeposit, reloads the view and posts an amount event, always in that
 * order.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.config.SalesOrderConfig;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderCharge;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SalesOrderChargePresenter implements SalesOrderChargeContract {

    public Reloadable view;

    public SalesOrderChargePresenter(Reloadable view) {
        this.view = view;
    }

    @Override
    public String formatAmount(double discRate) {
        // Rate and amount formatting both use the order's module setting and its integers-only
        // flag.
        return AmountFormatter.formatDiscRate(getOrderModel().getModuleSetting(), discRate, getOrderModel().isShowIntOnly());
    }

    @Override
    public String formatAmountText(double amt) {
        return AmountFormatter.formatDiscAmount(getOrderModel().getModuleSetting(), amt, getOrderModel().isShowIntOnly());
    }

    @Override
    public List<SalesOrderCharge> getCharges() {
        return getOrderModel().getOrderCharges();
    }

    @Override
    public void selectAccount() {
        AppSettingFooter folder = getOrderModel().getAccFooter();
        // Without an account footer, no lookup is opened.
        if (folder == null) return;

        Map<String, Object> params = new HashMap<>();
        long tempId = getOrderModel().getTemplateKeyId();
        // Ids of zero or below are left out of the lookup parameters, so a currency of 0 sends no
        // curId. The rate is always sent.
        if (tempId > 0) {
            params.put("templateId", tempId);
        }
        long virDeptId = getOrderModel().getVirDeptId();
        if (virDeptId > 0) {
            params.put("virDeptId", virDeptId);
        }
        long cusId = getOrderModel().getCusId2();
        if (cusId > 0) {
            params.put("cliId", cusId);
        }
        long currencyId = getOrderModel().getCurId();
        if (currencyId > 0) {
            params.put("curId", currencyId);
        }
        params.put("rate", getOrderModel().getRate());

        // The label comes from resources, the field name, lookup type and format id come from the
        // account footer, and the entity id comes from the order.
        LookupSearchPager pager = new LookupSearchPager(getModuleName(),
                view.getString(com.zaldator.m18erptrdg.R.string.m18erptrdg_label_select_account),
                folder.getFieldName(),
                folder.getLookupType(),
                getOrderModel().getEntityId(),
                folder.getLookupFormatId(),
                params);
        view.addSearchBean(pager);
    }

    @Override
    public void applyDiscountRate(SalesOrderCharge charge, double discRate) {
        ModuleSetting setting = getOrderModel().getModuleSetting();
        charge.setDiscRate(discRate);
        // Order totals are read before recalcOrderTotals runs. Amount and pre-tax amount are each
        // rounded from them, and tax is the difference: totals of 200 and 180 at rate 5 give 10, 9
        // and tax 1.
        double preTaxAmount = getOrderModel().getTotalPreTaxAmt();
        charge.setAmt(AmountFormatter.roundAmount(setting, getOrderModel().getTotalAmt() * discRate / 100.0));
        charge.setPreTaxAmt(AmountFormatter.roundAmount(setting, preTaxAmount * discRate / 100.0));
        charge.setTaxAmt(AmountFormatter.roundAmount(setting, charge.getAmt() - charge.getPreTaxAmt()));
        SalesOrderHelper.recalcOrderTotals(getOrderModel().getTransaction());
        SalesOrderHelper.updateDeposit(getOrderModel().getFooters(), getOrderModel().getTransaction());
        view.reload();
        // Notifies any subscriber on the default EventBus once the view has reloaded.
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_ORDER,
                ModuleParams.ParamKey.AMOUNT));
    }

    @Override
    public void removeCharge(SalesOrderCharge charge) {
        // List.remove drops the first element equal to charge. If none matches, the totals are
        // still recalculated and the event is still posted.
        getOrderModel().getOrderCharges().remove(charge);
        SalesOrderHelper.recalcOrderTotals(getOrderModel().getTransaction());
        SalesOrderHelper.updateDeposit(getOrderModel().getFooters(), getOrderModel().getTransaction());
        view.reload();
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_ORDER,
                ModuleParams.ParamKey.AMOUNT));
    }

    @Override
    public void applyAmount(SalesOrderCharge charge, double amt) {
        // The entered amount is stored exactly as given, without the rounding that
        // applyDiscountRate applies.
        charge.setAmt(amt);
        if (getOrderModel().isVatEnabled()) {
            // Splits a tax-inclusive amount, without rounding. 110 at 10% VAT gives 100 pre-tax
            // and 10 tax. Without VAT, the whole amount is pre-tax and tax is zero.
            charge.setPreTaxAmt(amt * 100.0 / (charge.getVatPer() + 100.0));
            charge.setTaxAmt(amt - amt * 100.0 / (charge.getVatPer() + 100.0));
        } else {
            charge.setPreTaxAmt(amt);
            charge.setTaxAmt(0);
        }
        SalesOrderHelper.recalcOrderTotals(getOrderModel().getTransaction());
        SalesOrderHelper.updateDeposit(getOrderModel().getFooters(), getOrderModel().getTransaction());
        view.reload();
        EventBus.getDefault().post(new ModuleParams(ModuleNode.SALES_ORDER,
                ModuleParams.ParamKey.AMOUNT));
    }

    public final SalesOrderConfig getOrderModel() {
        return view.provideConfig(SalesOrderConfig.class);
    }

    public String getModuleName() {
        // The module code for the sales-order node serves as the lookup's module name.
        return QtyMath.getModuleCode(ModuleNode.SALES_ORDER);
    }
}
