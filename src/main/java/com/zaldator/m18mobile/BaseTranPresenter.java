/*
 * Drives a transaction entry screen by running server requests through RxJava chains and pushing
 * the results into the subclass's TransactionConfig and the TranView. Setup runs loadSettings,
 * which binds the module and app settings, then resetState and loadHeaderTemplate. Template and
 * lookup changes go through refreshTemplateData, which resets the whole model before the new
 * template or lookup result is stored. Saving runs showEditor, then recordSaveResult or
 * showSaveError; delete and print follow the same pattern. Subclasses supply the data model, the
 * defaults and the JSON payload through the abstract hooks.
 */
package com.zaldator.m18mobile;

import retrofit2.Response;

import com.zaldator.m18erptrdg.config.TransactionConfig;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import okhttp3.Headers;
import okhttp3.ResponseBody;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.M18App;
import com.zaldator.m18base.model.appsetting.AppSetting;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.erp.ModuleSetting;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18base.model.searchbean.single.Template;
import com.zaldator.m18erptrdg.R;
import com.zaldator.m18erptrdg.model.BusinessEntity;
import com.zaldator.m18erptrdg.bean.SaveResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.io.File;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Abstract base for one transaction type. A subclass must implement the five abstract hooks, and
 * may override filterMap and onNoTemplate, which do nothing by default.
 */
public abstract class BaseTranPresenter implements TransactionView {
    /**
     * The screen this presenter drives, fixed at construction. Each async chain binds to its
     * lifecycle transformer and reports progress and results back through it.
     */
    public final TranView view;

    public BaseTranPresenter(TranView view) {
        this.view = view;
    }

    @Override
    public void showDetail(TemplateEvent event) {
        // When canSubmit() reports true, the view is asked to confirm before the current entry is
        // replaced; otherwise the template is applied at once.
        if (canSubmit()) {
            view.confirmTemplateChange(event);
        } else {
            applyTemplateSelection(event.getTemplate());
        }
    }

    @Override
    public void showBusinessEntity(BusinessEntity businessEntity) {
        // Only the model and view change here; no server request is made.
        getDataModel().setBusinessEntity(businessEntity);
        view.onBusinessEntityChanged();
    }

    public void resetState() {
        // Resets to an empty Template and clears the lookup, so any caller that wants a template
        // or lookup kept must set it after this runs.
        Template template = new Template();
        getDataModel().setTemplate(template);
        getDataModel().setLookupResult(null);
        // The subclass defaults come first, so the footer defaults and module defaults below can
        // build on them.
        initDefaults();
        // Footer default values are written into the model's orderRemark2 holder.
        FooterSettingHelper.fillDefaultValues(getDataModel().getFooters(), getDataModel().getOrderRemark2());
        // Module setting stays null until loadSettings has bound it, so module defaults are
        // skipped before then.
        if (getDataModel().getModuleSetting() != null) {
            applyDefaultData(getDataModel().getModuleSetting().getDefaultDataMap());
        }
        // Extras are rebuilt last, so the snapshot reflects every default applied above.
        getDataModel().setExtras(buildJsonParams());
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
    }

