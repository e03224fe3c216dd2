/*
 * Runs an overtime application form. It holds one OtApp as the form's state, checks menu access
 * and loads per-field rights, keeps start and end date and time in order while recomputing
 * overtime minutes, submits the form with its attachments, and uploads new attachments after
 * checking them against server rules. restoreState must run first, because it is what creates
 * otApp. The setters then edit that object and call view.refreshView. fieldRights is filled by
 * loadData and read through getFieldRight. Server calls run as RxJava chains whose results and
 * errors are passed back to OtAppView.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18attessp.model.OtApp;
import com.zaldator.m18attessp.model.OtType;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;

public class OtAppPresenterImpl implements OtAppPresenter {
    public OtAppView view;
    /**
     * The form state is created only in restoreState, so any method that reads it before that call
     * would dereference a null otApp.
     */
    @NonNull
    public OtApp otApp;
    /**
     * Maps table name to field name to right. It is filled by parseFieldRights, or set to an empty
     * map when offline. It stays null until loadData's chain has run, and getFieldRight treats
     * that as no restrictions.
     */
    public Map<String, Map<String, FieldRight>> fieldRights;

    public OtAppPresenterImpl(OtAppView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // A fresh form starts with both times at 00:00 and zero minutes. savedInstanceState is not
        // read, so a rebuilt screen starts from this same blank state.
        otApp = new OtApp();
        otApp.setStartTime("00:00");
        otApp.setEndTime("00:00");
        otApp.setOtMins(0.0);
    }

    @Override
    public List<Attachment> getAttachments() {
        // A missing list is replaced by a new empty one before it is returned, so this method does
        // not hand back null.
        if (otApp.getAttachList() == null) {
            List<Attachment> attachments = new ArrayList<>();
            otApp.setAttachList(attachments);
        }
        return otApp.getAttachList();
    }

    @Override
    public void setTitle(String title) {
        otApp.setFilingDate(title);
    }

    @Override
    public String getTitle() {
        // Null reasons come back as an empty string.
        return otApp.getReason() == null ? "" : otApp.getReason();
    }

    @Override
    public void showProgress() {
        // Asks the view to open an OT-type search labelled with the OT-type string resource.
        OtTypeSearch progress = new OtTypeSearch(
                ResourceHelper.getString(com.zaldator.m18attessp.R.string.m18attessp_label_ot_type));
        view.handleRequest(progress);
    }

    @SuppressLint("CheckResult")
    @Override
    public void hideProgress() {
        // The approval flag is passed to view.setLoading through applyAccessResult. A failed fetch
        // is dropped and leaves the view as it was.
        ApiFacade.fetchApprovalFlag()
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::applyAccessResult, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // failures are ignored here
                    }
                });
    }

    private void applyAccessResult(Boolean applyAccess) throws Exception {
        view.setLoading(applyAccess);
    }

    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // checkAccessRight turns a denied myOTApp access into an RxApiException with HTTP 400 and
        // the access-right message, which ends the combined chain below.
        Observable<Boolean> checkAccessObservable = ApiFacade.checkMenuAccess("myOTApp")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .map(this::checkAccessRight);
        Observable<Boolean> fieldRightsObservable;
        // When offline, the rights are replaced by an empty map, so every getFieldRight call then
        // returns NORMAL.
        if (AppUtils.isNetworkAvailable()) {
            fieldRightsObservable = ApiFacade.fetchByCode("myOTApp")
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .map(this::parseFieldRights);
        } else {
            fieldRightsObservable = Observable.just(true)
                    .map(this::emptyFieldRights);
        }
        // combineLatest emits only after both sources have emitted, and an error from either lands
        // in the consumer that reports onLoadFinished(false, message). Success reports
        // onLoadFinished(true, "") because combineResults and applyEditable ignore their inputs.
        Observable.combineLatest(checkAccessObservable, fieldRightsObservable, OtAppPresenterImpl::combineResults)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::applyEditable, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    private Boolean checkAccessRight(Boolean granted) throws Exception {
        if (!granted) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
                    view.getString(com.zaldator.m18attessp.R.string.m18attessp_error_access_right));
        }
        return true;
    }

    /**
     * Builds a new map and assigns it to fieldRights only at the end, so an exception part-way
     * keeps the previous rights. Each data element carries a tableName and a fieldRight array of
     * objects that map field names to codes: 3 becomes READ_ONLY, 7 CENSORED and 9 HIDDEN. Any
     * other code is left out, which getFieldRight later reads as NORMAL.
     */
    private Boolean parseFieldRights(JSONObject resultJson) throws Exception {
        Map<String, Map<String, FieldRight>> fieldRights = new HashMap<>();

        // The result is serialized and parsed again before data is read. A missing data array
        // leaves the map empty.
        JSONArray rights = JSON.parseObject(resultJson.toJSONString()).getJSONArray("data");
        if (rights != null) {
            for (int i = 0; i < rights.size(); i++) {
                JSONObject rightObject = rights.getJSONObject(i);
                Map<String, FieldRight> fr = new HashMap<>();
                JSONArray fieldRight = rightObject.getJSONArray("fieldRight");
                if (fieldRight != null) {
                    for (int j = 0; j < fieldRight.size(); j++) {
                        JSONObject object = fieldRight.getJSONObject(j);
                        Set<String> keySet = object.keySet();
                        // Within one table, a field listed twice keeps its last mapped code. For
                        // example, startDate 3 followed by startDate 9 ends as HIDDEN, while 3
                        // followed by an unmapped code stays READ_ONLY.
                        for (String key : keySet) {
                            int right = object.getInteger(key);
                            switch (right) {
                                case 3:
                                    fr.put(key, FieldRight.READ_ONLY);
                                    break;
                                case 7:
                                    fr.put(key, FieldRight.CENSORED);
                                    break;
                                case 9:
                                    fr.put(key, FieldRight.HIDDEN);
                                    break;
                            }
                        }
                    }
                }
                String tableName = rightObject.getString("tableName");
                // Entries with an empty table name are dropped, and a repeated table name replaces
                // the earlier table's map.
                if (!TextUtils.isEmpty(tableName)) {
                    fieldRights.put(tableName, fr);
                }
            }
        }

        this.fieldRights = fieldRights;
        return true;
    }

    /**
     * Used only on the offline path; the boolean input is ignored.
     */
    private Boolean emptyFieldRights(Boolean granted) throws Exception {
        fieldRights = new HashMap<>();
        return true;
    }

    public static Boolean combineResults(Boolean success1, Boolean success2) throws Exception {
        return true;
    }

    private void applyEditable(Boolean editable) throws Exception {
        view.onLoadFinished(true, "");
    }

    @Override
    public void setCode(String code) {
        // The new start date is stored only when it still comes before the stored end. It then
        // also becomes the filing date, and the minutes are recomputed. On rejection otApp is
        // unchanged, but the view is refreshed either way.
        if (checkDateRange(code, otApp.getEndDate(), otApp.getStartTime(), otApp.getEndTime())) {
            otApp.setStartDate(code);
            otApp.setFilingDate(code);
            recalculateOtMins();
        }
        view.refreshView();
    }

    @Override
    public void setDescription(String description) {
        // The candidate end time is checked against the stored dates and start time before it is
        // stored.
        if (checkDateRange(otApp.getStartDate(), otApp.getEndDate(), otApp.getStartTime(), description)) {
            otApp.setEndTime(description);
            recalculateOtMins();
        }
        view.refreshView();
    }

    @Override
    public void setDate(String date) {
        // The candidate start time is checked against the stored dates and end time before it is
        // stored.
        if (checkDateRange(otApp.getStartDate(), otApp.getEndDate(), date, otApp.getEndTime())) {
            otApp.setStartTime(date);
            recalculateOtMins();
        }
        view.refreshView();
    }

    @Override
    public void setType(OtType otType) {
        // Only forwards the type's description-and-code text and st_id to the view; otApp is not
        // changed here.
        view.showUploadProgress(otType.getDescAndCode(), otType.getSt_id());
    }

    @Override
    public OtApp getApp() {
        return otApp;
    }

    @Override
    public void setRemark(String remark) {
        otApp.setReason(remark);
    }

    @Override
    public void setPageIndex(int pageIndex) {
        // The int received is stored as otApp's OT type id.
        otApp.setOtTypeId(pageIndex);
    }

    @Override
    public void setAmount(double amount) {
        // Hand-entered minutes are rounded to two places, so 90.456 becomes 90.46. A later date or
        // time change overwrites them through recalculateOtMins.
        otApp.setOtMins(roundTwoDecimals(amount));
    }

    @Override
    public void showMessage(String toDate) {
        // The candidate end date is checked against the stored start date and both times before it
        // is stored.
        if (checkDateRange(otApp.getStartDate(), toDate, otApp.getStartTime(), otApp.getEndTime())) {
            otApp.setEndDate(toDate);
            recalculateOtMins();
        }
        view.refreshView();
    }

    @SuppressLint("checkResult")
    @Override
    public void refresh() {
        // Nothing is sent while a required value is missing or the minutes are not above zero;
        // validateRequiredFields has already shown the message.
        if (!validateRequiredFields()) {
            return;
        }
        Map<String, String> params = buildSubmitParams();
        // Sends otApp and its attachments as the JSON strings from buildSubmitParams, with an
        // empty string as the fourth argument. The saving message appears on subscribe and is
        // hidden on success, on error and in doFinally, so it is cleared however the call ends.
        ApiFacade.submitModuleJson(
                otApp.getId(), "otApp",
                params.get("mainJson"),
                "",
                params.get("attachJson"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::showSaving)
                .doOnNext(this::hideLoadingOnSave)
                .doOnError(this::hideLoadingOnSaveError)
                .doFinally(view::hideLoading)
                .subscribe(this::handleSaveResponse,
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    public final boolean checkDateRange(String startDate, String endDate, String startTime, String endTime) {
        // If any of the four parts is empty, the check is skipped and the value counts as valid,
        // so a half-filled form is not blocked.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate) ||
                TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return true;
        }
        String fromDate = startDate + " " + startTime;
        String toDate = endDate + " " + endTime;
        // The joined strings are compared as text, which orders correctly only while values are
        // zero-padded like the yyyy-MM-dd HH:mm pattern. With equal dates, 18:00 to 09:30 compares
        // greater and is rejected, and an equal start and end is rejected as well.
        if (fromDate.compareTo(toDate) >= 0) {
            view.showSnackBarRes(com.zaldator.m18attessp.R.string.m18attessp_error_start_date_late_than_end_date);
            return false;
        }
        return true;
    }

    public final double roundTwoDecimals(double mins) {
        // HALF_DOWN at scale 2 turns 1.235 into 1.23 and 1.236 into 1.24. BigDecimal.valueOf works
        // from the double's shortest decimal string, so 1.235 is seen exactly.
        return BigDecimal.valueOf(mins)
                .setScale(2, RoundingMode.HALF_DOWN)
                .doubleValue();
    }

    public final boolean validateRequiredFields() {
        // otMins must be above zero, so the 0.0 set by restoreState blocks submission until
        // minutes are computed or entered.
        if (TextUtils.isEmpty(otApp.getStartDate()) || TextUtils.isEmpty(otApp.getEndDate()) ||
                TextUtils.isEmpty(otApp.getStartTime()) || TextUtils.isEmpty(otApp.getEndTime()) ||
                TextUtils.isEmpty(otApp.getFilingDate()) || otApp.getOtMins() <= 0) {
            view.showSnackBarRes(com.zaldator.m18attessp.R.string.m18attessp_required_field_is_empty);
            return false;
        }
        return true;
    }

    public final void recalculateOtMins() {
        String startDate = otApp.getStartDate();
        String endDate = otApp.getEndDate();
        String startTime = otApp.getStartTime();
        String endTime = otApp.getEndTime();

        // If any part is empty, the previous otMins is kept.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)
                || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return;
        }

        long startMillis = parseDateTime(startDate, startTime);
        long endMillis = parseDateTime(endDate, endTime);

        // For example, 09:00 to 17:30 on the same date is 30,600,000 ms, which gives 510 minutes.
        double mins = calcMinutes(startMillis, endMillis);
        otApp.setOtMins(mins);
    }

    public final long parseDateTime(String date, String time) {
        String dateTimeStr = date + " " + time;
        return DateUtils2.parseMillis(dateTimeStr, "yyyy-MM-dd HH:mm");
    }

    public final double calcMinutes(long startMillis, long endMillis) {
        // The division is done in doubles, so partial minutes survive: 90,500 ms is 90.5 seconds,
        // or 1.508 minutes, which rounds to 1.51.
        double millis = endMillis - startMillis;
        double seconds = millis / 1000;
        double minutes = seconds / 60;
        return roundTwoDecimals(minutes);
    }

    public final Map<String, String> buildSubmitParams() {
        Map<String, String> map = new HashMap<>();
        // getAttachments never yields null here, so attachJson is always a JSON array, and [] when
        // there are no attachments.
        map.put("mainJson", JSON.toJSONString(otApp));
        map.put("attachJson", JSON.toJSONString(getAttachments()));
        return map;
    }

    private void showSaving(Disposable d) throws Exception {
        view.showLoadingMessage(view.getString(com.zaldator.m18attessp.R.string.m18base_saving));
    }

    private void hideLoadingOnSave(Response<ResponseBody> r) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnSaveError(Throwable t) throws Exception {
        view.hideLoading();
    }

    private void handleSaveResponse(Response<ResponseBody> resp) throws Exception {
        // On HTTP 200 both save and submit count as succeeded, and a non-empty body supplies the
        // returned id and message.
        SaveResult result = new SaveResult();
        result.setId(otApp.getId());

        if (resp.code() == HttpURLConnection.HTTP_OK) {
            result.setSaveSucceed(true);
            result.setSubmitSucceed(true);
            String json = HttpUtils.getResponseBody(resp);
            if (!TextUtils.isEmpty(json)) {
                JSONObject jo = JSON.parseObject(json);
                result.setId(jo.getLong("id"));
                result.setMessage(jo.getString("message"));
            }
        }
        // On HTTP 400, an id in the error body separates the outcomes. An id above zero, such as
        // 57, means saved but not submitted, and that id is adopted. Zero or below means not
        // saved, and the old id stays. A 400 body without an id leaves the result as first built.
        if (resp.code() == HttpURLConnection.HTTP_BAD_REQUEST && resp.errorBody() != null) {
            String json = resp.errorBody().string();
            if (!TextUtils.isEmpty(json)) {
                JSONObject jo = JSON.parseObject(json);
                if (jo.containsKey("id")) {
                    long id = jo.getLong("id");
                    if (id > 0) {
                        result.setId(id);
                    } else {
                        result.setId(otApp.getId());
                    }
                    result.setSaveSucceed(id > 0);
                    result.setSubmitSucceed(false);
                    result.setMessage(jo.getString("message"));
                }
            }
        }

        // This runs for every status, so for a code other than 200 or 400 the existing id set at
        // the start is kept.
        otApp.setId(result.getId());
        view.showSaveResult(result);
    }

    @SuppressLint("checkResult")
    @Override
    public void updateAttachment(final Attachment attach, final boolean isFromFile) {
        // Fetches the attachment rules for the otApp module; the last argument is whether the
        // package name contains m18. A failed fetch becomes an empty object, which
        // validateAttachment treats as no rules, so the upload still goes ahead.
        HttpRequest.fetchAttachModuleData(
                HttpRequest.AttachModuleKind.M18AttachModuleOTApp,
                "otApp",
                view.getContext().getPackageName().contains("m18"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .onErrorReturn(OtAppPresenterImpl::emptyJsonOnError)
                .map(object -> validateAttachment(attach, object))
                .flatMap(flag -> buildUploadObservable(attach, isFromFile, flag))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(this::showUploading)
                .doOnNext(this::hideLoading)
                .doOnError(this::hideLoadingOnAttachError)
                .doFinally(view::hideLoading)
                .subscribe(fileId -> onAttachUploaded(attach, fileId),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    public static JSONObject emptyJsonOnError(Throwable throwable) throws Exception {
        return new JSONObject();
    }

    private void showUploading(Disposable d) throws Exception {
        view.showLoadingMessage(view.getString(com.zaldator.m18attessp.R.string.m18base_uploading));
    }

    private Boolean validateAttachment(Attachment attach, JSONObject object) throws Exception {
        if (object == null || object.isEmpty()) {
            return true;
        }
        // The file name, extension and size are checked against the parsed AttachCriteria. A
        // non-empty message from ImageUtil.checkCriteria aborts the chain as an HTTP 400
        // RxApiException, which the subscriber shows in a snackbar.
        AttachCriteria criteria = JSON.parseObject(object.toJSONString(), AttachCriteria.class);
        String fileName = attach.getDesc();
        String ext = FileOpenUtil.getFileExtension(fileName);
        String errMsg = ImageUtil.checkCriteria(view.getContext(), criteria, attach.getDesc(), ext, attach.getFileSize());
        if (!TextUtils.isEmpty(errMsg)) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, errMsg);
        }
        return true;
    }

    private ObservableSource<Long> buildUploadObservable(Attachment attach, boolean isFromFile, Boolean granted) throws Exception {
        // Names of 200 characters or more are rejected before any bytes are read; a 199-character
        // name passes.
        if (attach.getDesc().length() >= 200) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
                    view.getString(com.zaldator.m18attessp.R.string.m18base_file_name_too_long));
        }
        ObservableSource<Long> observable;
        // File attachments are read from their path and the others from their content URI, which
        // must be non-null or requireNonNull throws.
        if (isFromFile) {
            observable = HttpRequest.uploadFileId(FileOpenUtil.readFileBytes(attach.getPath()), attach.getDesc())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers());
        } else {
            Context context = view.getContext();
            Objects.requireNonNull(attach.getFileUri());
            Uri uri = attach.getFileUri();
            observable = HttpRequest.uploadFileId(FileOpenUtil.readBytesFromUri(context, uri), attach.getDesc())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers());
        }
        return observable;
    }

    private void hideLoading(Long fileId) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnAttachError(Throwable t) throws Exception {
        view.hideLoading();
    }

    private void onAttachUploaded(Attachment attach, Long fileId) throws Exception {
        attach.setFiledataId(fileId);
        // The item number is the list size at upload time, so it is 2 when two attachments are
        // already listed. The attachment is passed to view.viewAttachment and is not added to the
        // list here.
        attach.setItemNo(getAttachments().size());
        view.viewAttachment(attach);
        view.refreshView();
    }

    @Override
    public void addAttachment(Attachment attach) {
        // Removes the given attachment from the form's list, matched by equals, and then refreshes
        // the view.
        getAttachments().remove(attach);
        view.refreshView();
    }

    @Override
    public FieldRight getStartDateRight() {
        // Each field-right getter looks up the lower-case table otapp by exact field name.
        return getFieldRight("otapp", "startDate");
    }

    @Override
    public FieldRight getFilingDateRight() {
        return getFieldRight("otapp", "filingDate");
    }

    @Override
    public FieldRight getEndTimeRight() {
        return getFieldRight("otapp", "endTime");
    }

    @Override
    public FieldRight getOtMinsRight() {
        return getFieldRight("otapp", "otMins");
    }

    @Override
    public FieldRight getStartTimeRight() {
        return getFieldRight("otapp", "startTime");
    }

    @Override
    public FieldRight getReasonRight() {
        return getFieldRight("otapp", "reason");
    }

    @Override
    public FieldRight getEndDateRight() {
        return getFieldRight("otapp", "endDate");
    }

    public final FieldRight getFieldRight(String tableName, String fieldName) {
        FieldRight right = null;
        if (fieldRights != null) {
            Map<String, FieldRight> frs = fieldRights.get(tableName);
            if (frs != null) {
                right = frs.get(fieldName);
            }
        }
        // A field with no entry, or with no rights loaded, is NORMAL. CENSORED is reported as
        // HIDDEN, so this method never returns CENSORED.
        if (right == null) {
            right = FieldRight.NORMAL;
        }
        if (right == FieldRight.CENSORED) {
            right = FieldRight.HIDDEN;
        }
        return right;
    }
}
