/*
 * Presenter for purchase-order footer fields, extending the shared footer presenter with
 * order-specific lookup, save and submit handling. Flow type and currency lookup results either
 * re-apply the lookup or are handed back to the view, depending on whether the order footers would
 * be affected. Before a lookup is applied, order footers whose source type is set and is not "pro"
 * are removed. Configuration comes from the view on every getSettingsDataSource call, and view2 is
 * the same view that is passed to the superclass.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.config.PurchaseOrderConfig;
import android.text.TextUtils;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.purchaseorder.PurchaseOrderFooter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class PurchaseOrderPresenter extends FooterPresenter implements PresenterContract {

    /**
     * Holds the constructor's view under its BalanceListenerContract type so the presenter can
     * call addSearchBean, loadRemarks and the listener methods on it.
     */
    public BalanceListenerContract view2;

    public PurchaseOrderPresenter(BalanceListenerContract view) {
        super(view);
        this.view2 = view;
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.PURCHASE_ORDER;
    }

    @Override
    public void onSearch(LookupEvent2 lookupEvent) {
        // Removes through the iterator, which is how elements can be dropped mid-loop without a
        // ConcurrentModificationException from standard collections. Footers with an empty source
        // type or "pro" are kept; all others are removed.
        Iterator<PurchaseOrderFooter> iterator = getSettingsDataSource().getOrderFooters().iterator();
        while (iterator.hasNext()) {
            String sourceType = iterator.next().getSourceType();
            if (TextUtils.isEmpty(sourceType) || sourceType.equals("pro")) {
                continue;
            }
            iterator.remove();
        }
        // A fresh empty map is passed on every call, so no extra values carry over between
        // lookups.
        applyLookup(lookupEvent.getKeyword(), lookupEvent.getResult(), new HashMap<>());
    }

    @Override
    public void onFilter(LookupEvent2 lookupEvent) {
        // Same pruning and apply steps as onSearch; only the entry point used by
        // handleFlowTypeChange differs.
        Iterator<PurchaseOrderFooter> iterator = getSettingsDataSource().getOrderFooters().iterator();
        while (iterator.hasNext()) {
            String sourceType = iterator.next().getSourceType();
            if (TextUtils.isEmpty(sourceType) || sourceType.equals("pro")) {
                continue;
            }
            iterator.remove();
        }
        applyLookup(lookupEvent.getKeyword(), lookupEvent.getResult(), new HashMap<>());
    }

    @Override
    public void onLookupEvent(LookupEvent2 lookupEvent) {
        // Flow type and currency keywords get the order-specific handling; every other keyword
        // falls through to the superclass.
        if ("mainpo.flowTypeId".equals(lookupEvent.getKeyword())) {
            handleFlowTypeChange(lookupEvent);
        } else if ("mainpo.curId".equals(lookupEvent.getKeyword())) {
            handleCurIdChange(lookupEvent);
        } else {
            super.onLookupEvent(lookupEvent);
        }
    }

    @Override
    public void submitFields(Map<String, Object> fieldValues) {

        PurchaseOrderUtil.applyOrderMapValues(getSettingsDataSource().getFooters(),
                getSettingsDataSource().getTransaction(), fieldValues);

    }

    @Override
    public void saveFooterValue(AppSettingFooter appSettingFooter, String fieldName, Object newValue, CharSequence text) {
        // The superclass save runs first, and the order-specific follow-up work below runs after
        // it.
        super.saveFooterValue(appSettingFooter, fieldName,newValue,text);

        if ("mainpo.dDate".equals(fieldName)) {
            // Copies the new date into every order footer. String.valueOf turns a null value into
            // the text "null".
            for (PurchaseOrderFooter footer : getSettingsDataSource().getOrderFooters()) {
                footer.setDDate(String.valueOf(newValue));
            }
        } else if ("mainpo.depoRate".equals(fieldName)) {
            // After a deposit rate change the deposit is applied to the footers and transaction,
            // and then the view reloads its remarks.
            PurchaseOrderUtil.applyDepositOrZero(getSettingsDataSource().getFooters(),
                    getSettingsDataSource().getTransaction());
            this.view2.loadRemarks();
        }
    }

    @Override
    public void openLookup(AppSettingFooter appSettingFooter) {
        // "approvedBsFLowType" is the one type built with the party, date, staff and department
        // parameters. The four branches after it send only the transaction type, and any other
        // lookup type goes to the superclass.
        if ("approvedBsFLowType".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    buildLookupParams());
            this.view2.addSearchBean(lookupRequest);
        }else if ("approvedDoctype".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    buildTranTypeParams());
            this.view2.addSearchBean(lookupRequest);
        }else if ("fpsOffSetting".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    buildTranTypeParams());
            this.view2.addSearchBean(lookupRequest);
        }else if ("stripepayLinkSetup".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    buildTranTypeParams());
            this.view2.addSearchBean(lookupRequest);
        }else if ("v_shipcode".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    buildTranTypeParams());
            this.view2.addSearchBean(lookupRequest);
        }else {
            super.openLookup(appSettingFooter);
        }
    }

    public final void handleCurIdChange(LookupEvent2 lookupEvent) {
        // Takes the direct path when the chosen currency id equals the current one or there are no
        // order footers; the null check comes first so isEmpty is never called on null. Otherwise
        // the event goes to view2.removeListener.
        if (getSettingsDataSource().getCurId() == lookupEvent.getResult().getKeyId()
                || getSettingsDataSource().getOrderFooters() == null || getSettingsDataSource().getOrderFooters().isEmpty()) {
            onSearch(lookupEvent);
        } else {
            view2.removeListener(lookupEvent);
        }
    }

    public final void handleFlowTypeChange(LookupEvent2 lookupEvent) {
        // Same decision as handleCurIdChange, comparing flow type ids: the direct path calls
        // onFilter, and the other case hands the event to view2.addListener.
        if (getSettingsDataSource().getFlowTypeId() == lookupEvent.getResult().getKeyId()
                || getSettingsDataSource().getOrderFooters() == null || getSettingsDataSource().getOrderFooters().isEmpty()) {
            onFilter(lookupEvent);
        } else {
            view2.addListener(lookupEvent);
        }
    }

    /**
     * "tDate" is always put, even when it is null (HashMap accepts null values). Each id is put
     * only when it is above zero. For example, venId2 0 and docTypeId 5 give {tDate, doctypeId=5}.
     */
    public final Map<String, Object> buildLookupParams() {
        Map<String, Object> params = new HashMap<>();
        long custId = getSettingsDataSource().getVenId2();
        if (custId > 0) {
            // The value from getVenId2 is stored under the "cusId" key.
            params.put("cusId", custId);
        }
        params.put("tDate", getSettingsDataSource().getTransactionDate());

        long docTypeId = getSettingsDataSource().getDocTypeId();
        if (docTypeId > 0) {
            params.put("doctypeId", docTypeId);
        }
        long staffId = getSettingsDataSource().getStaffId();
        if (staffId > 0) {
            params.put("staffId", staffId);
        }
        long deptId = getSettingsDataSource().getCnDeptId();
        if (deptId > 0) {
            params.put("cnDeptId", deptId);
        }
        long virDeptId = getSettingsDataSource().getVirDeptId();
        if (virDeptId > 0) {
            params.put("virDeptId", virDeptId);
        }
        return params;
    }

    @Override
    public PurchaseOrderConfig getSettingsDataSource() {

        // Nothing is cached: each call asks the view for a PurchaseOrderConfig, so callers see
        // whatever config the view currently provides.
        return this.view2.provideConfig(PurchaseOrderConfig.class);
    }

    /**
     * Builds a map with the single key "tranType" holding the module id.
     */
    public final Map<String, Object> buildTranTypeParams() {
        Map<String, Object> params = new HashMap<>();
        params.put("tranType", getModuleId());
        return params;
    }
}
