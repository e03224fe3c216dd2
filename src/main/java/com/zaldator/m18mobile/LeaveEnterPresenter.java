/*
 * Backs a comp-leave entry form: it checks menu access, loads field rights, the employee's leave
 * info and a default leave setup, keeps the entry in step with each edit, then submits it as JSON
 * and uploads its attachments. restoreState must run first, since every getter and change handler
 * reads leaveEnt, which only it creates. loadInitialData runs three requests side by side and
 * joins them with combineLatest. Their parse steps fill fieldRights, leaveInfo and leaveSetup,
 * which getFieldRight and recalculate read later. Date and time edits go through validateDates and
 * recalculate, and view.showProgress() is called after each one.
 */
package com.zaldator.m18mobile;

import retrofit2.Response;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.CompLeaveEnt;
import com.zaldator.m18leaveessp.model.CompLeaveSetup;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Presenter for the comp-leave entry screen. It holds the entry being edited, the chosen leave
 * setup, the employee leave info, the attachments and the per-table field rights, and drives the
 * view through EmpCompLeaveEntAppView.
 */
public class LeaveEnterPresenter implements EmpCompLeaveEntAppPresenter {
    public EmpCompLeaveEntAppView view;
    public CompLeaveEnt leaveEnt;
    /**
     * Null until parseLeaveSetup finds a default or onLeaveSetupSelected supplies one;
     * applyLeaveSetup dereferences it, so it must be set before that runs.
     */
    public CompLeaveSetup leaveSetup = null;
    /**
     * Created lazily by getAttachments; this class reads it only through that method, so upload,
     * removal and submit all work on one list.
     */
    public List<Attachment> attachments;

    /**
     * Filled by parseLeaveInfo during loadInitialData and passed to TextUtil.calculate on every
     * recalculation.
     */
    public EmployeeLeaveInfo leaveInfo;
    /**
     * Maps table name to field code to right, as built by parseFieldRights, or is an empty map
     * when no rights request is made; getFieldRight treats null the same as no rights at all.
     */
    public Map<String, Map<String, FieldRight>> fieldRights;

    public LeaveEnterPresenter(EmpCompLeaveEntAppView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The saved bundle is not read: each restore starts a blank entry whose times span the
        // whole day, 00:00 to 23:59, until the user changes them.
        leaveEnt = new CompLeaveEnt();
        leaveEnt.setStartTime("00:00");
        leaveEnt.setEndTime("23:59");
    }

    @Override
    @SuppressLint("checkResult")
    public void loadData() {
        // Any failure of the check, not only a refusal, leaves the screen in the no-access state
        // with the exception's message.
        ApiFacade.checkMenuAccess("myCompLeaveEnt")
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(this::onAccessRightChecked, new ErrorConsumer() {
                    @Override
                    public void accept(Throwable e) {
                        view.setAccessState(false, e.getMessage());
                    }
                });
    }

    @Override
    public FieldRight getEndDateRight() {
        return getFieldRight("endDate");
    }

    @Override
    public boolean isUomDays() {
        return TextUtil.isDayUom(leaveEnt.getEntitleTypeUom());
    }

    @Override
    public FieldRight getReasonRight() {
        return getFieldRight("reason");
    }

    @Override
    public FieldRight getStartDateRight() {
        return getFieldRight("startDate");
    }

    @Override
    public FieldRight getAmountRight() {
        return getFieldRight("amount");
    }

    @Override
    public FieldRight getCompLeaveSetupRight() {
        return getFieldRight("compleavesetup");
    }

    /**
     * A grant passes an empty message, while a refusal passes the localized no-access text.
     */
    private void onAccessRightChecked(Boolean granted) throws Exception {
        if (granted) {
            view.setAccessState(true, "");
        } else {
            view.setAccessState(false,
                    view.getString(R.string.m18base_error_no_access_right));
        }
    }

    @Override
    public FieldRight getEndTimeRight() {
        return getFieldRight("endTime");
    }

