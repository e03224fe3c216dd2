/*
 * Customises footer handling for the sales order module on top of FooterPresenter. It routes
 * lookup results, reacts when certain footer values are saved, and builds search requests for five
 * lookup types before deferring others to the base class. Settings come from the view's
 * SalesOrderConfig, fetched again through getSettingsDataSource on each use, and order footers are
 * read and altered through it. Flow type and currency lookups are passed to the view when order
 * footers exist and the chosen id differs; otherwise the order footers are pruned and the lookup
 * is applied. Saved values for the delivery date, the deposit rate and the FPS and Stripe QR flags
 * update related footers and push them to the view.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.config.SalesOrderConfig;
import android.text.TextUtils;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles the sales order settings: lookups, footer value changes, and the extra lookups opened
 * from openLookup.
 */
public class SalesOrderFieldHandler extends FooterPresenter implements PresenterContract {
    /**
     * Kept with the BalanceListenerContract type, besides being passed to the superclass
     * constructor, so this class can call loadRemarks, updateFooter, addSearchBean and the
     * listener methods.
     */
    public BalanceListenerContract view;


    public SalesOrderFieldHandler(BalanceListenerContract view) {
        super(view);
        this.view = view;
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.SALES_ORDER;
    }

    @Override
    public SalesOrderConfig getSettingsDataSource() {
        // Not cached: every call asks the view again, so each method reads whatever config the
        // view provides at that moment.
        return view.provideConfig(SalesOrderConfig.class);
    }

    @Override
    public void onSearch(LookupEvent2 lookupEvent) {
        // Removes, through the list's own iterator, each order footer whose source type is set and
        // is not "pro"; footers with an empty or null source type stay, so for source types null,
        // "pro" and "x" only the first two remain.
        Iterator<SalesOrderFooter> orderFooterIterator = getSettingsDataSource().getOrderFooters().iterator();
        while (orderFooterIterator.hasNext()) {
            String sourceType = orderFooterIterator.next().getSourceType();
            if (!TextUtils.isEmpty(sourceType) && !sourceType.equals("pro")) {
                orderFooterIterator.remove();
            }
        }
        applyLookup(lookupEvent.getKeyword(), lookupEvent.getResult(), new HashMap<>());
    }

    @Override
    public void onFilter(LookupEvent2 lookupEvent) {
        // Same pruning as onSearch, followed by the lookup with an empty parameter map; the two
        // handlers do identical work.
        Iterator<SalesOrderFooter> orderFooterIterator = getSettingsDataSource().getOrderFooters().iterator();
        while (orderFooterIterator.hasNext()) {
            String sourceType = orderFooterIterator.next().getSourceType();
            if (!TextUtils.isEmpty(sourceType) && !sourceType.equals("pro")) {
                orderFooterIterator.remove();
            }
        }
        applyLookup(lookupEvent.getKeyword(), lookupEvent.getResult(), new HashMap<>());
    }

    @Override
    public void onLookupEvent(LookupEvent2 lookupEvent) {
        // Keywords are matched exactly; anything other than the flow type and currency fields
        // falls through to FooterPresenter.
        if ("mainso.flowTypeId".equals(lookupEvent.getKeyword())) {
            handleFlowTypeLookup(lookupEvent);
        } else if ("mainso.curId".equals(lookupEvent.getKeyword())) {
            handleCurrencyLookup(lookupEvent);
        } else {
            super.onLookupEvent(lookupEvent);
        }
    }

    @Override
    public void submitFields(Map<String, Object> params) {
        SalesOrderHelper.applyRemarkValues(getSettingsDataSource().getFooters(),
                getSettingsDataSource().getTransaction(), params);
    }

    @Override
    public void saveFooterValue(AppSettingFooter setting, String fieldName, Object value, CharSequence reason) {
        // The base class handles the value first; the cases below only add effects for specific
        // fields, and other field names get nothing more.
        super.saveFooterValue(setting, fieldName, value, reason);
        switch (fieldName) {
            case "mainso.dDate":
                for (SalesOrderFooter footer : getSettingsDataSource().getOrderFooters()) {
                    // String.valueOf writes the same text to both date fields of every order
                    // footer; a null value becomes the text "null".
                    footer.setDDate(String.valueOf(value));
                    footer.setCusDDate(String.valueOf(value));
                }
                break;
            case "mainso.depoRate":
                // Recomputes the deposit from the footers and transaction, then asks the view to
                // reload remarks after the change.
                SalesOrderHelper.updateDepositOrZero(getSettingsDataSource().getFooters(),
                        getSettingsDataSource().getTransaction());
                view.loadRemarks();
                break;
            case "mainso.prtFpsQrCode":
                AppSettingFooter fpsOffSetFooter = getFooter("mainso.fpsOffSetId");
                // Only a Boolean true enables the FPS offset footer; false, null or any other type
                // takes the else branch, which locks it, clears its value and marks it modified.
                if (value instanceof Boolean && (Boolean) value) {
                    if (fpsOffSetFooter != null) {
                        fpsOffSetFooter.setEdit(true);
                        fpsOffSetFooter.setModified(true);
                        view.updateFooter(fpsOffSetFooter);
                    }
                } else {
                    if (fpsOffSetFooter != null) {
                        fpsOffSetFooter.setEdit(false);
                        fpsOffSetFooter.setModified(true);
                    }
                    updateFooterValue(fpsOffSetFooter, 0, null);
                    if (fpsOffSetFooter != null) {
                        view.updateFooter(fpsOffSetFooter);
                    }
                }
                break;
            case "mainso.prtStripepayQrCode":
                AppSettingFooter stripepayLinkSetup = getFooter("mainso.stripepayLinkSetupId");
                // The two branches set opposite field rights and modified flags, and only the off
                // branch clears the link setup's value; a missing footer is left untouched in
                // both.
                if ((Boolean) value) {
                    if (stripepayLinkSetup != null) {
                        stripepayLinkSetup.setFieldRight(0);
                        stripepayLinkSetup.setModified(true);
                        view.updateFooter(stripepayLinkSetup);
                    }
                } else {
                    if (stripepayLinkSetup != null) {
                        stripepayLinkSetup.setFieldRight(1);
                        stripepayLinkSetup.setModified(false);
                        updateFooterValue(stripepayLinkSetup, 0, null);
                        view.updateFooter(stripepayLinkSetup);
                    }
                }
                break;
        }
    }

