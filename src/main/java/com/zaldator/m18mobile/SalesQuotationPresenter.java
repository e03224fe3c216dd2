/*
 * Drives the sales quotation footer screen: it handles lookup results, opens lookups with
 * parameters built from the page's current values, and applies server results to the page's
 * transaction. When the page's data id is not 0, a lookup result is written into the footer and
 * remarks and the footer view is refreshed. BarCodeService.queryFieldLookup is then asked for
 * field values, which submitFields merges into the transaction; on success remarks are reloaded
 * and ModuleParams events are posted. A data id of 0, and any lookup type not listed in
 * openLookup, are handled by FooterPresenter.
 */
package com.zaldator.m18mobile;

import org.greenrobot.eventbus.EventBus;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.ModuleNode;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class SalesQuotationPresenter extends FooterPresenter {
    /**
     * Kept as the concrete contract type and also passed to the superclass.
     */
    public PurchaseOrderPresenterContract view;

    public SalesQuotationPresenter(PurchaseOrderPresenterContract view) {
        super(view);
        this.view = view;
    }

    @Override
    public ModuleNode getModuleNode() {
        // Used as the module of every ModuleParams event posted here.
        return ModuleNode.SALES_QUOTATION;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onLookupEvent(LookupEvent2 listener) {
        // A data id of 0 skips the server round trip and uses the superclass handling.
        if (getSettingsDataSource().getDataId() != 0) {
            String fieldName = listener.getKeyword();
            LookupResult result = listener.getResult();
            SalesQuotationPage presenter = getSettingsDataSource();
            String moduleCode = getModuleId();
            long beId = getSettingsDataSource().getEntityId();
            FooterSettingHelper.updateFieldValueWithDesc(
                    presenter.findFooter(fieldName),
                    getSettingsDataSource().getOrderRemark2(),
                    fieldName, result.getKeyId(),
                    result.getStCode(),
                    result.getStDesc());
            view.updateFooter(getFooter(fieldName));
            // Posted after the footer view update, before the server query starts.
            EventBus.getDefault().post(new NullEvent());
            final Map<String, Object> param = new HashMap<>();
            // When fieldName is exactly mainqu.prospectId, the put below replaces the key id just
            // stored with result.getStId().
            param.put(fieldName, result.getKeyId());
            if (fieldName.contains("prospectId")) {
                param.put("mainqu.prospectId", result.getStId());
            } else {
                param.put("mainqu.prospectId", getSettingsDataSource().getDataId());
            }
            // Loading is shown at subscription and hidden on the emitted value, on error and again
            // in doFinally, so hideLoading can run twice per request. The server map passes
            // through submitFilteredData before the view's transformer and the scheduler
            // transformer are applied.
            BarCodeService.queryFieldLookup(moduleCode, beId, fieldName, new JSONObject(param).toString())
                    .map(data -> submitFilteredData(fieldName, data))
                    .compose(view.createPresenter().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(this::onLoadSuccess)
                    .doOnNext(this::onComplete)
                    .doOnError(this::onError)
                    .doFinally(view::hideLoading)
                    .subscribe(success -> onSaveSuccess(fieldName, result, success), new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            // getMessage can be null for an exception without a message and is
                            // passed on unchanged.
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            super.onLookupEvent(listener);
        }
    }

    /**
     * Runs at subscription and shows the loading indicator; the Disposable itself is not used.
     */
    private void onLoadSuccess(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onComplete(Boolean success) throws Exception {
        view.hideLoading();
    }

    private void onError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Runs for each emitted value whatever the Boolean holds. Remarks are reloaded, prospect
     * lookups also post SELECT_PROSPECT with the key id, and every call posts CURRENCY.
     */
    private void onSaveSuccess(String fieldName, LookupResult result, Boolean success) throws Exception {
        view.loadRemarks();
        if (fieldName.contains("prospectId")) {
            EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.SELECT_PROSPECT, result.getKeyId()));
        }
        EventBus.getDefault().post(new ModuleParams(getModuleNode(), ModuleParams.ParamKey.CURRENCY));
    }

    private Boolean submitFilteredData(String fieldName, Map<String, Object> param) throws Exception {
        if (fieldName.contains("staffId")) { // a staff lookup leaves the virtual department untouched
            // Copies every entry whose key does not contain virDeptId, so {staffId: 5, virDeptId:
            // 9} submits only staffId.
            final Map<String, Object> filtered = new HashMap<>();
            for (String key : param.keySet()) {
                if (!key.contains("virDeptId")) {
                    filtered.put(key, param.get(key));
                }
            }
            SalesQuotationPresenter.this.submitFields(filtered);
        } else {
            SalesQuotationPresenter.this.submitFields(param);
        }
        // Always true, so the success value reaching onSaveSuccess is never false.
        return true;
    }

    @Override
    public void submitFields(Map<String, Object> fields) {
        // Applies the fields to the page's transaction through the helper, using the page's
        // current footers.
        SalesQuotationHelper.applyMainFromParams(getSettingsDataSource().getFooters(), getSettingsDataSource().getTransaction(), fields);
    }

    @Override
    public void openLookup(AppSettingFooter appSettingFooter) {
        // Chooses the lookup by type: approvedBsFLowType uses the base parameters, salesShipCode
        // depends on whether the page is a prospect, and the three types after it use only the
        // transaction type.
        if ("approvedBsFLowType".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(), appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(), appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(), getBaseParams());
            view.addSearchBean(lookupRequest);
        } else if ("salesShipCode".equals(appSettingFooter.getLookupType())) {
            // calculate prospect ship or sales ship
            if (getSettingsDataSource().isProspect()) {
                // Prospects are looked up through the "prospectShip" lookup type instead of the
                // footer's own type.
                LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                        appSettingFooter.getFieldLabel(),
                        appSettingFooter.getFieldName(),
                        "prospectShip",
                        getSettingsDataSource().getEntityId(),
                        appSettingFooter.getLookupFormatId(), getBaseParams());
                view.addSearchBean(lookupRequest);
            } else {
                MenuItem menuItem = new MenuItem(appSettingFooter.getFieldLabel(),
                        appSettingFooter.getFieldName(),
                        appSettingFooter.getLookupType(),
                        appSettingFooter.getLookupFormatId());
                menuItem.setBeId(getSettingsDataSource().getEntityId());
                // A customer id of 1024 gives "hId=equal=1024"; an id of 0 is still inserted as
                // "hId=equal=0".
                menuItem.setCondition("hId=equal=" + getSettingsDataSource().getCusId3());
                view.addSearchBean(menuItem);
            }
        } else if ("approvedDoctype".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    getTransactionParams());
            view.addSearchBean(lookupRequest);
        } else if ("fpsOffSetting".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    getTransactionParams());
            view.addSearchBean(lookupRequest);
        } else if ("stripepayLinkSetup".equals(appSettingFooter.getLookupType())) {
            LookupRequest lookupRequest = new LookupRequest(getModuleId(),
                    appSettingFooter.getFieldLabel(),
                    appSettingFooter.getFieldName(),
                    appSettingFooter.getLookupType(),
                    getSettingsDataSource().getEntityId(),
                    appSettingFooter.getLookupFormatId(),
                    getTransactionParams());
            view.addSearchBean(lookupRequest);
        } else {
            super.openLookup(appSettingFooter);
        }
    }

    /**
     * Each id is added only when greater than 0, while tDate is always added, even if the date is
     * null. For example, a customer id of 7 and a staff id of 0 give cusId 7 and tDate, with no
     * staffId key.
     */
    public final Map<String, Object> getBaseParams() {
        final Map<String, Object> params = new HashMap<>();
        long cusId = getSettingsDataSource().getCusId3();
        if (cusId > 0) {
            params.put("cusId", cusId);
        }
        if (getSettingsDataSource().getDataId() > 0) {
            params.put("refId", getSettingsDataSource().getDataId());
        }
        params.put("tDate", getSettingsDataSource().getTransactionDate());
        long doctypeId = getSettingsDataSource().getDoctypeId();
        if (doctypeId > 0) {
            params.put("doctypeId", doctypeId);
        }
        long staffId = getSettingsDataSource().getStaffId();
        if (staffId > 0) {
            params.put("staffId", staffId);
        }

        long cnDeptId = getSettingsDataSource().getCnDeptId();
        if (cnDeptId > 0) {
            params.put("cnDeptId", cnDeptId);
        }

        long virDeptId = getSettingsDataSource().getVirDeptId();
        if (virDeptId > 0) {
            params.put("virDeptId", virDeptId);
        }

        return params;
    }

    public final Map<String, Object> getTransactionParams() {
        final Map<String, Object> params = new HashMap<>();
        String moduleCode = getModuleId();
        // The module id is the only entry.
        params.put("tranType", moduleCode);
        return params;
    }

    @Override
    public SalesQuotationPage getSettingsDataSource() {
        // Not cached: every call asks the view again.
        return view.provideConfig(SalesQuotationPage.class);
    }
}