    @Override
    @SuppressLint("CheckResult")
    public void loadInitialData() {
        Observable<Boolean> flowRights;
        // When LeaveUtils.isEsspVersionAtLeast6011() is false, no rights request is made; an empty
        // map is used instead, so getFieldRight returns NORMAL for every field.
        if (LeaveUtils.isEsspVersionAtLeast6011()) {
            flowRights = ApiFacade.fetchByCode("myCompLeaveEnt")
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .map(this::parseFieldRights)
                    .subscribeOn(Schedulers.newThread());
        } else {
            flowRights = Observable.just(Boolean.TRUE)
                    .map(this::initEmptyRights);
        }
        Observable<Boolean> flowInfo =
                ApiFacade.fetchDefaultRecordsR()
                        .map(this::parseLeaveInfo)
                        .subscribeOn(Schedulers.newThread());
        Observable<Boolean> flowSetup =
                ApiFacade.fetchDefaultRecords()
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                        .map(this::parseLeaveSetup)
                        .subscribeOn(Schedulers.newThread());
        // combineLatest waits until all three sources have emitted once. The values are all true
        // and discarded, so the emission only signals that fieldRights, leaveInfo and leaveSetup
        // have been set. An error from any source ends the whole chain and is shown as a toast,
        // and loadLeaveSetup is not called.
        Observable.combineLatest(flowRights, flowInfo, flowSetup, (b1, b2, b3) -> combineResults(b1, b2, b3))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .subscribe(
                        this::loadLeaveSetup,
                        new ErrorConsumer() {
                            @Override
                            public void accept(Throwable e) {
                                view.showToastText(e.getMessage());
                            }
                        });
    }