    @Override
    public void openLookup(AppSettingFooter setting) {
        // Lookup types are matched case-sensitively exactly as written; types not listed here fall
        // back to FooterPresenter.openLookup.
        if ("approvedBsFLowType".equals(setting.getLookupType())) {
            // The approvedBsFLowType search carries the document context from getSearchParams,
            // unlike the three tranType-based lookups further down.
            LookupRequest request = new LookupRequest(getModuleId(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getEntityId(), setting.getLookupFormatId(),
                    getSearchParams());
            view.addSearchBean(request);
        } else if ("salesShipCode".equals(setting.getLookupType())) {
            MenuItem lookup = new MenuItem(setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), setting.getLookupFormatId());
            lookup.setBeId(getSettingsDataSource().getEntityId());
            // Restricts ship codes to the current customer by matching hId against cusId2, giving
            // the condition hId=equal=42 for customer 42.
            lookup.setCondition("hId=equal=" + getSettingsDataSource().getCusId2());
            view.addSearchBean(lookup);
        } else if ("approvedDoctype".equals(setting.getLookupType())) {
            // The doctype, FPS offset and Stripe link lookups all send only the tranType map from
            // getTranTypeParams.
            LookupRequest request = new LookupRequest(getModuleId(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getEntityId(), setting.getLookupFormatId(),
                    getTranTypeParams());
            view.addSearchBean(request);
        }else if ("fpsOffSetting".equals(setting.getLookupType())) {
            LookupRequest request = new LookupRequest(getModuleId(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getEntityId(), setting.getLookupFormatId(),
                    getTranTypeParams());
            view.addSearchBean(request);
        }else if ("stripepayLinkSetup".equals(setting.getLookupType())) {
            LookupRequest request = new LookupRequest(getModuleId(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getEntityId(), setting.getLookupFormatId(),
                    getTranTypeParams());
            view.addSearchBean(request);
        } else {
            super.openLookup(setting);
        }
    }

    // Asks for confirmation before changing the currency when order lines already exist
    public final void handleCurrencyLookup(LookupEvent2 lookupEvent) {
        // The change goes to the view only when the picked key id differs from the current
        // currency and order footers exist; otherwise the order footers are pruned and the lookup
        // applied through onSearch.
        if (getSettingsDataSource().getCurId() != lookupEvent.getResult().getKeyId() &&
                getSettingsDataSource().getOrderFooters() != null &&
                !getSettingsDataSource().getOrderFooters().isEmpty()) {
            view.removeListener(lookupEvent);
        } else {
            onSearch(lookupEvent);
        }
    }

    // Asks for confirmation before changing the flow type when order lines already exist
    public final void handleFlowTypeLookup(LookupEvent2 lookupEvent) {
        // Same rule for the flow type, except that the differing case goes to addListener and the
        // other case to onFilter.
        if (getSettingsDataSource().getFlowTypeId() != lookupEvent.getResult().getKeyId() &&
                getSettingsDataSource().getOrderFooters() != null &&
                !getSettingsDataSource().getOrderFooters().isEmpty()) {
            view.addListener(lookupEvent);
        } else {
            onFilter(lookupEvent);
        }
    }

    public final Map<String, Object> getSearchParams() {
        Map<String, Object> params = new HashMap<>();
        // Each id is added only when positive, while tDate is always put; with cusId2 0, doctypeId
        // 5 and the other ids 0, the map holds just tDate and doctypeId.
        long cusId2 = getSettingsDataSource().getCusId2();
        if (cusId2 > 0)  params.put("cusId", cusId2);
        params.put("tDate", getSettingsDataSource().getDocDate());
        long doctypeId = getSettingsDataSource().getDocTypeId();
        if (doctypeId > 0) params.put("doctypeId", doctypeId);
        long staffId = getSettingsDataSource().getStaffId();
        if (staffId > 0) params.put("staffId", staffId);
        long cnDeptId = getSettingsDataSource().getCnDeptId();
        if (cnDeptId > 0) params.put("cnDeptId", cnDeptId);
        long virDeptId = getSettingsDataSource().getVirDeptId();
        if (virDeptId > 0) params.put("virDeptId", virDeptId);
        return params;
    }

    public final Map<String, Object> getTranTypeParams() {
        Map<String, Object> params = new HashMap<>();
        // A single entry, keyed tranType, holding the module id; the lookups that filter by
        // transaction type use it.
        params.put("tranType", getModuleId());
        return params;
    }

}
