/*
 * Drives a claim-entry screen around a single MyClaim whose main record, footer and attachment
 * list are edited through this presenter, and which reports changes to MyClaimView. The claim
 * field is only created in restoreState, so that must run before any accessor reads the footer,
 * main record or attachments. loadData checks menu access, then fills fieldRightMap, which
 * getFieldRight reads with a NORMAL default. Server calls are RxJava chains passed through
 * Schedulers2 whose results update the footer and refresh the view. reset validates the footer,
 * serializes the claim into three JSON strings and submits it.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18claimessp.model.ClaimType;
import com.zaldator.m18claimessp.model.Currency;
import com.zaldator.m18claimessp.model.MyClaim;
import com.zaldator.m18claimessp.model.MyClaimFooter;
import com.zaldator.m18claimessp.model.MyClaimMain;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class MyClaimPresenter implements MyClaimContract {
    public MyClaimView view;
    public MyClaim claim;
    /**
     * Maps table name to field name to right; null until loadData's chain fills it, and an empty
     * map when offline.
     */
    public Map<String, Map<String, FieldRight>> fieldRightMap;

    public MyClaimPresenter(MyClaimView view) {
        this.view = view;
    }

    @Override
    public String getName() {
        // Formats the footer amount through FormatUtils with 2 as the decimal argument.
        return FormatUtils.formatDecimal(getAmount(), 2);
    }

    @Override
    public void setPosition(int position) {
        // Only an index below the list size opens the editor; larger positions are ignored.
        if (getAttachments().size() > position) {
            final Attachment attachment = getAttachments().get(position);
            view.showAttachmentEditor(getAttachments(), attachment);
        }
    }

    @Override
    public void restoreState(Bundle bundle) {
        // The bundle is not read: every call starts a new empty MyClaim that all other accessors
        // depend on.
        claim = new MyClaim();
    }

    @SuppressLint("CheckResult")
    @Override
    public void refresh() {
        // The result goes to onCurrencyLoaded, which applies the first entry as the footer
        // currency; a failure only shows a snackbar.
        ApiFacade.fetchDefaultList()
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onCurrencyLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @Override
    public String getDescription() {
        // Returns the footer date, null shown as ""; refreshExchangeRate sends this value to the
        // server.
        final String date = getFooter().getDate();
        return date == null ? "" : date;
    }

    @Override
    public void setName(String text) { getMain().setRemarks(text); }

    @Override
    public FieldRight getEditRight() {
        // Each right getter reads one fixed field through getFieldRight, e.g. edit reads
        // myclaimt/desc and view reads myclaimt/claimTypeId.
        return getFieldRight("myclaimt", "desc");
    }

    @Override
    public FieldRight getViewRight() {
        return getFieldRight("myclaimt", "claimTypeId");
    }

    @Override
    public String getRemark() {
        final String paymentDate = getFooter().getPaymentDate();
        return paymentDate == null ? "" : paymentDate;
    }

    @SuppressLint("checkResult")
    @Override
    public void reset() {
        // An invalid footer stops here after validateRequiredFields has shown its message, so
        // nothing is sent.
        if (!validateRequiredFields()) {
            return;
        }
        // The id is captured before the call so onSubmitResult can fall back to it when the server
        // gives no usable id.
        final long id = getMain().getMyClaimId();
        final Map<String, String> json = buildSubmitJson();
        ApiFacade.submitModuleJson(id,
                "myClaim",
                json.get("mainJson"),
                json.get("footerJson"),
                json.get("attachJson"))
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::onSubmitStart)
                .doFinally(view::hideLoading)
                .doOnNext(this::onSubmitResponseError)
                .doOnError(this::onSubmitFailure)
                .subscribe(dr -> onSubmitResult(id, dr), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @Override
    public void setOption(ClaimTypeSelectedEvent event) {
        final ClaimType claimType = event.getClaimType();
        getFooter().setClaimTypeId(claimType.getKeyId());
        getFooter().setClaimTypeCode(claimType.getStCode());
        getFooter().setClaimTypeDesc(claimType.getDesc());
        view.refreshView();
        // The payment date is reloaded because refreshExchangeRate sends the claim type id just
        // stored.
        refreshExchangeRate();
    }

    @Override
    public double getAmount() {
        return getFooter().getAmount();
    }

    @Override
    public void setDescription(String text) {
        getFooter().setDate(text);
        // The text becomes the footer date, which refreshExchangeRate sends along with the claim
        // type id.
        refreshExchangeRate();
    }

    @Override
    public void setRemark(String text) {
        getFooter().setDesc(text);
    }

    @Override
    public void setAmount(double value) {
        getFooter().setAmount(value);
    }

    @Override
    public String getCode() {
        return FormatUtils.appendParenthesized(getFooter().getCurDesc(), getFooter().getCurCode());
    }

    @Override
    public FieldRight getPrintRight() {
        final FieldRight fieldRight = getFieldRight("myclaimt", "paymentDate");
        // paymentDate is never editable here: NORMAL becomes READ_ONLY, and any other right passes
        // through.
        return fieldRight == FieldRight.NORMAL ? FieldRight.READ_ONLY : fieldRight;
    }

    @Override
    public String getStatus() {
        final String status = getFooter().getDesc();
        return status == null ? "" : status;
    }

    @Override
    public List<Attachment> getAttachments() {
        // Returns the claim's own list, so adding and removing through it change what
        // buildSubmitJson serializes.
        return claim.getOrderAttaches();
    }

    @Override
    public FieldRight getExportRight() {
        return getFieldRight("myclaimt", "date");
    }

    @Override
    public void save() {
        // Opens a currency search; handleEvent(CurrencySelectEvent) copies a chosen currency into
        // the footer.
        view.handleRequest(new CurrencySearchSource(view.getString(com.zaldator.m18claimessp.R.string.m18claimessp_label_currency)));
    }

    public final boolean validateRequiredFields() {
        // Needs a positive claim type id, a positive currency id and a non-empty payment date;
        // e.g. a claim type id of 0 fails and shows the required-field message.
        if (getFooter().getClaimTypeId() <= 0 || getFooter().getCurrency() <= 0 || TextUtils.isEmpty(getFooter().getPaymentDate())) {
            view.showSnackBarRes(com.zaldator.m18claimessp.R.string.m18claimessp_error_required_field_is_empty);
            return false;
        }
        return true;
    }

    @Override
    public void handleEvent(CurrencySelectEvent event) {
        final Currency item = event.getCurrency();
        getFooter().setCurrency(item.getKeyId());
        getFooter().setCurCode(item.getStCode());
        getFooter().setCurDesc(item.getSym());
        view.refreshView();
    }

    /**
     * Looks up by table, then field; a missing map, table or field gives NORMAL, and CENSORED is
     * returned as HIDDEN, so callers never receive CENSORED.
     */
    public final FieldRight getFieldRight(String tableName, String fieldName) {
        FieldRight fieldRight = null;
        if (fieldRightMap != null) {
            final Map<String, FieldRight> map = fieldRightMap.get(tableName);
            if (map != null) {
                fieldRight = map.get(fieldName);
            }
        }
        if (fieldRight == null) {
            fieldRight = FieldRight.NORMAL;
        }
        return fieldRight == FieldRight.CENSORED ? FieldRight.HIDDEN : fieldRight;
    }

    @SuppressLint("checkResult")
    @Override
    public void addAttachment(final Attachment attachment, final boolean fromLib) {
        final Context context = view.getContext();
        // Fetches the attachment rules, checks the file against them, uploads it and appends it
        // with the returned file id. A failed rules fetch becomes an empty object, which
        // checkAttachment treats as no rules, so the upload still goes ahead. The last argument is
        // whether the package name contains "m18".
        HttpRequest.fetchAttachModuleData(HttpRequest.AttachModuleKind.M18AttachModuleMyClaim, "myClaim", view.getContext().getPackageName().contains("m18"))
                .onErrorReturn(MyClaimPresenter::emptyJson)
                .map(attach -> checkAttachment(attachment, context, attach))
                .flatMap(b -> buildUploadObservable(attachment, fromLib, b))
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::hideUploadProgress)
                .doOnNext(this::onAttachUploaded)
                .doOnError(this::onUploadError)
                .doFinally(view::hideLoading)
                .subscribe(id -> onAttachSaved(attachment, id), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @Override
    public void removeAttachment(Attachment attachment) {
        getAttachments().remove(attachment);
    }

    public final Map<String, String> buildSubmitJson() {
        final Map<String, String> map = new HashMap<>();
        map.put("mainJson", JSON.toJSONString(getMain()));

        final List<MyClaimFooter> list = new ArrayList<>();
        // The footer is wrapped in a one-element list, so footerJson is a JSON array while
        // mainJson is a single object.
        list.add(getFooter());
        map.put("footerJson", JSON.toJSONString(list));

        map.put("attachJson", JSON.toJSONString(getAttachments()));

        return map;
    }

    @Override
    public FieldRight getDeleteRight() {
        // Unlike the other right getters, this reads table myclaim rather than myclaimt.
        return getFieldRight("myclaim", "remarks");
    }

    @Override
    public void load() {
        // Opens a claim type search; setOption copies a selected claim type into the footer.
        view.handleRequest(new ClaimTypeSearchPresenter(view.getString(com.zaldator.m18claimessp.R.string.m18claimessp_label_claim_type)));
    }

    public final MyClaimFooter getFooter() {
        return claim.getOrderFooter();
    }

    public final MyClaimMain getMain() {
        return claim.getOrderMain();
    }

    @Override
    public String getUrl() {
        final String remarks = getMain().getRemarks();
        return remarks == null ? "" : remarks;
    }

    @Override
    public FieldRight getAddRight() {
        return getFieldRight("myclaimt", "amount");
    }

    @Override
    public String getLabel() {
        return FormatUtils.appendParenthesized(getFooter().getClaimTypeDesc(), getFooter().getClaimTypeCode());
    }

    @Override
    public FieldRight getApproveRight() {
        return getFieldRight("myclaimt", "currency");
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        ApiFacade.checkMenuAccess("esspMyClaim")
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::onAccessChecked, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // A failed access check reports false to the view with the error message.
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    @SuppressLint("checkResult")
    public final void refreshExchangeRate() {
        // Sends the footer date and claim type id and stores the returned string as the payment
        // date. The loading indicator is hidden at subscribe, next, error and finish, and is never
        // shown here.
        ApiFacade.fetchClaimTypes(getDescription(),
                getFooter().getClaimTypeId())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::onExchangeRateStart)
                .doOnNext(this::onDateError)
                .doOnError(this::onCurrencyError)
                .doFinally(view::hideLoading)
                .subscribe(this::onPaymentDateLoaded, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private ObservableSource<Long> buildUploadObservable(Attachment attachment, boolean fromLib, Boolean b) throws Exception {
        // Names of 200 or more characters fail with a 400 RxApiException before any file is read.
        if (attachment.getDesc().length() >= 200) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(com.zaldator.m18claimessp.R.string.m18base_file_name_too_long));
        }

        // fromLib reads the bytes from the file path; otherwise they come from the content URI,
        // which must not be null.
        if (fromLib) {
            return HttpRequest.uploadFileId(FileOpenUtil.readFileBytes(attachment.getPath()), attachment.getDesc())
                    .compose(Schedulers2.applySchedulers());
        } else {
            return HttpRequest.uploadFileId(FileOpenUtil.readBytesFromUri(view.getContext(), Objects.requireNonNull(attachment.getFileUri())), attachment.getDesc())
                    .compose(Schedulers2.applySchedulers());
        }
    }

    private void onExchangeRateStart(Disposable disposable) throws Exception {
        view.hideLoading();
    }

    private void onPaymentDateLoaded(String date) throws Exception {
        getFooter().setPaymentDate(date);
        view.refreshView();
    }

    private void onDateError(String s) throws Exception {
        view.hideLoading();
    }

    private void parseFieldRights(JSONObject response) throws Exception {
        // A new map is built and replaces fieldRightMap only at the end, so readers never see a
        // half-filled map.
        final Map<String, Map<String, FieldRight>> map = new HashMap<>();

        final JSONArray data = JSON.parseObject(response.toJSONString()).getJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.size(); ++i) {
                JSONObject jTable = data.getJSONObject(i);
                Map<String, FieldRight> fieldMap = new HashMap<>();
                JSONArray fieldRight = jTable.getJSONArray("fieldRight");
                if (fieldRight != null) {
                    for (int j = 0; j < fieldRight.size(); ++j) {
                        JSONObject jSonField = fieldRight.getJSONObject(j);
                        for (String fieldName : jSonField.keySet()) {
                            int right = jSonField.getInteger(fieldName);
                            // Codes 3, 9 and 7 become READ_ONLY, HIDDEN and CENSORED; any other
                            // code leaves the field out, which getFieldRight then reads as NORMAL.
                            switch (right) {
                                case 3:
                                    fieldMap.put(fieldName, FieldRight.READ_ONLY);
                                    break;
                                case 9:
                                    fieldMap.put(fieldName, FieldRight.HIDDEN);
                                    break;
                                case 7:
                                    fieldMap.put(fieldName, FieldRight.CENSORED);
                                    break;
                                default:
                            }
                        }
                    }
                }
                String tableName = jTable.getString("tableName");
                // Tables with an empty or missing name are dropped along with their field rights.
                if (!TextUtils.isEmpty(tableName)) {
                    map.put(tableName, fieldMap);
                }
            }
        }
        fieldRightMap = map;
    }

    private void onAccessChecked(Boolean access) throws Exception {
        if (!access) {
            view.onLoadFinished(false, view.getString(com.zaldator.m18claimessp.R.string.m18base_error_no_access_right));
        } else {
            // The rights load asynchronously while onLoadFinished(true) runs at once, so rights
            // read before they arrive come back as NORMAL. Offline, an empty map is set, which
            // gives the same result.
            if (AppUtils.isNetworkAvailable()) {
                ApiFacade.fetchByCode("esspMyClaim")
                        .compose(Schedulers2.applySchedulers())
                        .subscribe(this::parseFieldRights, new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
            } else {
                fieldRightMap = new HashMap<>();
            }

            view.onLoadFinished(true, "");
        }
    }

    private void onCurrencyLoaded(JSONObject response) throws Exception {
        final LookupResult option = new Currency();
        final JSONArray data = response.getJSONArray("data");
        // Only the first entry is used; with an empty array the footer receives the values of a
        // new, unfilled Currency.
        if (data.size() > 0) {
            final JSONObject jSon = data.getJSONObject(0);
            if (jSon.containsKey("id")) {
                option.setStId(jSon.getLong("id"));
            }
            if (jSon.containsKey("code")) {
                option.setStCode(jSon.getString("code"));
            }
            if (jSon.containsKey("sym")) {
                option.setStDesc(jSon.getString("sym"));
            }
        }
        getFooter().setCurrency(option.getKeyId());
        getFooter().setCurCode(option.getStCode());
        getFooter().setCurDesc(option.getStDesc());
        view.refreshView();
    }

    private void onCurrencyError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onSubmitStart(Disposable d) throws Exception {
        view.showLoadingWith(d);
    }

    private void onSubmitResponseError(Response<ResponseBody> m18HttpResponse) throws Exception {
        view.hideLoading();
    }

    private void onSubmitFailure(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onSubmitResult(long id, Response<ResponseBody> response) throws Exception {
        // Starts from the submitted id. On 200, both flags are set, and a non-empty body supplies
        // the id and message.
        final SaveResult result = new SaveResult();
        result.setId(id);
        if (response.code() == HttpURLConnection.HTTP_OK) {
            result.setSaveSucceed(true);
            result.setSubmitSucceed(true);
            final String json = HttpUtils.getResponseBody(response);
            if (!TextUtils.isEmpty(json)) {
                final JSONObject jsonObject = JSON.parseObject(json);
                result.setId(jsonObject.getLong("id"));
                result.setMessage(jsonObject.getString("message"));
            }
        }
        // On 400 with an id in the error body, a positive id means saved but not submitted, e.g.
        // id 57 gives saveSucceed true and submitSucceed false. Zero or less keeps the submitted
        // id and sets both flags false. Other codes leave the flags unset.
        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && response.errorBody() != null) {
            final String json = response.errorBody().string();
            if (!TextUtils.isEmpty(json)) {
                final JSONObject jsonObject = JSON.parseObject(json);
                if (jsonObject.containsKey("id")) {
                    long orderId = jsonObject.getLong("id");
                    if (orderId > 0) {
                        result.setId(orderId);
                    } else {
                        result.setId(id);
                    }
                    result.setSaveSucceed(orderId > 0);
                    result.setSubmitSucceed(false);
                    result.setMessage(jsonObject.getString("message"));
                }
            }
        }
        // The resulting id is written back, so the next reset submits under it.
        getMain().setMyClaimId(result.getId());
        view.showSaveResult(result);
    }

    private void hideUploadProgress(Disposable disposable) throws Exception {
        view.hideLoading();
    }

    private void onAttachUploaded(Long id) throws Exception {
        view.hideLoading();
    }

    private void onAttachSaved(Attachment attachment, Long fileId) throws Exception {
        attachment.setFiledataId(fileId);
        // The item number is the list size before adding, so items are numbered 0, 1, 2 in the
        // order they are added; removing one does not renumber the rest.
        attachment.setItemNo(getAttachments().size());
        getAttachments().add(attachment);
        view.refreshView();

    }

    private void onUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Used with onErrorReturn, so a failed rules fetch continues with an empty object instead of
     * an error.
     */
    public static JSONObject emptyJson(Throwable e) throws Exception {
        return new JSONObject();
    }

    public static Boolean checkAttachment(Attachment attachment, Context context, JSONObject attach) throws Exception {
        // A null or empty rules object skips the check. Otherwise a non-empty error from
        // ImageUtil.checkCriteria becomes a 400 RxApiException that ends the upload chain, and
        // every path that does not throw returns true.
        if (attach != null && !attach.isEmpty()) {
            final AttachCriteria criteria = JSON.parseObject(attach.toJSONString(), AttachCriteria.class);
            final String suffix = FileOpenUtil.getFileExtension(attachment.getDesc());
            final String error = ImageUtil.checkCriteria(context, criteria, attachment.getDesc(), suffix, attachment.getFileSize());
            if (!TextUtils.isEmpty(error)) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, error);
            }
        }
        return true;
    }
}