    @SuppressLint("checkResult")
    public void loadHeaderTemplate() {
        AppSettingHeader header = getDataModel().getHeader();
        // A missing header counts as template id 0 and takes the no-template branch.
        long templateId = header != null ? header.getTemplateId() : 0;
        // Ids of 0 or below mean no default template: the view refreshes and reports success
        // without any request.
        if (templateId <= 0) {
            view.refreshBusinessEntity();
            view.refreshView();
            view.onLoadFinished(true, "");
            getDataModel().setExtras(buildJsonParams());
            return;
        } else {
            // The Template is built from the header values but only stored after
            // refreshTemplateData runs, because that method's resetState would otherwise replace
            // it.
            Template template = new Template();
            template.setId(header.getTemplateId());
            template.setTpCode(header.getTemplateCode());
            template.setTpCesc(header.getTemplateDesc());
            // Fetches the template detail for the current business entity, merges it into the
            // model, and then refreshes the view. A failure reports onLoadFinished(false,
            // message).
            BarCodeService.queryTemplateDetail(templateId, getDataModel().getEntityId())
                    .map(data -> applyTemplate(template, data))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.getScheduler())
                    .subscribe(this::onTemplateLoaded, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            viewOf(BaseTranPresenter.this).onLoadFinished(false, throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Refresh comes first and setTemplate second, because refreshTemplateData resets the model to
     * an empty Template.
     */
    private Boolean applyTemplate(Template template, Map<String, Object> data) throws Exception {
        refreshTemplateData(data);
        getDataModel().setTemplate(template);
        return true;
    }

    /**
     * Success path of loadHeaderTemplate; the Boolean is always true and is not used.
     */
    private void onTemplateLoaded(Boolean o) throws Exception {
        view.refreshView();
        view.onLoadFinished(true, "");
    }

    /**
     * Like loadHeaderTemplate, but takes the template id and labels from the caller. When isSubmit
     * is true, onNoTemplate runs instead of onLoadFinished, both for ids of 0 or below and after a
     * successful load.
     */
    @SuppressLint("checkResult")
    public void loadTemplateById(long templateId, String tpCode, String tpCesc, boolean isSubmit) {
        Template template = new Template();
        if (templateId <= 0) {
            view.refreshBusinessEntity();
            view.refreshView();
            // Subclasses decide what submit does when no template is chosen; the base hook does
            // nothing.
            if (isSubmit) onNoTemplate();
            else view.onLoadFinished(true, "");
        } else {
            template.setId(templateId);
            template.setTpCode(tpCode);
            template.setTpCesc(tpCesc);
            // For example, id 12 loads its detail for the current entity, stores the template, and
            // then takes the submit or plain-load path.
            BarCodeService.queryTemplateDetail(template.getId(), getDataModel().getEntityId())
                    .map(data -> applyTemplateForSelect(template, data))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.getScheduler())
                    .subscribe(o -> {
                        // isSubmit is captured from the call, so one request can end in either
                        // callback.
                        if (isSubmit) onTemplateSelected(o);
                        else onTemplateLoaded(o);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            viewOf(BaseTranPresenter.this).onLoadFinished(false, throwable.getMessage());
                        }
                    });
        }
    }

    /**
     * Same ordering rule as applyTemplate: the model is reset first, and the template is stored
     * afterwards.
     */
    private Boolean applyTemplateForSelect(Template template, Map<String, Object> data) throws Exception {
        refreshTemplateData(data);
        getDataModel().setTemplate(template);
        return true;
    }

    /**
     * Loading a template during submit ends in the same hook as having no template at all.
     */
    private void onTemplateSelected(Boolean o) throws Exception {
        onNoTemplate();
    }

    /**
     * Empty hook for subclasses; loadTemplateById calls it on submit paths.
     */
    public void onNoTemplate() {
    }

    /**
     * Applies a user-picked template. Loading is shown on subscribe, and templateChanging stays
     * true from the start of the refresh until the view has redrawn.
     */
    @SuppressLint("checkResult")
    public void applyTemplateSelection(Template template) {
        BarCodeService.queryTemplateDetail(
                template.getId(), getDataModel().getEntityId())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getScheduler())
                .doOnSubscribe(this::showTemplateLoading)
                .map(data -> applyTemplateWithLoading(template, data))
                .subscribe(this::onTemplateApplied, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        viewOf(BaseTranPresenter.this).hideLoading();
                        viewOf(BaseTranPresenter.this).showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private void showTemplateLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private Boolean applyTemplateWithLoading(Template template, Map<String, Object> data) throws Exception {
        // The flag is raised before the model is reset, and onTemplateApplied lowers it.
        getDataModel().setTemplateChanging(true);
        refreshTemplateData(data);
        getDataModel().setTemplate(template);
        return true;
    }

    /**
     * The flag is cleared only after refreshView, so the redraw still sees a template change in
     * progress.
     */
    private void onTemplateApplied(Boolean o) throws Exception {
        view.refreshView();
        getDataModel().setTemplateChanging(false);
    }

    /**
     * Loads the data for a chosen lookup record. Loading is hidden on success, on error and in
     * doFinally, so one of these covers each way the chain can end.
     */
    @SuppressLint("checkResult")
    public void applyLookupSelection(LookupResult lookupResult) {
        BarCodeService.queryEntityData(lookupResult.getKeyId(), getDataModel().getEntityId(), getTranType())
                .map(data -> applyLookupResult(lookupResult, data))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getScheduler())
                .doOnSubscribe(this::showLookupLoading)
                .doOnNext(this::onLookupHidden)
                .doOnError(this::onLookupError)
                .doFinally(view::hideLoading)
                .subscribe(this::onLookupDone, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        viewOf(BaseTranPresenter.this).showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * refreshTemplateData runs resetState, which nulls the lookup, so the lookup is stored
     * afterwards to survive.
     */
    private Boolean applyLookupResult(LookupResult lookupResult, Map<String, Object> data) throws Exception {
        refreshTemplateData(data);
        // The description is blanked, so showSaveError later falls back to the lookup's stCode.
        lookupResult.setStDesc("");
        getDataModel().setLookupResult(lookupResult);
        return true;
    }

    private void showLookupLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onLookupHidden(Boolean o) throws Exception {
        view.hideLoading();
    }

    private void onLookupError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onLookupDone(Boolean o) throws Exception {
        view.refreshView();
    }

    /**
     * Asks the server for default values linked to one field. For example, key "cusId", id 5 and a
     * null map send {"cusId":5}. The answer passes through filterMap and then applyDefaultData,
     * and the view refreshes on the main thread.
     */
    @SuppressLint("checkResult")
    public void loadDefaultMapForKey(String key, long dataId, Map<String, Object> data) {
        // A caller's map is modified in place, since the key is added directly to it.
        if (data == null) data = new HashMap<>();
        data.put(key, dataId);
        Map<String, Object> finalData = data;
        // The request body is the map serialised as a JSON object string.
        BarCodeService.queryFieldLookup(getTranType(), getDataModel().getEntityId(), key, new JSONObject(finalData).toString())
                .compose(view.getLifecycleBinder().createTransformer())
                .subscribeOn(Schedulers.io())
                .map(this::filterMap)
                .map(filteredData -> applyDefaultMap(filteredData))
                .doOnSubscribe(this::showDefaultLoading)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onDefaultDone, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        viewOf(BaseTranPresenter.this).hideLoading();
                        viewOf(BaseTranPresenter.this).showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private Boolean applyDefaultMap(Map<String, Object> data) throws Exception {
        applyDefaultData(data);
        return true;
    }

    private void showDefaultLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    /**
     * Subclass hook to trim the server defaults before they are applied; the base returns the map
     * unchanged.
     */
    public Map<String, Object> filterMap(Map<String, Object> data) {
        return data;
    }

    /**
     * Resets the model, then applies the server data. A "jsonMain" entry holding "vatPer"
     * overrides the module setting's VAT rate, and applyExtraData then hands the full map to the
     * subclass.
     */
    public void refreshTemplateData(Map<String, Object> data) {
        // Because of this reset, each caller stores its template or lookup only after this method
        // returns.
        resetState();
        if (data.containsKey("jsonMain")) {
            JSONObject jsonObject = JSON.parseObject(String.valueOf(data.get("jsonMain")));
            // jsonMain arrives as a value that is turned into a string and parsed as a JSON
            // object.
            if (jsonObject.containsKey("vatPer")) {
                getDataModel().getModuleSetting().setVatPer(jsonObject.getDouble("vatPer"));
            }
        }
        // Extras are rebuilt after the subclass data is applied, so they match the final state.
        applyExtraData(data);
        getDataModel().setExtras(buildJsonParams());
    }

    private void onDefaultDone(Boolean o) throws Exception {
        view.refreshView();
    }

    /**
     * Returns the first footer whose lookup type is "tranno", or null when there are no footers or
     * none matches.
     */
    @Override
    public AppSettingFooter getAppSetting() {
        List<AppSettingFooter> footerList = getDataModel().getFooters();
        if (!CollectionUtils.isEmpty(footerList)) {
            for (AppSettingFooter footer : footerList) {
                String lookupType = footer.getLookupType();
                // The match is case-sensitive, so "TranNo" would not be found.
                if (!TextUtils.isEmpty(lookupType) && lookupType.equals("tranno")) {
                    return footer;
                }
            }
        }
        return null;
    }

    @Override
    public void resetAndReload() {
        resetState();
        view.refreshView();
        loadSettings();
    }

    /**
     * Returns 0 when no lookup record is selected; clearData sends this id to the server.
     */
    @Override
    public long getBusinessId() {
        LookupResult result = getDataModel().getLookupResult();
        return result != null ? result.getKeyId() : 0L;
    }

    /**
     * Returns an empty string when no lookup is selected.
     */
    @Override
    public String getTitle() {
        LookupResult result = getDataModel().getLookupResult();
        return result != null ? result.getStCode() : "";
    }

    /**
     * Saves the transaction. Two request variants are chosen by checking the app version against a
     * fixed version string.
     */
    @SuppressLint("checkResult")
    @Override
    public void showEditor() {
        Map<String, String> jsonParams = buildJsonParams();
        long id = getDataModel().getBusinessEntity().getId();
        String jsonFooter = jsonParams.get("jsonFooter");
        JSONArray jsonArray = null;

        // For every type except "stlot", each footer row copies dDesc to dDesc_defLang and bDesc
        // to bDesc_defLang. For example, {"dDesc":"Box"} becomes
        // {"dDesc":"Box","dDesc_defLang":"Box"}.
        if (!getTranType().equals("stlot")) {
            try {
                jsonArray = JSON.parseArray(jsonFooter);
            } catch (Exception e) {
                // not a JSON array; the footer is sent unchanged
            }
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.size(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    if (jsonObject.containsKey("dDesc")) {
                        jsonObject.put("dDesc_defLang", jsonObject.getString("dDesc"));
                    }
                    if (jsonObject.containsKey("bDesc")) {
                        jsonObject.put("bDesc_defLang", jsonObject.getString("bDesc"));
                    }
                }
            }
        }

        // When the version check passes, the rewritten footer is sent with the flag true, falling
        // back to the raw footer if parsing failed or the type is "stlot". The result is handled
        // by handleSaveResult.
        if (AppConfigManager.INSTANCE.getCoreService().checkAppVersion(M18App.CE01_TRDG.getCode(), "6.037.333")) {
            BarCodeService.saveTransactionWithTemplate(getTranType(),
                    id,
                    getDataModel().getTemplateKeyId(),
                    jsonParams.get("jsonMain"), jsonArray != null ? JSON.toJSONString(jsonArray) : jsonParams.get("jsonFooter"),
                    jsonParams.get("jsonCharge"), jsonParams.get("jsonRemark"), true)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.getScheduler())
                    .doOnSubscribe(this::showSaveLoading)
                    .doOnNext(this::onSaveHidden)
                    .doOnError(this::onSaveFailure)
                    .doFinally(view::hideLoading)
                    .subscribe(this::handleSaveResult, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            viewOf(BaseTranPresenter.this).showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            // The other branch sends the raw footer with the flag false and handles the result in
            // handleSubmitResult.
            BarCodeService.saveTransactionWithTemplate(getTranType(),
                    id,
                    getDataModel().getTemplateKeyId(),
                    jsonParams.get("jsonMain"), jsonParams.get("jsonFooter"),
                    jsonParams.get("jsonCharge"), jsonParams.get("jsonRemark"), false)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(SchedulerProvider.getScheduler())
                    .doOnSubscribe(this::showSubmitLoading)
                    .doOnNext(this::onSubmitHidden)
                    .doOnError(this::onSubmitFailure)
                    .doFinally(view::hideLoading)
                    .subscribe(this::handleSubmitResult, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            viewOf(BaseTranPresenter.this).showSnackBarText(throwable.getMessage());
                        }
                    });
        }
    }

    private void showSaveLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onSaveHidden(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void onSaveFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Flattens the response into one SaveResult. For example, {"code":"0","data":{"orderId":12}}
     * gives code 0 with orderId 12. A non-numeric code throws inside onNext, which RxJava passes
     * to the ErrorConsumer as a snack bar.
     */
    private void handleSaveResult(JSONObject jsonObject) throws Exception {
        JSONObject json = new JSONObject();
        int code = Integer.valueOf(jsonObject.getString("code"));
        json.put("code", code);
        // data and message are merged only when they are JSON objects; a plain string message is
        // skipped.
        if (jsonObject.get("data") instanceof Map)
            json.putAll(jsonObject.getJSONObject("data"));
        // message keys are merged after data, so on a clash the message value wins.
        if (jsonObject.get("message") instanceof Map)
            json.putAll(jsonObject.getJSONObject("message"));
        // The numeric code is set again after conversion, so it is always the value parsed above.
        SaveResult saveResult = json.toJavaObject(SaveResult.class);
        saveResult.setCode(code);
        // A code of 0 means success; every other code goes to showSaveError.
        if (saveResult.getCode() == 0) {
            recordSaveResult(saveResult);
        } else {
            showSaveError(saveResult);
        }
    }

    private void showSubmitLoading(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void onSubmitHidden(JSONObject jsonObject) throws Exception {
        view.hideLoading();
    }

    private void onSubmitFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Follows the same steps as handleSaveResult, for the result of the second save variant.
     */
    private void handleSubmitResult(JSONObject jsonObject) throws Exception {
        JSONObject json = new JSONObject();
        int code = Integer.valueOf(jsonObject.getString("code"));
        json.put("code", code);
        if (jsonObject.get("data") instanceof Map) {
            json.putAll(jsonObject.getJSONObject("data"));
        }
        if (jsonObject.get("message") instanceof Map) {
            json.putAll(jsonObject.getJSONObject("message"));
        }
        SaveResult saveResult = json.toJavaObject(SaveResult.class);
        saveResult.setCode(code);
        if (saveResult.getCode() == 0) {
            recordSaveResult(saveResult);
        } else {
            showSaveError(saveResult);
        }
    }

    /**
     * This module code selects the server endpoints and the special cases for "stlot" and "po".
     */
    String getTranType() {
        return QtyMath.getModuleCode(getModuleNode());
    }

    /**
     * Fills in the transaction type when the server left it empty. For types other than "stlot",
     * it also stores a per-customer record in preferences before telling the view that the save
     * worked.
     */
    public void recordSaveResult(SaveResult saveResult) {
        // Done before the record is stored, so the view always gets a transaction type.
        if (TextUtils.isEmpty(saveResult.getTranType()))
            saveResult.setTranType(getTranType());
        // The stored JSON has the shape {tranType: [{BusinessEntity, templateId, templateCode,
        // templateDesc, cusId}, ...]}. It is read via getSavedToken and written back via
        // setSavedName.
        if (!getTranType().equals("stlot")) {
            Map<String, String> data = buildJsonParams();
            // Remember the business entity and template last used for this customer, per transaction type
            JSONObject jsons = JSON.parseObject(PreferenceHelper.getSavedToken(view.getContext()));
            if (jsons == null) jsons = new JSONObject();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("BusinessEntity", JSON.toJSONString(getDataModel().getBusinessEntity()));
            jsonObject.put("templateId", getDataModel().getTemplateKeyId());
            jsonObject.put("templateCode", getDataModel().getTemplateCode());
            jsonObject.put("templateDesc", getDataModel().getTemplate().getTpCesc());
            // Purchase orders ("po") key on the vendor id and every other type on the customer id,
            // both stored under "cusId".
            if (!getTranType().equals("po")) {
                jsonObject.put("cusId", JSON.parseObject(data.get("jsonMain")).getInteger("cusId"));
            } else {
                jsonObject.put("cusId", JSON.parseObject(data.get("jsonMain")).getInteger("venId"));
            }

            // An existing list for this type is searched for the same cusId. A new type gets a
            // fresh one-item list.
            if (jsons.containsKey(getTranType())) {
                JSONArray jsonArray = jsons.getJSONArray(getTranType());
                if (jsonArray.size() >= 1) {
                    boolean isSave = false;
                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject json = jsonArray.getJSONObject(i);
                        // Compared with equals on Integer objects, so 7 matches 7 by value.
                        if (json.getInteger("cusId").equals(jsonObject.getInteger("cusId"))) {
                            // An entry is updated in place only when the template key id is
                            // neither 0 nor -1. In every other case no update happens, and the new
                            // record is appended below.
                            if (getDataModel().getTemplateKeyId() != 0L && getDataModel().getTemplateKeyId() != -1L) {
                                json.put("BusinessEntity", JSON.toJSONString(getDataModel().getBusinessEntity()));
                                json.put("templateId", getDataModel().getTemplateKeyId());
                                json.put("templateCode", getDataModel().getTemplateCode());
                                json.put("templateDesc", getDataModel().getTemplate().getTpCesc());
                                isSave = true;
                                break;
                            }
                        }
                    }
                    // Reached when no entry was updated, whether or not a cusId match existed.
                    if (!isSave) {
                        jsonArray.add(jsonObject);
                    }

                } else {
                    jsonArray.add(jsonObject);
                }
                jsons.put(getTranType(), jsonArray);
            } else {
                JSONArray jsonArray = new JSONArray();
                jsonArray.add(jsonObject);
                jsons.put(getTranType(), jsonArray);
            }
            // The whole JSON tree is written back as one string.
            PreferenceHelper.setSavedName(view.getContext(), jsons.toJSONString());
        }
        // Always called on success, including for "stlot", after any preference write.
        view.onSaveSuccess(saveResult);
    }

    /**
     * Shows the server error, with the locking text in front when present. For example, lockator
     * "X" and errorDesc "Locked" give "X: Locked". It then writes the lookup's label into the
     * "tranno" footer.
     */
    public final void showSaveError(SaveResult saveResult) {
        if (TextUtils.isEmpty(saveResult.getLockatorMess())){
            view.showSnackBarText(saveResult.getErrorDesc());
        }else{
            view.showSnackBarText(saveResult.getLockatorMess()+ ": " + saveResult.getErrorDesc());
        }
        // Both a selected lookup and a "tranno" footer are needed before the footer is updated.
        if (getDataModel().getLookupResult() != null && getAppSetting() != null){
            // applyLookupResult always blanks stDesc, so lookups chosen there fall back to stCode.
            if (getDataModel().getLookupResult().getStDesc().isEmpty()){
                showSetting(getAppSetting(), getDataModel().getLookupResult().getStCode());
            }else{
                showSetting(getAppSetting(),getDataModel().getLookupResult().getStDesc());
            }
        }
    }

    /**
     * Opens the business-entity lookup, titled from a string resource, with the favourite ids from
     * QtyMath.
     */
    @Override
    public void dismissDialog() {
        List<Long> favouriteIds = QtyMath.getFavouriteIds();
        EntityLookupArgs args = new EntityLookupArgs(view.getString(R.string.m18erptrdg_label_business_entity), favouriteIds);
        view.openBusinessEntityLookup(args);
    }

    /**
     * Writes the value into the footer's field inside the model's orderRemark2 holder.
     */
    @Override
    public void showSetting(AppSettingFooter model, String businessEntity) {
        FooterSettingHelper.updateFieldValue(model, getDataModel().getOrderRemark2(), model.getFieldName(), businessEntity);
    }

    /**
     * Subclass-owned model that every method here reads and writes; it must not be null.
     */
    public abstract TransactionConfig getDataModel();

    /**
     * Called by resetState right after the template and lookup are cleared.
     */
    public abstract void initDefaults();

    /**
     * Receives module defaults from resetState and server defaults from loadDefaultMapForKey.
     */
    public abstract void applyDefaultData(Map<String, Object> data);

    /**
     * Receives the full server map after the model reset in refreshTemplateData.
     */
    public abstract void applyExtraData(Map<String, Object> data);

    /**
     * Must return the payload keys used here: jsonMain, jsonFooter, jsonCharge and jsonRemark.
     * jsonMain must hold cusId, or venId for "po".
     */
    public abstract Map<String, String> buildJsonParams();

    /**
     * Handles a business entity picked by the user, with the same confirm rule as showDetail.
     */
    @Override
    public void showMessage(EntityRecord msg) {
        BusinessEntity entity = msg.getEntity();
        // Picking the current entity again just refreshes its details, without confirmation or
        // reset.
        if (entity.getId() == getDataModel().getEntityId()) {
            getDataModel().setBusinessEntity(entity);
            view.refreshBusinessEntity();
        } else {
            // A different entity needs confirmation when canSubmit() reports true.
            if (canSubmit()) {
                view.confirmBusinessEntityChange(msg.getEntity());
            } else {
                showBusinessEntity(entity);
            }
        }
    }

    /**
     * 刪除
     */
    @SuppressLint("checkResult")
    @Override
    public void clearData() {
        // Deletes the record at getBusinessId(), showing a "deleting" message while the request
        // runs. On success, onSaveComplete shows any server message, resets the model and reloads
        // the header template.
        BarCodeService.queryModuleMessage(getTranType(), getBusinessId())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getScheduler())
                .doOnSubscribe(this::showDeletingProgress)
                .doOnNext(this::onDeleteSuccess)
                .doOnError(this::onDeleteError)
                .doFinally(view::hideLoading)
                .subscribe(this::onSaveComplete, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        viewOf(BaseTranPresenter.this).showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * Gives the anonymous error callbacks access to the presenter's view.
     */
    public static TranView viewOf(BaseTranPresenter presenter) {
        return presenter.view;
    }

    /**
     * Uses the message variant of the loading view, with the deleting text.
     */
    private void showDeletingProgress(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18erptrdg_deleting));
    }

    private void onDeleteSuccess(String response) throws Exception {
        view.hideLoading();
    }

    private void onDeleteError(Throwable error) throws Exception {
        view.hideLoading();
    }

    /**
     * An empty or null server message skips the dialog, but the reset and reload still run.
     */
    private void onSaveComplete(String message) throws Exception {
        if (!TextUtils.isEmpty(message)) {
            view.showMessageDialog("", message);
        }
        // The reset must come before loadHeaderTemplate, which applies the header's default
        // template to a clean model.
        resetState();
        loadHeaderTemplate();
        view.refreshView();
    }

    /**
     * 顯示打印界面
     *
     * @param result 成功信息
     */
    @SuppressLint("checkResult")
    @Override
    public void showSaveResult(final SaveResult result) {
        final Context context = view.getContext();
        final String tranType = result.getTranType();
        final long orderId = result.getOrderId();
        // The PDF file name is the order code plus ".pdf"; for example, "SO001" becomes
        // "SO001.pdf".
        final String fileName = result.getOrderCode() + ".pdf";
        final Bundle bundle = new Bundle();

        // Requests the printable document. saveReportFile fills the shared bundle inside map,
        // before openShareView reads it. The view gets onPrintComplete on both success and error.
        HttpRequest.submitWorkflowRequest(tranType, orderId, 0L)
                .map(data -> saveReportFile(context, fileName, bundle, data))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(SchedulerProvider.getScheduler())
                .doOnSubscribe(this::attachPrintDisposable)
                .doOnNext(this::onPrintFinished)
                .doOnError(this::onPrintError)
                .doFinally(view::hideLoading)
                .subscribe(canShare -> openShareView(bundle, canShare), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        viewOf(BaseTranPresenter.this).showSnackBarText(throwable.getMessage());
                        viewOf(BaseTranPresenter.this).onPrintComplete();
                    }
                });
    }

    /**
     * Writes the response body to a file and stores it with the share flag in the bundle. The flag
     * is true only when the "canPrint" header parses as true.
     */
    public static Boolean saveReportFile(Context context, String fileName, Bundle bundle, Response<ResponseBody> result) throws Exception {
        boolean enableShare = false;
        Headers headers = result.headers();
        ResponseBody body = result.body();
        // A missing body fails the chain with a 400 RxApiException before any file is written.
        if (body == null) throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
        File file = FileSaver.save(context, body.byteStream(), fileName);
        // Boolean.parseBoolean ignores case, so "TRUE" counts as true and any other text or a
        // missing header as false.
        if (headers.get("canPrint") != null) {
            enableShare = Boolean.parseBoolean(headers.get("canPrint"));
        }
        // The bundle keys "file" and "enableShare" are what the PDF preview reads.
        bundle.putSerializable("file", file);
        bundle.putBoolean("enableShare", enableShare);
        return enableShare;
    }

    /**
     * The Disposable is handed to the view's loading display along with the request.
     */
    private void attachPrintDisposable(Disposable disposable) throws Exception {
        view.showLoadingWith(disposable);
    }

    private void onPrintFinished(Boolean data) throws Exception {
        view.hideLoading();
    }

    private void onPrintError(Throwable error) throws Exception {
        view.hideLoading();
    }

    /**
     * The share flag reaches the preview through the bundle, not through the canShare argument.
     */
    private void openShareView(Bundle bundle, Boolean canShare) throws Exception {
        FileOpenUtil.startPdfPreview(view.getContext(), bundle);
        view.onPrintComplete();
    }

    /**
     * 獲取詞條配置表
     */
    @SuppressLint("checkResult")
    @Override
    public void loadSettings() {
        // Captured once, so both settings are bound into the same model instance.
        final TransactionConfig dataModel = getDataModel();
        final long businessId = dataModel.getEntityId();
        // The menu request takes one id, while the module settings request takes a list of ids;
        // here the list holds only the current entity.
        List<Long> ids = new ArrayList<>();
        ids.add(businessId);
        // combineLatest waits for both requests before bindSettings runs. An error in either one,
        // including the checks in the parse methods, fails the whole load with
        // onLoadFinished(false, message).
        Observable.combineLatest(
                BarCodeService.queryTransactionsByType(ids, getTranType())
                        .map(BaseTranPresenter::parseModuleSetting),
                BarCodeService.queryMenu(businessId, getTranType())
                        .map(this::parseAppSetting),
                (moduleSetting, appSetting) -> bindSettings(dataModel, moduleSetting, appSetting))
                .compose(SchedulerProvider.getScheduler())
                .compose(view.getLifecycleBinder().createTransformer())
                .doOnNext(this::onSettingsLoaded)
                .doOnError(this::onSettingsError)
                .doFinally(view::hideLoading)
                .subscribe(this::onSettingsReady, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        viewOf(BaseTranPresenter.this).onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Takes the first entry of the "data" array. Empty decimal settings for header and discount
     * amounts fall back to the amount setting, and the discount rate falls back to "2". An empty
     * list returns null.
     */
    public static ModuleSetting parseModuleSetting(JSONObject json) throws Exception {
        ModuleSetting moduleSetting = null;
        // The response is serialised and parsed again to read "data" as an array.
        String strJSONResult = JSON.parseObject(json.toJSONString()).getJSONArray("data").toString();
        List<ModuleSetting> settingList = JSON.parseArray(strJSONResult, ModuleSetting.class);
        if (!CollectionUtils.isEmpty(settingList)) {
            moduleSetting = settingList.get(0);
            if (moduleSetting.getHeadAmtDecimalPlace().isEmpty()) {
                moduleSetting.setHeadAmtDecimalPlace(moduleSetting.getAmtDecimalPlace());
            }
            if (moduleSetting.getDiscAmtDecimalPlace().isEmpty()) {
                moduleSetting.setDiscAmtDecimalPlace(moduleSetting.getAmtDecimalPlace());
            }
            if (moduleSetting.getDiscRateDecimalPlace().isEmpty()) {
                moduleSetting.setDiscRateDecimalPlace("2");
            }

            // A non-empty access message means access was refused, so it is thrown as a 400 error
            // and stops the settings load.
            if (!TextUtils.isEmpty(moduleSetting.getAccessMessage())) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, moduleSetting.getAccessMessage());
            }
        }
        return moduleSetting;
    }

    /**
     * Builds the header and footers from "data". A response code of 1 is thrown as a not-set-up
     * error, using one of two labels chosen by the package name.
     */
    private AppSetting parseAppSetting(JSONObject json) throws Exception {
        int code = Integer.parseInt(json.getString("code"));

        JSONObject jsonData = json.getJSONObject("data");
        JSONObject jsonHeader = jsonData.getJSONObject("header");

        JSONArray jsonFooters = jsonData.getJSONArray("footer");

        AppSettingHeader header = JSON.parseObject(jsonHeader.toJSONString(), AppSettingHeader.class);
        // Missing keys default to true, so only an explicit false hides prices, amounts or totals.
        if (!jsonHeader.containsKey("showPrice")) header.setShowPrice(true);
        if (!jsonHeader.containsKey("showAmt")) header.setShowAmt(true);
        if (!jsonHeader.containsKey("showTtlAmt")) header.setShowTtlAmt(true);

        List<AppSettingFooter> footerList = JSON.parseArray(jsonFooters.toJSONString(), AppSettingFooter.class);
        // When both footer kinds are present, only the first footer containing
        // "stripepayLinkSetupId" gets field right 1.
        boolean hasPrtStripepayQrCode = false, hasStripepayLinkSetupId = false;
        for (AppSettingFooter footer : footerList) {
            if (footer.getFieldName().contains("prtStripepayQrCode"))
                hasPrtStripepayQrCode = true;
            if (footer.getFieldName().contains("stripepayLinkSetupId"))
                hasStripepayLinkSetupId = true;
        }

        if (hasPrtStripepayQrCode && hasStripepayLinkSetupId) {
            for (AppSettingFooter footer : footerList) {
                if (footer.getFieldName().contains("stripepayLinkSetupId")) {
                    footer.setFieldRight(1);
                    break;
                }
            }
        }

        AppSetting appSetting = new AppSetting(code, footerList, header);
        // This check runs after parsing, so a code of 1 still needs a well-formed header and
        // footer.
        if (appSetting.getCode() == 1) {
            if (view.getContext().getPackageName().contains("m18")){
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18erptrdg_error_without_app_setup, "M18"));
            }else{
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18erptrdg_error_without_app_setup, "aiM18"));
            }

        }
        return appSetting;
    }

    /**
     * Writes the module setting, header and footers that resetState and loadHeaderTemplate read.
     */
    public static Boolean bindSettings(TransactionConfig dataModel, ModuleSetting mdSetting, AppSetting apSetting) throws Exception {
        dataModel.setModuleSetting(mdSetting);
        dataModel.setHeader(apSetting.getHeader());
        dataModel.setFooters(apSetting.getFooters());
        return true;
    }

    private void onSettingsLoaded(Boolean complete) throws Exception {
        view.hideLoading();
    }

    private void onSettingsError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Runs only after bindSettings, so resetState sees the new module setting and footers, and
     * loadHeaderTemplate sees the new header.
     */
    private void onSettingsReady(Boolean ready) throws Exception {
        view.initView();
        resetState();
        loadHeaderTemplate();
    }

}
