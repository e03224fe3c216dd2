package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18erptrdg.bean.salesorder.SalesOrderFooter;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Handles the sales order settings: lookups, footer value changes, and the extra lookups opened
 * from removeSetting.
 */
public class SalesOrderFieldHandler extends BaseSettingHandler implements SettingHandler {
    public SalesOrderView view;


    public SalesOrderFieldHandler(SalesOrderView view) {
        super(view);
        this.view = view;
    }

    @Override
    public ModuleNode getModuleNode() {
        return ModuleNode.SALES_ORDER;
    }

    @Override
    public SalesOrderData getSettingsDataSource() {
        return view.getModel(SalesOrderData.class);
    }

    @Override
    public void onSourceSelected(LookupEvent lookupEvent) {
        // Removes in place every order line whose source type is set and is not "pro". Lines with
        // an empty or null source type are kept. Removal goes through the iterator to avoid
        // ConcurrentModificationException.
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
    public void onFooterSelected(LookupEvent lookupEvent) {
        // Same pruning rule as onSourceSelected, applied before the lookup result.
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
    public void addListener(LookupEvent lookupEvent) {
        // Keywords are matched exactly. Any other keyword goes to the base handler.
        if ("mainso.flowTypeId".equals(lookupEvent.getKeyword())) {
            handleFlowTypeLookup(lookupEvent);
        } else if ("mainso.curId".equals(lookupEvent.getKeyword())) {
            handleCurrencyLookup(lookupEvent);
        } else {
            super.addListener(lookupEvent);
        }
    }

    @Override
    public void submitFields(Map<String, Object> params) {
        SalesOrderUtil.applyRemarkValues(getSettingsDataSource().getFooters(),
                getSettingsDataSource().getSalesOrder(), params);
    }

    @Override
    public void saveFooterValue(AppSettingFooter setting, String fieldName, Object value, CharSequence reason) {
        super.saveFooterValue(setting, fieldName, value, reason);
        switch (fieldName) {
            // Copies the new date into both the delivery date and the customer delivery date of
            // every order line. A null value becomes the text "null".
            case "mainso.dDate":
                for (SalesOrderFooter footer : getSettingsDataSource().getOrderFooters()) {
                    footer.setDDate(String.valueOf(value));
                    footer.setCusDDate(String.valueOf(value));
                }
                break;
            // When the deposit rate changes, the footers are recalculated from the order and the
            // view is redrawn.
            case "mainso.depoRate":
                SalesOrderUtil.updateDepositOrZero(getSettingsDataSource().getFooters(),
                        getSettingsDataSource().getSalesOrder());
                view.refreshFooters();
                break;
            case "mainso.prtFpsQrCode":
                AppSettingFooter fpsOffSetFooter = getSettingFooter("mainso.fpsOffSetId");
                // Only a Boolean true makes the offset field editable. Any other value, including
                // null, locks it and resets its value to 0.
                if (value instanceof Boolean && (Boolean) value) {
                    if (fpsOffSetFooter != null) {
                        fpsOffSetFooter.setEdit(true);
                        fpsOffSetFooter.setModified(true);
                        view.updateSetting(fpsOffSetFooter);
                    }
                } else {
                    if (fpsOffSetFooter != null) {
                        fpsOffSetFooter.setEdit(false);
                        fpsOffSetFooter.setModified(true);
                    }
                    setSettingValue(fpsOffSetFooter, 0, null);
                    if (fpsOffSetFooter != null) {
                        view.updateSetting(fpsOffSetFooter);
                    }
                }
                break;
            case "mainso.prtStripepayQrCode":
                AppSettingFooter stripepayLinkSetup = getSettingFooter("mainso.stripepayLinkSetupId");
                // value must be a non-null Boolean here, because the cast throws otherwise.
                if ((Boolean) value) {
                    if (stripepayLinkSetup != null) {
                        // Field right is 0 when enabled. When disabled it is 1 and the value is
                        // reset to 0; the modified flag is set only when enabling.
                        stripepayLinkSetup.setFieldRight(0);
                        stripepayLinkSetup.setModified(true);
                        view.updateSetting(stripepayLinkSetup);
                    }
                } else {
                    if (stripepayLinkSetup != null) {
                        stripepayLinkSetup.setFieldRight(1);
                        stripepayLinkSetup.setModified(false);
                        setSettingValue(stripepayLinkSetup, 0, null);
                        view.updateSetting(stripepayLinkSetup);
                    }
                }
                break;
        }
    }

    @Override
    public void removeSetting(AppSettingFooter setting) {
        // These lookup types open a lookup instead of the base removal. salesShipCode is
        // restricted to the current cusId2, and the last three pass the module code as tranType.
        if ("approvedBsFLowType".equals(setting.getLookupType())) {
            LookupRequest request = new LookupRequest(getModuleCode(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getBranchId(), setting.getLookupFormatId(),
                    getSearchParams());
            view.showLookup(request);
        } else if ("salesShipCode".equals(setting.getLookupType())) {
            SimpleLookupRequest lookup = new SimpleLookupRequest(setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), setting.getLookupFormatId());
            lookup.setBranchId(getSettingsDataSource().getBranchId());
            lookup.setCondition("hId=equal=" + getSettingsDataSource().getCusId2());
            view.showLookup(lookup);
        } else if ("approvedDoctype".equals(setting.getLookupType())) {
            LookupRequest request = new LookupRequest(getModuleCode(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getBranchId(), setting.getLookupFormatId(),
                    getTranTypeParams());
            view.showLookup(request);
        }else if ("fpsOffSetting".equals(setting.getLookupType())) {
            LookupRequest request = new LookupRequest(getModuleCode(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getBranchId(), setting.getLookupFormatId(),
                    getTranTypeParams());
            view.showLookup(request);
        }else if ("stripepayLinkSetup".equals(setting.getLookupType())) {
            LookupRequest request = new LookupRequest(getModuleCode(), setting.getFieldLabel(), setting.getFieldName(),
                    setting.getLookupType(), getSettingsDataSource().getBranchId(), setting.getLookupFormatId(),
                    getTranTypeParams());
            view.showLookup(request);
        } else {
            super.removeSetting(setting);
        }
    }

    // Asks for confirmation before changing the currency when order lines already exist
    public final void handleCurrencyLookup(LookupEvent lookupEvent) {
        // If the id is unchanged or no lines exist, the result is applied directly through
        // onSourceSelected, which still drops non-"pro" lines.
        if (getSettingsDataSource().getCurId() != lookupEvent.getResult().getKeyId() &&
                getSettingsDataSource().getOrderFooters() != null &&
                !getSettingsDataSource().getOrderFooters().isEmpty()) {
            view.confirmCurrencyChange(lookupEvent);
        } else {
            onSourceSelected(lookupEvent);
        }
    }

    // Asks for confirmation before changing the flow type when order lines already exist
    public final void handleFlowTypeLookup(LookupEvent lookupEvent) {
        // If the id is unchanged or no lines exist, the result is applied directly through
        // onFooterSelected.
        if (getSettingsDataSource().getFlowTypeId() != lookupEvent.getResult().getKeyId() &&
                getSettingsDataSource().getOrderFooters() != null &&
                !getSettingsDataSource().getOrderFooters().isEmpty()) {
            view.confirmFlowTypeChange(lookupEvent);
        } else {
            onFooterSelected(lookupEvent);
        }
    }

    public final Map<String, Object> getSearchParams() {
        Map<String, Object> params = new HashMap<>();
        long cusId2 = getSettingsDataSource().getCusId2();
        // Ids are sent only when positive, so 0 leaves the filter out. tDate is always sent, even
        // when null.
        if (cusId2 > 0)  params.put("cusId", cusId2);
        params.put("tDate", getSettingsDataSource().getDocDate());
        long doctypeId = getSettingsDataSource().getDoctypeId();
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
        params.put("tranType", getModuleCode());
        return params;
    }

}