    /**
     * Searches by the code of leaveSetup as parseLeaveSetup left it; with no setup there is no
     * search. refreshView and onDeleteDone are called right away and do not wait for the search.
     */
    private void loadLeaveSetup(Boolean b3) throws Exception {
        if (leaveSetup != null) {
            // Only the first search result is used, by onLeaveSetupLoaded.
            new LeaveSetupRequest(view.getString(R.string.m18leaveessp_label_comp_leave_setup))
                    .search(leaveSetup.getStCode(), 1)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain())
                    .subscribe(this::onLeaveSetupLoaded, new ErrorConsumer() {
                        @Override
                        public void accept(Throwable e) {
                            view.showToastText(e.getMessage());
                        }
                    });
        }
        // Runs as soon as the three loads finish, so field rights are applied even when no default
        // setup was found.
        view.showProgress();
        view.initFieldRight();
    }

    /**
     * The first match is posted on the default EventBus, tagged with view.hashCode(). A null or
     * empty result posts nothing.
     */
    private void onLeaveSetupLoaded(List<CompLeaveSetup> setups) throws Exception {
        if (setups != null && !setups.isEmpty()) {
            EventBus.getDefault().post(new CompLeaveSetupSearchEvent(view.hashCode(), setups.get(0)));
        }
    }

    @Override
    public FieldRight getFilingDateRight() {
        return getFieldRight("filingDate");
    }

    @Override
    public String getFilingDate() {
        // Null becomes an empty string, as in the other text getters, so the view never receives
        // null.
        return leaveEnt.getFilingDate() == null ? "" : leaveEnt.getFilingDate();
    }

    @Override
    public void onFilingDateChanged(String date) {
        // Unlike the start and end handlers, the filing date is stored with no ordering check and
        // then recalculated.
        leaveEnt.setFilingDate(date);
        recalculate();
        view.showProgress();
    }

    @Override
    public String getStartDate() {
        return leaveEnt.getStartDate() == null ? "" : leaveEnt.getStartDate();
    }

    @Override
    public void onStartDateChanged(String date) {

        // The candidate date is checked against the three stored values. On rejection leaveEnt
        // keeps its old start date and a toast is shown, but showProgress still runs.
        if (validateDates(date, leaveEnt.getEndDate(), leaveEnt.getStartTime(), leaveEnt.getEndTime())) {
            leaveEnt.setStartDate(date);
            recalculate();
        }
        view.showProgress();
    }

    @Override
    public String getEndDate() {
        return leaveEnt.getEndDate() == null ? "" : leaveEnt.getEndDate();
    }

    @Override
    public void onEndDateChanged(String date) {
        // Same pattern as onStartDateChanged, with the candidate in the end-date position.
        if (validateDates(leaveEnt.getStartDate(), date, leaveEnt.getStartTime(), leaveEnt.getEndTime())) {
            leaveEnt.setEndDate(date);
            recalculate();
        }
        view.showProgress();
    }

    @Override
    public FieldRight getStartTimeRight() {
        return getFieldRight("startTime");
    }

    @Override
    public String getStartTime() {
        return leaveEnt.getStartTime() == null ? "" : leaveEnt.getStartTime();
    }

    @Override
    public void onStartTimeChanged(String time) {
        // The candidate start time is checked against the stored dates and end time; on rejection
        // the old time stays.
        if (validateDates(leaveEnt.getStartDate(), leaveEnt.getEndDate(), time, leaveEnt.getEndTime())) {
            leaveEnt.setStartTime(time);
            recalculate();
        }
        view.showProgress();
    }

    @Override
    public String getEndTime() {
        return leaveEnt.getEndTime() == null ? "" : leaveEnt.getEndTime();
    }

    @Override
    public void onEndTimeChanged(String time) {
        // The candidate end time is checked against the stored dates and start time; on rejection
        // the old time stays.
        if (validateDates(leaveEnt.getStartDate(), leaveEnt.getEndDate(), leaveEnt.getStartTime(), time)) {
            leaveEnt.setEndTime(time);
            recalculate();
        }
        view.showProgress();
    }

    @Override
    public String getReason() {
        return leaveEnt.getReason() == null ? "" : leaveEnt.getReason();
    }

    @Override
    public void setReason(String reason) {
        // Stored as is. It is not required by validateRequiredFields and triggers no
        // recalculation.
        leaveEnt.setReason(reason);
    }

    @Override
    public String getAmountText() {
        return TextUtil.formatAmount(leaveEnt.getAmount());
    }

    @Override
    public void setAmount(double amount) {
        // Stored without recalculation; an amount of 0 makes validateRequiredFields fail.
        leaveEnt.setAmount(amount);
    }

    @Override
    public String getCompLeaveSetupDesc() {
        return leaveEnt.getCompLeaveSetupDesc();
    }

    @Override
    public void pickLeaveSetup() {
        LeaveSetupRequest mRequest = new LeaveSetupRequest(view.getString(R.string.m18leaveessp_label_comp_leave_setup));

        view.handleRequest(mRequest);
    }

    @Override
    public void onLeaveSetupSelected(CompLeaveSetupSearchEvent event) {
        // The event's setup replaces the current one, and applyLeaveSetup then copies it into the
        // entry.
        leaveSetup = event.getLeaveSetup();
        applyLeaveSetup();
        view.showProgress();
    }

    public final void applyLeaveSetup() {
        // Setup id, code and description are copied into the entry; the id is the value
        // validateRequiredFields checks against 0.
        leaveEnt.setCompleavesetup(leaveSetup.getStId());
        leaveEnt.setCompLeaveSetupCode(leaveSetup.getStCode());
        leaveEnt.setCompLeaveSetupDesc(leaveSetup.getStDesc());

        String uom = leaveSetup.getUom();
        // An empty or null unit from the setup falls back to "d", which isUomDays later passes to
        // TextUtil.isDayUom.
        if (!TextUtils.isEmpty(uom)) {
            leaveEnt.setEntitleTypeUom(uom);
        } else {
            leaveEnt.setEntitleTypeUom("d");
        }
        recalculate();
    }

    public final void recalculate() {
        // Passes the current leaveInfo, leaveSetup and leaveEnt; the first two are still null if
        // an edit arrives before loadInitialData has filled them.
        TextUtil.calculate(leaveInfo, leaveSetup, leaveEnt);
    }

    public final boolean validateDates(String startDate, String endDate, String startTime, String endTime) {
        // Blank parts mean the range is incomplete, so the change is accepted. Otherwise start and
        // end are joined as date, a space and time, and compared as strings, which orders them
        // correctly only when both share one fixed-width layout. Equal values are rejected too: on
        // one date, 09:00 to 09:00 gives compareTo 0 and fails, while 08:00 to 17:30 gives a
        // negative result and passes.
        if (TextUtils.isEmpty(startDate) || TextUtils.isEmpty(endDate)
                || TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return true;
        }

        // dates string just compare
        if ((startDate + " " + startTime).compareTo(endDate + " " + endTime) >= 0) {
            view.showToastRes(R.string.m18leaveessp_error_start_date_late_than_end_date);
            return false;
        }
        return true;
    }

    @Override
    @SuppressLint("checkResult")
    public void submitLeave() {
        // Missing fields stop the submit before any request; validateRequiredFields has already
        // shown the toast.
        if (!validateRequiredFields()) {
            return;
        }

        // The id before saving is kept so handleSaveResponse can fall back to it when the reply
        // carries no usable id.
        long historyId = leaveEnt.getId();
        Map<String, String> params = buildSubmitParams();
        // Loading is shown on subscribe and hidden on the response, on error and again in
        // doFinally, so hideLoading can be called more than once per submit.
        ApiFacade.submitModuleJson(
                historyId,
                "compleaveent",
                params.get("mainJson"),
                "",
                params.get("attachJson")
        )
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(this::showLoadingOnStart)
                .doOnNext(this::hideLoadingOnSuccess)
                .doOnError(this::hideLoadingOnSaveError)
                .doFinally(view::hideLoading)
                .subscribe(
                        s -> handleSaveResponse(historyId, s),
                        new ErrorConsumer() {
                            @Override
                            public void accept(Throwable e) {
                                view.showToastText(e.getMessage());
                            }
                        }
                );
    }

    public final Map<String, String> buildSubmitParams() {
        // Both values are fastjson strings: the whole entry, and the attachment list, which
        // serializes as an empty array when there are no attachments.
        Map<String, String> ret = new HashMap<>();
        ret.put("mainJson", JSON.toJSONString(leaveEnt));
        ret.put("attachJson", JSON.toJSONString(getAttachmentList()));
        return ret;
    }

    /**
     * Requires a chosen setup (id not 0), non-empty filing, start and end dates and times, and a
     * non-zero amount; the reason is optional. Any missing value shows one generic toast that does
     * not name the field.
     */
    public final boolean validateRequiredFields() {
        // 判断必输字段
        if (leaveEnt.getCompleavesetup() != 0
                && !TextUtils.isEmpty(leaveEnt.getFilingDate())
                && !TextUtils.isEmpty(leaveEnt.getStartDate())
                && !TextUtils.isEmpty(leaveEnt.getStartTime())
                && !TextUtils.isEmpty(leaveEnt.getEndDate())
                && !TextUtils.isEmpty(leaveEnt.getEndTime())
                && leaveEnt.getAmount() != 0) {
            return true;
        }

        view.showToastRes(R.string.m18leaveessp_error_field_empty);
        return false;
    }

    /**
     * Only the "compleaveent" table is consulted. A missing map, table or field yields NORMAL, and
     * CENSORED is returned as HIDDEN, so callers never see CENSORED. For rights {compleaveent:
     * {reason: CENSORED}}, getReasonRight gives HIDDEN and getAmountRight gives NORMAL.
     */
    public FieldRight getFieldRight(String code) {
        FieldRight fr = null;
        if (fieldRights != null) {
            Map<String, FieldRight> rights = fieldRights.get("compleaveent");
            if (rights != null) {
                fr = rights.get(code);
            }
        }
        if (fr == null) {
            fr = FieldRight.NORMAL;
        }
        if (fr == FieldRight.CENSORED) {
            fr = FieldRight.HIDDEN;
        }
        return fr;
    }

    private void showLoadingOnStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void hideLoadingOnSuccess(Response<ResponseBody> httpResponse) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnSaveError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Starts from the pre-save id. A 200 marks save and submit as done, and takes id and message
     * from a non-empty body. A 400 whose error body has "id" means saved but not submitted when
     * that id is above 0. For example, an "id" of 57 sets id 57 and saveSucceed true, while an
     * "id" of 0 keeps the old id and sets saveSucceed false.
     */
    private void handleSaveResponse(long old, Response<ResponseBody> httpResponse) throws Exception {
        SaveResult result = new SaveResult();
        result.setId(old);
        if (httpResponse.code() == HttpURLConnection.HTTP_OK) {
            result.setSaveSucceed(true);
            result.setSubmitSucceed(true);
            String body = ApiFacade.getResponseText(httpResponse);
            if (!TextUtils.isEmpty(body)) {
                JSONObject json = JSONObject.parseObject(body);
                result.setId(json.getLong("id"));
                result.setMessage(json.getString("message"));
            }
        }
        if (httpResponse.code() == HttpURLConnection.HTTP_BAD_REQUEST
                && httpResponse.errorBody() != null
        ) {
            String body = httpResponse.errorBody().string();
            if (!TextUtils.isEmpty(body)) {
                JSONObject json = JSONObject.parseObject(body);
                if (json.containsKey("id")) {
                    long id = json.getLong("id");
                    if (id > 0L) {
                        result.setId(id);
                    } else {
                        result.setId(old);
                    }
                    result.setSaveSucceed(id > 0L);
                    result.setSubmitSucceed(false);
                    result.setMessage(json.getString("message"));
                }
            }
        }

        // Any other code, or a 400 reply without "id", keeps the old id, and that
        // id is written back to leaveEnt here.
        leaveEnt.setId(result.getId());

        view.onSaveResult(result);
    }

    /**
     * Creates the list once; later calls return the same instance, so additions and removals by
     * any caller are seen at submit time.
     */
    public final List<Attachment> getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList<>();
        }
        return attachments;
    }

    @Override
    public List<Attachment> getAttachmentList() {
        return getAttachments();
    }

    @Override
    @SuppressLint("CheckResult")
    public void uploadAttachment(Attachment attachment, boolean isFile) {
        // The steps are: fetch the attachment criteria, check the file against them, then upload
        // its bytes. The third argument is true when the app's package name contains "m18". A
        // criteria fetch failure becomes an empty object, so the upload proceeds without checks
        // instead of aborting.
        HttpRequest.fetchAttachModuleData(
                HttpRequest.AttachModuleKind.M18AttachModuleComLeave,
                "compleaveent",
                view.getContext().getPackageName().contains("m18")
                )
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .onErrorReturn(LeaveEnterPresenter::emptyJsonOnError)
                .map(jobj -> checkAttachmentCriteria(attachment, jobj))
                .observeOn(Schedulers.io())
                .flatMap(aBoolean -> buildUploadObservable(attachment, isFile, aBoolean))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(this::showUploadingProgress)
                .doOnNext(this::hideLoadingOnUpload)
                .doOnError(this::hideLoadingOnUploadError)
                .doFinally(view::hideLoading)
                .subscribe(
                        fileId -> onAttachmentUploaded(attachment, fileId),
                        new ErrorConsumer() {
                            @Override
                            public void accept(Throwable e) {
                                view.showToastText(e.getMessage());
                            }
                        }
                );
    }

    /**
     * Used as the onErrorReturn fallback; the empty object it returns makes
     * checkAttachmentCriteria skip every check.
     */
    public static JSONObject emptyJsonOnError(Throwable e) throws Exception {
        return new JSONObject();
    }

    /**
     * A null or empty response means there are no criteria, and the file passes. Otherwise the
     * extension is taken from the description. A non-empty error text from ImageUtil.checkCriteria
     * becomes an RxApiException with code 400, which ends the chain before any bytes are read and
     * reaches the toast consumer.
     */
    private Boolean checkAttachmentCriteria(Attachment attachment, JSONObject jobjResp) throws Exception {
        if (jobjResp != null && !jobjResp.isEmpty()) {
            AttachCriteria criteria = JSON.parseObject(jobjResp.toJSONString(), AttachCriteria.class);
            String ext = FileOpenUtil.getFileExtension(attachment.getDesc());
            String error = ImageUtil.checkCriteria(
                    view.getContext(),
                    criteria,
                    attachment.getDesc(),
                    ext,
                    attachment.getFileSize());
            if (!TextUtils.isEmpty(error)) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, error);
            }
        }
        return Boolean.TRUE;
    }

    private Observable<Long> buildUploadObservable(Attachment attachment, boolean isFile, Boolean aBoolean) throws Exception {
        String name = attachment.getDesc();
        // Names of 200 or more characters are refused before the file is read; a 199-character
        // name still passes.
        if (name.length() >= 200) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_file_name_too_long));
        }

        Observable<Long> obser;
        // When isFile is true, the bytes are read from the stored path. Otherwise the content URI
        // must be set, and requireNonNull throws if it is null, which fails the upload.
        if (isFile) {
            obser = HttpRequest.uploadFileId(
                    FileOpenUtil.readFileBytes(attachment.getPath()),
                    name)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain());
        } else {
            Uri uri = Objects.requireNonNull(attachment.getFileUri());
            obser = HttpRequest.uploadFileId(
                    FileOpenUtil.readBytesFromUri(view.getContext(), uri),
                    name)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.ioToMain());
        }
        return obser;
    }

    private void showUploadingProgress(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_uploading));
    }

    private void hideLoadingOnUpload(Long id) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void onAttachmentUploaded(Attachment attachment, Long fileId) throws Exception {
        // The server's file id is stored. The item number is the list size at this moment, so with
        // two attachments held the new one gets 2. The attachment is handed to the view; this
        // method does not add it to the list.
        attachment.setFiledataId(fileId);
        attachment.setItemNo(getAttachmentList().size());
        view.onAttachmentLoaded(attachment);
        view.showProgress();
    }

    @Override
    @SuppressLint("CheckResult")
    public void uploadAttachments() {
        // showLoading runs before subscription, and showUploadingState then shows the uploading
        // message.
        view.showLoading();
        // All held attachments are uploaded against the entry's current id, which
        // handleSaveResponse writes back after a submit.
        ApiFacade.uploadAttachList(
                leaveEnt.getId(),
                getAttachments())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .map(this::onUploadResultMessage)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.ioToMain())
                .doOnSubscribe(this::showUploadingState)
                .doOnNext(this::hideLoadingOnDelete)
                .doOnError(this::hideLoadingOnDeleteError)
                .doFinally(view::hideLoading)
                .subscribe(
                        this::onDeleteDone,
                        new ErrorConsumer() {
                            @Override
                            public void accept(Throwable e) {
                                view.showToastText(e.getMessage());
                            }
                        });
    }

    private void showUploadingState(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_uploading));
    }

    private void hideLoadingOnDelete(Boolean aBoolean) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnDeleteError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Reached for both true and false upload results, so the dialog is dismissed even after the
     * failure toast.
     */
    private void onDeleteDone(Boolean aBoolean) throws Exception {
        view.hideLoading();
        view.dismissDialog();
    }

    private Boolean onUploadResultMessage(Long fileId) throws Exception {
        // Any id above 0 counts as success; 0 or a negative id shows the failure toast and yields
        // false.
        if (fileId > 0) {
            view.showToastText(view.getString(R.string.m18leaveessp_messagee_attachment_upload_success));
            return true;
        }
        view.showToastText(view.getString(R.string.m18leaveessp_messagee_attachment_upload_failed));
        return false;
    }

    @Override
    public void removeAttachment(Attachment attachment) {
        // Removal uses Attachment equality; an attachment that is not in the list leaves the list
        // unchanged.
        getAttachmentList().remove(attachment);
        view.showProgress();
    }

    private Boolean parseLeaveInfo(JSONObject jobjResp) throws Exception {
        // The "data" object is re-serialized and bound to EmployeeLeaveInfo, replacing any earlier
        // value.
        leaveInfo = JSON.parseObject(
                jobjResp.getJSONObject("data").toJSONString(),
                EmployeeLeaveInfo.class);
        return true;
    }

    private Boolean parseLeaveSetup(JSONObject jobjResp) throws Exception {
        // Only the first entry of "values" becomes the default setup. An empty list leaves
        // leaveSetup unchanged, so loadLeaveSetup skips its search while leaveSetup is still null.
        List<CompLeaveSetup> list = jobjResp.getJSONArray("values")
                .toJavaList(CompLeaveSetup.class);
        if (!CollectionUtils.isEmpty(list)) {
            leaveSetup = list.get(0);
        }
        return true;
    }

    private Boolean initEmptyRights(Boolean aBoolean) throws Exception {
        // An empty map rather than null; getFieldRight treats both alike and reports every field
        // as NORMAL.
        fieldRights = new HashMap<>();
        return true;
    }

    private Boolean parseFieldRights(JSONObject dataJson) throws Exception {
        // Round-trips through a string so parsing works on a fresh fastjson object.
        dataJson = JSON.parseObject(dataJson.toJSONString());
        Map<String, Map<String, FieldRight>> result = new HashMap<>();

        JSONArray data = dataJson.getJSONArray("data");
        if (data != null) {
            for (int i = 0; i < data.size(); i++) {
                JSONObject item = data.getJSONObject(i);
                Map<String, FieldRight> map = new HashMap<>();
                // This local fieldRights shadows the field, which is assigned only once parsing
                // finishes.
                JSONArray fieldRights = item.getJSONArray("fieldRight");
                if (fieldRights != null) {
                    for (int j = 0; j < fieldRights.size(); j++) {
                        JSONObject jsonObject = fieldRights.getJSONObject(j);
                        for (String key : jsonObject.keySet()) {
                            int value = jsonObject.getInteger(key);
                            // Codes 9, 3 and 7 map to HIDDEN, READ_ONLY and CENSORED; any other
                            // code is not stored, so getFieldRight reports NORMAL. For
                            // {"reason":3,"amount":9,"endDate":1}, reason is READ_ONLY, amount is
                            // HIDDEN and endDate is NORMAL. A key repeated in a later object is
                            // overwritten only by another mapped code.
                            switch (value) {
                                case 9:
                                    map.put(key, FieldRight.HIDDEN);
                                    break;
                                case 3:
                                    map.put(key, FieldRight.READ_ONLY);
                                    break;
                                case 7:
                                    map.put(key, FieldRight.CENSORED);
                                    break;
                            }
                        }
                    }
                }
                String tabName = item.getString("tableName");
                // Items without a table name are dropped, and a repeated table name replaces the
                // earlier map.
                if (!TextUtils.isEmpty(tabName)) {
                    result.put(tabName, map);
                }
            }
        }
        // The whole map is swapped in at once, replacing any earlier rights.
        fieldRights = result;
        return true;
    }

    /**
     * Ignores its inputs; the true result only marks that all three loads have emitted.
     */
    public static Boolean combineResults(Boolean aBoolean, Boolean aBoolean2, Boolean aBoolean3) throws Exception {
        return true;
    }

}
