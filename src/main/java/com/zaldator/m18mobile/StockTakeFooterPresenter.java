/*
 * Handles footer fields for the stock-take module. Submitted field values go to a helper together
 * with the config's footer definitions and transaction. Lookups of four named types are opened
 * here with parameter maps built by this class, and every other lookup type is passed to the
 * parent presenter. Each config access goes through getSettingsDataSource, which asks the view for
 * a StockTakeConfig on every call, so the presenter keeps no config of its own.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.config.StockTakeConfig;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;

import java.util.HashMap;
import java.util.Map;

public class StockTakeFooterPresenter extends FooterPresenter implements ItemListener2 {

    /**
     * Kept here as well as passed to the superclass so that addSearchBean and provideConfig can be
     * called on the view directly.
     */
    public ContractBase view;

    public StockTakeFooterPresenter(ContractBase view) {
        super(view);
        this.view = view;
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.STOCK_TAKE;
    }

    @Override
    public void submitFields(Map<String, Object> fields) {
        // Footer definitions and the current transaction both come from the config, and the
        // submitted map is passed on as given.
        StockTakeFooterUtils.applyRemarkMap(getSettingsDataSource().getFooters(), getSettingsDataSource().getTransaction(), fields);
    }

    @Override
    public void openLookup(AppSettingFooter appSettingFooter) {
        // The first type is filtered by transaction date and the document's ids, and the next
        // three only by module id. A null or unknown lookup type matches none of the equals checks
        // and goes to the superclass.
        if ("approvedBsFLowType".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupSearchLoader = new LookupRequest(getModuleId(), appSettingFooter.getFieldLabel(), appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(), getSettingsDataSource().getEntityId(), appSettingFooter.getLookupFormatId(), buildFilterParams());
            view.addSearchBean(lookupSearchLoader);
        } else if ("approvedDoctype".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupSearchLoader = new LookupRequest(getModuleId(), appSettingFooter.getFieldLabel(), appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(), getSettingsDataSource().getEntityId(), appSettingFooter.getLookupFormatId(), buildTranTypeParams());
            view.addSearchBean(lookupSearchLoader);
        } else if ("fpsOffSetting".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupSearchLoader = new LookupRequest(getModuleId(), appSettingFooter.getFieldLabel(), appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(), getSettingsDataSource().getEntityId(), appSettingFooter.getLookupFormatId(), buildTranTypeParams());
            view.addSearchBean(lookupSearchLoader);
        } else if ("stripepayLinkSetup".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupSearchLoader = new LookupRequest(getModuleId(), appSettingFooter.getFieldLabel(), appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(), getSettingsDataSource().getEntityId(), appSettingFooter.getLookupFormatId(), buildTranTypeParams());
            view.addSearchBean(lookupSearchLoader);
        } else {
            super.openLookup(appSettingFooter);
        }
    }

    /**
     * tDate is always put, even when the config returns null for it. Each id is added only when it
     * is positive, so a zero or negative id leaves its key out. Example: doctypeId 5, staffId 0,
     * cnDeptId 3, virDeptId 0 yields tDate, doctypeId and cnDeptId.
     */
    public final Map<String, Object> buildFilterParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tDate", getSettingsDataSource().getTransactionDate());
        long doctypeId = getSettingsDataSource().getDoctypeId();
        if (doctypeId > 0) {
            paramsMap.put("doctypeId", doctypeId);
        }
        long staffId = getSettingsDataSource().getStaffId();
        if (staffId > 0) {
            paramsMap.put("staffId", staffId);
        }
        long oldCnId = getSettingsDataSource().getCnDeptId();
        if (oldCnId > 0) {
            paramsMap.put("cnDeptId", oldCnId);
        }
        long oldVirId = getSettingsDataSource().getVirDeptId();
        if (oldVirId > 0) {
            paramsMap.put("virDeptId", oldVirId);
        }
        return paramsMap;
    }

    @Override
    public StockTakeConfig getSettingsDataSource() {
        // Looked up again on every call, so each caller gets whatever config the view provides at
        // that moment.
        return view.provideConfig(StockTakeConfig.class);
    }


    /**
     * Sends only the module id under tranType. Three of the four lookup types in openLookup use
     * it.
     */
    public final Map<String, Object> buildTranTypeParams() {
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("tranType", getModuleId());
        return paramsMap;
    }

    @Override
    public void clearFooter(AppSettingFooter appSettingFooter) {
        // Clears the entry for this footer's field name in the orderRemark2 map, then sets both
        // description values of the footer to empty strings.
        FooterSettingHelper.putOrRemoveValue(getSettingsDataSource().getOrderRemark2(), appSettingFooter.getFieldName(), null);
        FooterSettingHelper.setFooterDescValue(appSettingFooter, "", "");
    }
}
