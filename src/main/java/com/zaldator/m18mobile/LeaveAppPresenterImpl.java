/*
 * Backs a leave application screen. It holds one LeaveApp order, made of a main record, per-day
 * footers and attachments, and turns view events into edits of that order and into Rx requests
 * through ApiFacade and HttpRequest. loadData has to run first, because it fills the shared
 * LeaveAppModuleConfig that the calendar getters, LeaveAppCalculator and validation read later:
 * field rights, employee leave info, HKML setup, holiday lists and day maps. Saving takes two
 * rounds. submitModuleJsons asks the server to run its checks, and only a reply with no check type
 * goes on to submitLeaveApp, which stores the order and reports a SaveResult to the view. Every
 * request chain is bound to the view lifecycle and hides or dismisses the loading indicator when
 * it ends.
 */
package com.zaldator.m18mobile;

import com.zaldator.m18leaveessp.config.LeaveAppModuleConfig;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import retrofit2.Response;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cyvoria.mcalendarview.CalendarDay;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18leaveessp.R;
import com.zaldator.m18leaveessp.model.CalendarRange;
import com.zaldator.m18leaveessp.model.CheckResult;
import com.zaldator.m18leaveessp.model.DayRangeDetail;
import com.zaldator.m18leaveessp.model.EmployeeLeaveInfo;
import com.zaldator.m18leaveessp.model.HKMLSetup;
import com.zaldator.m18leaveessp.model.LeaveApp;
import com.zaldator.m18leaveessp.model.LeaveAppFooter;
import com.zaldator.m18leaveessp.model.LeaveAppMain;
import com.zaldator.m18leaveessp.model.LeaveType;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * The view reference is public and can be reassigned, but the order is fixed for the life of the
 * instance, so every edit goes into the object given or created at construction.
 */
public class LeaveAppPresenterImpl implements LeaveAppCalendarContract {

    public LeaveAppView view;
    @NonNull
    public final LeaveApp order;

    /**
     * Starts a new, empty application. Its main record, footers and attachment list are created on
     * first use by getMain, getFooters and getAttachments2.
     */
    public LeaveAppPresenterImpl(LeaveAppView view) {
        this.view = view;
        this.order = new LeaveApp();
    }

    /**
     * Works on an existing application. The given order object itself is edited, so the caller
     * that passed it in sees every change.
     */
    public LeaveAppPresenterImpl(LeaveAppView view, @NonNull LeaveApp order){
        this.view = view;
        this.order = order;
    }

    @Override
    public LeaveApp getOrder() {
        return order;
    }

    @Override
    public FieldRight getFieldRightOptions() {
        // Looks up the right stored by applyFieldRights under table "leaveapp" and field "reason".
        return getLeaveDataManager().getFieldRight("leaveapp", "reason");
    }

    @Override
    public FieldRight getFieldRight() {
        // Looks up the right stored under table "leaveapp" and field "leaveTypeId".
        return getLeaveDataManager().getFieldRight("leaveapp", "leaveTypeId");
    }

    @Override
    public String getReason() {
        String reason = getMain().getReason();
        // A null reason is turned into "" so the view never receives null.
        return reason == null ? "":reason;
    }

    @Override
    public String getLeaveAppNo() {
        String leaveAppNo = "";
        // Returns "" when the main record or its number is missing.
        if (order.getOrderMain() != null && order.getOrderMain().getLeaveAppNo() != null) {
            leaveAppNo = order.getOrderMain().getLeaveAppNo();
        }
        return leaveAppNo;
    }

    @Override
    public String getEntitleTypeUom() {
        // Reads order.getOrderMain() directly instead of going through getMain, so it never
        // creates a main record.
        return order.getOrderMain().getEntitleTypeUom();
    }

    @Override
    public boolean canSelectDay(CalendarDay day, boolean checkAll) {
        // With checkAll false, every day may be selected. Otherwise a new day must stay within
        // three years of the opposite end of the range already chosen.
        if (checkAll) {
            String stDate = getMain().getDateFrom();
            String endDate = getMain().getDateTo();
            // Neither end of the range is chosen yet, so there is no bound to check.
            if (TextUtils.isEmpty(stDate) && TextUtils.isEmpty(endDate)) return true;

            // When only one end is set it serves as both ends. For example, with only dateFrom
            // set, the allowed window runs three years on either side of dateFrom.
            stDate = TextUtils.isEmpty(stDate) ? endDate : stDate;
            endDate = TextUtils.isEmpty(endDate) ? stDate : endDate;

            Calendar min = DateUtil.parseCalendarDay(endDate, "yyyy-MM-dd").getCalendar(); //min date
            Calendar max = DateUtil.parseCalendarDay(stDate, "yyyy-MM-dd").getCalendar(); //max date

            // min lies three years before dateTo and max three years after dateFrom, so a day
            // earlier than min would stretch the span past three years measured back from dateTo.
            min.add(Calendar.YEAR, -3);
            max.add(Calendar.YEAR, 3);

            if (day.getCalendar().before(min)) {
                // The toast names the bound that was crossed together with the range end it was
                // measured from.
                view.showToastText(ResourceHelper.getFormattedString(R.string.m18leaveessp_error_date_range, formatCalendar(min), endDate));
                return false;
            } else if (day.getCalendar().after(max)) {
                view.showToastText(ResourceHelper.getFormattedString(R.string.m18leaveessp_error_date_range,stDate, formatCalendar(max)));
                return false;
            }
        }
        return true;
    }

    @Override
    public String getTotalDays() {
        // Reads the footers through the same JSON used for submitting. As a side effect,
        // buildSubmitParams sorts the order's footers in place.
        String footerJson = buildSubmitParams().get("footerJson");
        JSONArray footers = JSON.parseArray(footerJson);
        double days = 0d;
        // Adds up "days" across all footers; footers of 1 and 0.5 give 1.5, which is passed to
        // FormatUtils.formatDecimal with 4. Missing or empty footers give 0.
        if (footers != null && !footers.isEmpty()) {
            for (int i = 0; i < footers.size(); i++) {
                JSONObject footer = footers.getJSONObject(i);
                days += footer.getDouble("days");
            }
        }
        return FormatUtils.formatDecimal(days, 4);
    }

    @Override
    public void saveSkippingLeaveCircleCheck() {
        // Each of these five methods sets one skip flag to 1 and resubmits through
        // save, so the server skips that check on the next round.
        getMain().setSkipLeaveCircleCheck(1);
        save();
    }

    @Override
    public void saveSkippingHkslConCheck() {
        getMain().setSkipHKSLConCheck(1);
        save();
    }

    @Override
    public void saveSkippingOverAppCheck() {
        getMain().setSkipOverAppCheck(1);
        save();
    }

    @Override
    public void saveSkippingLeaveAdvCheck() {
        getMain().setSkipLeaveAdvCheck(1);
        save();
    }

    @Override
    public void saveSkippingOverDayRangeCheck() {
        getMain().setSkipOverDayRangeCheck(1);
        save();
    }

    @Override
    public void resetSkipChecks() {
        // Puts skipOverDayRangeCheck, skipOverAppCheck, skipLeaveCircleCheck, skipHKSLConCheck,
        // skipLeaveAdvCheck and skipTotalDaysCheck back to 0.
        getMain().setSkipOverDayRangeCheck(0);
        getMain().setSkipLeaveAdvCheck(0);
        getMain().setSkipOverAppCheck(0);
        getMain().setSkipLeaveCircleCheck(0);
        getMain().setSkipHKSLConCheck(0);
        getMain().setSkipTotalDaysCheck(0);
    }

    @Override
    public List<Attachment> getAttachments() {
        // Returns the same list as getAttachments2, which is created on first call.
        return getAttachments2();
    }

    @Override
    public CalendarDay getStartDay() {
        String startDateText = getMain().getDateFrom();
        // Without a start date the calendar opens on today.
        if (TextUtils.isEmpty(startDateText)) {
            return CalendarDay.today();
        } else {
            return parseDate(startDateText);
        }
    }

    @Override
    public String getLeaveTypeText() {
        // A non-empty leaveTypeStDesc is used as is. Otherwise the description is combined with
        // the code through FormatUtils.appendParenthesized.
        if (getMain().getLeaveTypeStDesc() != null && !getMain().getLeaveTypeStDesc().isEmpty()) {
            return getMain().getLeaveTypeStDesc();
        }
        return FormatUtils.appendParenthesized(getMain().getLeaveTypeDesc(), getMain().getLeaveTypeCode());
    }

    @Override
    public void setReason(String text) {
        getMain().setReason(text);
    }

    @Override
    public void showLeaveTypeSelector() {
        LeaveTypeSelector selector = new LeaveTypeSelector(ResourceHelper.getString(R.string.m18leaveessp_leave_type));
        // The selector is handed to the view, which carries out the request.
        view.handleRequest(selector);
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void save() {
        // The checks run in a fixed order: required fields first, then the range check (hours when
        // the uom is "h", days otherwise), and only then the network call. Any failed check shows
        // a toast or status and sends nothing.
        if (!validateRequiredFields()) {
            return;
        }
        // Comparing with the constant first means a null uom falls through to the day check
        // without throwing.
        if ("h".equals(order.getOrderMain().getEntitleTypeUom())) {
            if (!isHourRangeValid()) {
                view.setStatus(R.string.m18leaveessp_warn_over_hour_range);
                return;
            }
        } else if (!isDayRangeValid()) {
            view.setStatus(R.string.m18leaveessp_warn_over_day_range);
            return;
        }
        // The id and the JSON strings are captured once, so the second round submits exactly the
        // JSON the server checked, even if the order is edited while the check is running.
        final long id = getMain().getLeaveAppId();
        final Map<String, String> params = buildSubmitParams();
        // First round: the server runs its checks on the main, footer and attachment JSON, and the
        // reply goes to handleSubmitResult.
        ApiFacade.submitModuleJsons(id,
                params.get("mainJson"),
                params.get("footerJson"),
                params.get("attachJson"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> onSaveStart(d))
                .doOnNext(o -> dismissOnResult(o))
                .doOnError(t -> handleError(t))
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(o -> handleSubmitResult(id, params, o), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        // On any failure, resetSkipChecks sets the skip flags it covers back to 0, so the
                        // next attempt runs those checks again.
                        resetSkipChecks();
                        view.showToastText(t.getMessage());
                    }
                });
    }

    private void onSaveStart(Disposable disposable) throws Exception {
        view.showLoading();
    }

    private void dismissOnResult(JSONObject object) throws Exception{
        view.hideLoading();
    }

    private void handleError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    private void handleSubmitResult(long id, Map<String, String> params, JSONObject response) throws Exception {
        // Reads the "data" object as a CheckResult. A non-empty type means a check was tripped and
        // its violation is shown. An empty type means every check passed, and the real submit
        // follows with the same id and params.
        JSONObject json = response.getJSONObject("data");
        CheckResult result = JSON.parseObject(json.toJSONString(), CheckResult.class);
        if (!TextUtils.isEmpty(result.getType())) {// handle check
            handleCheckResult(result);
        } else {
            submitLeaveApp(id, params);
        }
    }

    @SuppressLint("CheckResult")
    public final void submitLeaveApp(long id, Map<String, String> params) {
        // Second round: submits to the "leaveapp" module and gets the raw Retrofit Response, so
        // handleSaveResult can read both the HTTP code and the error body.
        ApiFacade.submitModuleJson(id, "leaveapp",
                params.get("mainJson"),
                params.get("footerJson"),
                params.get("attachJson"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> onFetchStart(d))
                .doOnNext(o -> onSaveDone(o))
                .doOnError(t -> handleSaveError(t))
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(o -> handleSaveResult(id, o), new ErrorConsumer() {
            @Override
            public void onError(Throwable t) {
                        resetSkipChecks();
                        view.showToastText(t.getMessage());
            }
        });
    }

    private void onFetchStart(Disposable disposable)throws Exception{
        view.showLoading();
    }

    private void onSaveDone(Response<ResponseBody> response) throws Exception{
        view.hideLoading();
    }

    private void handleSaveError(Throwable throwable) throws Exception{
        view.hideLoading();
    }

    /**
     * Builds the SaveResult from the HTTP code. 200 means saved and submitted, taking the id and
     * message from the body when the body is not empty. For any code other than 200 or 400, only
     * the local id is set here.
     */
    private void handleSaveResult(long id, Response<ResponseBody> response) throws Exception {
        SaveResult result = new SaveResult();
        result.setId(id);
        if (response.code() == HttpURLConnection.HTTP_OK) {
            result.setSaveSucceed(true);
            result.setSubmitSucceed(true);
            String json = ApiFacade.getResponseText(response);
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                result.setId(object.getLong("id"));
                result.setMessage(object.getString("message"));
            }
        }
        // For example, a 400 body with id 57 gives result id 57, saveSucceed true and
        // submitSucceed false. A body with id 0 keeps the local id and sets saveSucceed false. A
        // body with no "id" key leaves the result as it was.
        if (response.code() == HttpURLConnection.HTTP_BAD_REQUEST && response.errorBody() != null) {
            String json = response.errorBody().string();
            if (!TextUtils.isEmpty(json)) {
                JSONObject object = JSON.parseObject(json);
                if (object.containsKey("id")) {
                    long recordId = object.getLong("id");
                    if (recordId > 0) {
                        result.setId(recordId);
                    } else {
                        result.setId(id);
                    }
                    result.setSaveSucceed(recordId > 0);
                    result.setSubmitSucceed(false);
                    result.setMessage(object.getString("message"));
                }
            }
        }
        LeaveAppMain main = getMain();
        // Keeps the id the server returned on the main record, so later saves send that id.
        main.setLeaveAppId(result.getId());
        // A record that was saved but not submitted gets status "N".
        if (result.isSaveSucceed() && !result.isSubmitSucceed()) {
            main.setStatus("N");
        }
        view.onSaveResult(result);
    }

    public final void handleCheckResult(CheckResult result) {
        // Maps each known check type to a view call that carries the violation text. Any other
        // type reaches default and shows nothing. The type is never empty here, because
        // handleSubmitResult only calls this for a non-empty type.
        switch (result.getType()) {
            case "leaveCircleCheck":
                view.setLeaveType(result.getViolation());
                break;
            case "leaveAdvCheck":
                view.setSubtitle(result.getViolation());
                break;
            case "overAppCheck":
                view.setLeaveNo(result.getViolation());
                break;
            case "HKSLConCheck":
                view.showMessage(result.getViolation());
                break;
            default:
                break;
        }
    }

    @Override
    public void removeAttachment(final Attachment attachment) {
        // Removes the attachment from the order's list by equals. The view is only told through
        // dismissLoading.
        getAttachments().remove(attachment);
        view.dismissLoading();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void uploadAttachment(final Attachment attachment, final boolean isCamera) {
        // Fetches the upload criteria for leave-app attachments. The third argument is whether the
        // app's package name contains "m18". The chain then checks the file, uploads it and
        // receives the new file data id.
        HttpRequest.fetchAttachModuleData(HttpRequest.AttachModuleKind.M18AttachModuleLeaveApp, "leaveapp", view.getContext().getPackageName().contains("m18"))
                .onErrorReturn(e -> emptyJsonOnError(e))
                .map(object -> checkAttachment(attachment, object))
                .flatMap(o -> prepareAttachmentUpload(attachment, isCamera, o))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> onUploadStart(d))
                .doOnNext(id -> onUploadDone(id))
                .doOnError(t -> handleUploadError(t))
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(id -> attachUploaded(attachment, id), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showToastText(t.getMessage());
                    }
                });
    }

    /**
     * Serves as the onErrorReturn fallback and ignores the throwable it is given.
     */
    public static JSONObject emptyJsonOnError(Throwable throwable) throws Exception {
        return new JSONObject();
    }

    private void handleUploadError(Throwable throwable) throws Exception{
        view.hideLoading();
    }

    private void onUploadStart(Disposable disposable) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_uploading));
    }

    private void onUploadDone(Long id) throws Exception {
        view.hideLoading();
    }

    private void attachUploaded(Attachment attachment, Long id) throws Exception {
        // itemNo is set to the size of the order's attachment list before view.addAttachment runs;
        // with two attachments already held, the new one gets 2.
        attachment.setFiledataId(id);
        attachment.setItemNo(getAttachments().size());
        view.addAttachment(attachment);
        view.dismissLoading();
    }

    private Observable<Long> prepareAttachmentUpload(Attachment attachment, boolean isCamera, Boolean valid) throws Exception {
        // A description of 200 or more characters is rejected with a 400 error before any bytes
        // are read.
        if (attachment.getDesc().length() >= 200) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, view.getString(R.string.m18base_file_name_too_long));
        }
        // Camera images are read from the file path. Other files are read from their content Uri
        // through the view's Context, and a null Uri throws NullPointerException from
        // requireNonNull.
        if (isCamera) {
            return HttpRequest.uploadFileId(FileOpenUtil.readFileBytes(attachment.getPath()), attachment.getDesc())
                    .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers());
        } else {
            Context context = view.getContext();
            Uri fileUri = attachment.getFileUri();
            Objects.requireNonNull(fileUri);
            return HttpRequest.uploadFileId(FileOpenUtil.readBytesFromUri(context, fileUri), attachment.getDesc())
                    .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers());
        }
    }

    private Boolean checkAttachment(Attachment attach, JSONObject object) throws Exception {
        // Null or empty criteria pass. Otherwise ImageUtil.checkCriteria checks the name, the
        // extension taken from the description, and the size, and any non-empty message stops the
        // chain with a 400 error.
        if (object != null && !object.isEmpty()) {
            AttachCriteria criteria = JSON.parseObject(object.toJSONString(), AttachCriteria.class);
            String ext= FileOpenUtil.getFileExtension(attach.getDesc());
            String message= ImageUtil.checkCriteria(view.getContext(), criteria, attach.getDesc(),ext ,attach.getFileSize());
            if(!TextUtils.isEmpty(message)) {
                throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, message);
            }
        }
        return true;
    }

    @Override
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getHighlightedDetails() {
        // This map, and those from getPendingDetails and getDayDetails, are read from the data
        // manager, which builds them in initDayMaps during applyDayRangeDetails.
        return getLeaveDataManager().getAppLeaveMap();
    }

    @Override
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getPendingDetails() {
        return getLeaveDataManager().getNonAppLeaveMap();
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void setLeaveType(LeaveType type) {
        // fetchText with the type id returns text. Non-empty text stops the chain with an error
        // toast, and the type is not applied. Empty text leads to fetching holiday exceptions,
        // after which LeaveAppCalculator.applyLeaveType updates the order.
        ApiFacade.fetchText(type.getId())
                .map(json -> checkMasterEntitlement(json))
                .flatMap(entitle -> applyLeaveTypeChange(type, entitle))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> onSubmitStart(d))
                .doOnNext(exc -> onSubmitDone(exc))
                .doOnError(e -> handleSubmitError(e))
                .doFinally(() -> {
                    view.hideLoading();
                })
                .subscribe(h -> onSubmitFinish(h), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable t) {
                        view.showToastText(t.getMessage());
                    }
                });
    }

    private Observable<Boolean> applyLeaveTypeChange(LeaveType type, Boolean ehe) throws Exception {
        // The holiday result from fetchHolidayExc is passed to applyLeaveType as its second
        // argument.
        return LeaveUtils.fetchHolidayExc(type).map(holidays -> applyLeaveType(type, holidays));
    }

    private void onSubmitStart(Disposable disposable) throws Exception{
        view.showLoading();
    }

    private void onSubmitFinish(Boolean agree) throws Exception{
        view.dismissLoading();
    }
    private void onSubmitDone(Boolean done) throws Exception{
        view.hideLoading();
    }

    private void handleSubmitError(Throwable e) throws Exception{
       view.hideLoading();
    }

    private Boolean applyLeaveType(LeaveType type, Boolean ehe) throws Exception {
        // Applies the type to this presenter's order, using the state held in the data manager.
        LeaveAppCalculator.applyLeaveType(getLeaveDataManager(), order, type);
        return true;
    }

    private Boolean checkMasterEntitlement(String hasMasterEntitle) throws Exception{
        // Empty text lets the change go ahead. Non-empty text is placed into the error message
        // shown to the user.
        if(!hasMasterEntitle.isEmpty()) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
                    view.getString(R.string.m18leaveessp_error_not_entitle_master, hasMasterEntitle));
        }
        return true;
    }

    @Override
    public void showMainInfo() {
        LeaveAppMain main = getMain();
        // The view receives the order together with the result of main.clone().
        view.showMainInfo(order, main.clone());
    }

    @Override
    public void addOrRemoveDay(@NonNull CalendarDay day, boolean added) {
        final LeaveAppMain main = getMain();
        String leaveTypeDay = DateUtil.formatCalendarDay(day, "yyyy-MM-dd");
        // When adding a day: if there are no footers yet, the main record is an HKML entitlement
        // and the setup is loaded, the day becomes dateFrom and applyDateFromChange builds the
        // whole range. Any other added day appends a single footer for that day. Removing a day
        // deletes every footer whose filing date equals the day in yyyy-MM-dd form.
        if (added) {
            HKMLSetup setup = getLeaveDataManager().getHkmlSetup();
            if (CollectionUtils.isEmpty(getFooters()) && LeaveAppCalculator.isHkmlEntitlement(main) && setup != null) {
                applyDateFromChange(leaveTypeDay);
            } else {
                LeaveAppCalculator.addDayFooter(getLeaveDataManager(), order, day.getCalendar());
            }
        } else {
            removeFooterByDate(leaveTypeDay);
        }
        view.dismissLoading();
    }

    @Override
    public void showDayDetail(CalendarDay day, boolean fromMainInfo) {
        // From the main info, the first footer whose filing date parses to this day is shown as a
        // clone together with its index, and no match shows nothing. Otherwise a new footer is
        // built for the day and shown with index -1; a null footer shows nothing.
        if (fromMainInfo) {
            for (int i = 0; i < getFooters().size(); i++) {
                LeaveAppFooter footer = getFooters().get(i);
                if (day.equals(parseDate(footer.getFilingDate()))) {
                    view.showLeaveDetail(order, footer.clone(), i);
                    return;
                }
            }
        } else {
            LeaveAppFooter footer = LeaveAppCalculator.createFooter(getLeaveDataManager(), getMain(), day.getCalendar());
            if (footer != null) {
                view.showLeaveDetail(order, footer, -1);
            }
        }
    }

    @Override
    @SuppressLint({"CheckResult"})
    public void loadData() {
        // Four setup calls run together, and zip waits for all of them. Any failure, including
        // missing menu access, ends the init with onInitResult(false, message).
        Observable<Boolean> access = ApiFacade.checkMenuAccess("myLeaveAppli")
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .map(b -> checkAccessRight(b));

        // Field rights are fetched only when LeaveUtils.isEsspVersionAtLeast6011 returns true.
        // Otherwise the stored rights are replaced with an empty map.
        Observable<Boolean> field = LeaveUtils.isEsspVersionAtLeast6011() ?
                ApiFacade.fetchByCode("myLeaveAppli")
                        .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                        .map(o -> applyFieldRights(o)) :
                Observable.just(Boolean.TRUE).map(o -> clearFieldRights(o));

        Observable<Boolean> entitle = ApiFacade.fetchDefaultRecordsR()
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .map(o -> applyEmployeeLeaveInfo(o));

        Observable<Boolean> setup = ApiFacade.fetchSubmittedItems()
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .map(o -> applyHkmlSetup(o));

        Observable.zip(
                access,
                field,
                entitle,
                setup,
                (b1, b2, b3, b4) -> combineInitResults(b1, b2, b3, b4)
        ).map(o -> ensureLeaveTypeSet(o))
                .map(o -> loadCurrentMonthRange(o))
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .subscribe(o -> onInitComplete(o), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onInitResult(false, throwable.getMessage());
                    }
                });

        // attendance result
        ApiFacade.checkMenuAccess("myAttResult")
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .subscribe(access1 -> refreshAttendanceResult(access1),new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {

                    }
                });
    }

    private void onInitComplete(Boolean result) throws Exception {
        // Reports success and then clears the form, once the leave type defaults are applied and
        // the calendar load has been started.
        view.onInitResult(true, "");
        view.clearForm();
    }

    private void refreshAttendanceResult(Boolean access) throws Exception {
        if (access) {
            getLeaveDataManager().setAttResultEnabled(true);
        }
    }

    private Boolean checkAccessRight(Boolean accessRight) throws Exception{
        // A false menu access result becomes a 400 error, which fails the whole zip in loadData.
        if(!accessRight) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
                view.getString(R.string.m18base_error_no_access_right)
            );
        }
        return true;
    }

    private Boolean applyFieldRights(JSONObject object) throws Exception{
        // Builds a map from table name to field rights. Codes 3, 7 and 9 become READ_ONLY,
        // CENSORED and HIDDEN, so {"reason":3} makes reason read-only. A field repeated across
        // entries keeps its last code, an entry without a tableName is dropped, a repeated
        // tableName replaces the earlier map, and the whole result replaces the stored rights.
        Map<String, Map<String, FieldRight>> rights = new HashMap<>();
        JSONObject root = JSON.parseObject(object.toJSONString());
        JSONArray jsonArray = root.getJSONArray("data");
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.size(); i++) {
                JSONObject jobj = jsonArray.getJSONObject(i);
                Map<String, FieldRight> fieldMap = new HashMap<>();
                JSONArray ary = jobj.getJSONArray("fieldRight");
                if (ary != null) {
                    for (int j = 0; j < ary.size(); j++) {
                        JSONObject obj = ary.getJSONObject(j);
                        for (String field : obj.keySet()) {
                            int value = obj.getInteger(field);
                            switch (value) {
                                case 3:
                                    fieldMap.put(field, FieldRight.READ_ONLY);
                                    break;
                                case 7:
                                    fieldMap.put(field, FieldRight.CENSORED);
                                    break;
                                case 9:
                                    fieldMap.put(field, FieldRight.HIDDEN);
                                    break;
                                default:
                                    // other values are ignored
                                    break;
                            }
                        }
                    }
                }
                String tableName = jobj.getString("tableName");
                if (!TextUtils.isEmpty(tableName)) {
                    rights.put(tableName, fieldMap);
                }
            }
        }
        getLeaveDataManager().setFieldRights(rights);
        return true;
    }

    private Boolean clearFieldRights(Boolean access) throws Exception{
        Map<String, Map<String, FieldRight>> rights = new HashMap<>();
        getLeaveDataManager().setFieldRights(rights);
        return true;
    }

    private Boolean applyHkmlSetup(JSONObject object) throws Exception{
        // Stores the HKMLSetup that addOrRemoveDay and applyDateFromChange read later.
        JSONObject data = object.getJSONObject("data");
        HKMLSetup setup = JSON.parseObject(data.toJSONString(), HKMLSetup.class);
        getLeaveDataManager().setHkmlSetup(setup);
        return true;
    }

    private Boolean applyEmployeeLeaveInfo(JSONObject object) throws Exception{
        // Stores the EmployeeLeaveInfo that ensureLeaveTypeSet reads after the zip finishes.
        JSONObject data = object.getJSONObject("data");
        EmployeeLeaveInfo info = JSON.parseObject(data.toJSONString(), EmployeeLeaveInfo.class);
        getLeaveDataManager().setEmployeeLeaveInfo(info);
        return true;
    }

    /**
     * The combiner only signals that all four sources finished. Failures have already been thrown
     * inside their map steps.
     */
    public static Boolean combineInitResults(Boolean a, Boolean b, Boolean c, Boolean d) throws Exception{
        return true;
    }

    private Boolean ensureLeaveTypeSet(Boolean initReady) throws Exception {
        // A leaveTypeId of 0 means no type has been picked, so the employee's exclusions are
        // applied to the main record.
        if (getMain().getLeaveTypeId() == 0) {
            LeaveAppCalculator.applyEmployeeExclusions(getLeaveDataManager().getEmployeeLeaveInfo(), getMain());
        }
        return true;
    }

    private Boolean loadCurrentMonthRange(Boolean exclusions) throws Exception {
        final Calendar today = Calendar.getInstance(); // device date
        // The range is derived from the device clock by the data manager.
        final CalendarRange range = getLeaveDataManager().buildCalendarRange(today);
        final Calendar stDate = range.getRangeFrom().getCalendar();
        final Calendar endDate = range.getRangeTo().getCalendar();
        loadCalendarData(stDate, endDate);
        return true;
    }

    @SuppressLint({"CheckResult"})
    public final void loadCalendarData(@NonNull Calendar stDate, @NonNull Calendar endDate) {
        // Both ends are formatted as yyyy-MM-dd strings through formatDate.
        final String from = formatDate(CalendarDay.from(stDate));
        final String to = formatDate(CalendarDay.from(endDate));

        // Fetches four things for the same range: employee holidays, roster holidays, public
        // holidays and existing applications by date, each of which replaces the stored data.
        // view.onSubmitted runs on both the success and the error path, and refreshList runs only
        // on success.
        Observable.zip(
                ApiFacade.fetchHoldRecords(from, to, "empHldInfo")
                        .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                        .map(object -> applyEmpHolidays(object)),

                ApiFacade.fetchHoldRecords(from, to, "roster")
                        .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                        .map(object -> applyRosterHolidays(object)),

                ApiFacade.fetchHoldRecords(from, to, "pubHldCal")
                        .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                        .map(object -> applyPublicHolidays(object)),

                ApiFacade.fetchByDateRange(from, to)
                        .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                        .map(object -> applyDayRangeDetails(object)),
                (b1, b2, b3, h) -> combineLoadResults(b1, b2, b3, h)
        )
                .compose(view.getLifecycleBinder().createTransformer()).compose(Schedulers2.applySchedulers())
                .subscribe(h -> onCalendarLoaded(h), new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onSubmitted();
                        view.showToastText(throwable.getMessage());
                    }
                });
    }

    private void onCalendarLoaded(Boolean result) throws Exception{
        view.refreshList();
        view.onSubmitted();
    }

    private Boolean applyEmpHolidays(JSONObject response) throws Exception {
        // holidayList is a comma-separated list of yyyy-MM-dd dates, so "a,b" gives two days. A
        // null or empty list stores an empty list, which clears the previous employee holidays.
        JSONObject object = response.getJSONObject("data");
        String dates = object.getString("holidayList");
        List<CalendarDay> holidays = new ArrayList<>();
        if (!TextUtils.isEmpty(dates)) {
            for (String date : dates.split(",")) {
                holidays.add(CalendarDay.from(DateUtil.parseDate(date, "yyyy-MM-dd")));
            }
        }
        getLeaveDataManager().setEmployeeHolidays(holidays);
        return true;
    }

    private Boolean applyRosterHolidays(JSONObject response) throws Exception {
        // Same parsing as applyEmpHolidays, storing the result as roster holidays.
        JSONObject object = response.getJSONObject("data");
        String dates = object.getString("holidayList");
        List<CalendarDay> holidays = new ArrayList<>();
        if (!TextUtils.isEmpty(dates)) {
            for (String date : dates.split(",")) {
                holidays.add(CalendarDay.from(DateUtil.parseDate(date, "yyyy-MM-dd")));
            }
        }
        getLeaveDataManager().setRosterHolidays(holidays);
        return true;
    }

    private Boolean applyPublicHolidays(JSONObject response) throws Exception {
        // Same parsing as applyEmpHolidays, storing the result as public holidays.
        JSONObject object = response.getJSONObject("data");
        String dates = object.getString("holidayList");
        List<CalendarDay> holidays = new ArrayList<>();
        if (!TextUtils.isEmpty(dates)) {
            for (String date : dates.split(",")) {
                holidays.add(CalendarDay.from(DateUtil.parseDate(date, "yyyy-MM-dd")));
            }
        }
        getLeaveDataManager().setPublicHolidays(holidays);
        return true;
    }

    private Boolean applyDayRangeDetails(JSONObject object) throws Exception {
        // Parses the "data" array into DayRangeDetail objects, from which initDayMaps builds the
        // maps behind the calendar detail getters.
        final JSONArray jsonArray = object.getJSONArray("data");
        final List<DayRangeDetail> result = JSON.parseArray(jsonArray.toJSONString(), DayRangeDetail.class);
        getLeaveDataManager().initDayMaps(result);
        return true;
    }

    /**
     * Only signals that all four calendar sources finished.
     */
    public static Boolean combineLoadResults(Boolean b1, Boolean b2, Boolean b3, Boolean h) throws Exception{
        return true;
    }

    @Override
    public void extendCalendarRange(@NonNull CalendarDay date) {

        CalendarRange range = getLeaveDataManager().getCalendarRange();
        // With no stored range, the form is cleared and the default range around the device date
        // is loaded.
        if(range == null){
            CalendarRange defRange = getLeaveDataManager().buildCalendarRange(Calendar.getInstance());
            Calendar dateFrom = defRange.getRangeFrom().getCalendar();
            Calendar dateTo = defRange.getRangeTo().getCalendar();
            view.clearForm();
            loadCalendarData(dateFrom, dateTo);
        } else if(date.isBefore(range.getRangeFrom())){ //selected date before range
            Calendar dateFrom = date.getCalendar();
            Calendar dateTo = range.getRangeFrom().getCalendar();
            dateFrom.add(Calendar.MONTH, -2);
            dateFrom.set(Calendar.DATE, 1);
            dateTo.set(Calendar.DATE, 0);
            range.setRangeFrom(CalendarDay.from(dateFrom));
            view.clearForm();
            loadCalendarData(dateFrom, dateTo);
        } else if(date.isAfter(range.getRangeTo())) { //selected date after range
            Calendar dateFrom = range.getRangeTo().getCalendar();
            Calendar dateTo = date.getCalendar();
            dateFrom.add(Calendar.DATE, 1);
            dateTo.add(Calendar.MONTH, 3);
            dateTo.set(Calendar.DATE, 0);
            range.setRangeTo(CalendarDay.from(dateTo));
            view.clearForm();
            loadCalendarData(dateFrom, dateTo);
        }
    }

    @Override
    public void reloadCalendarData(CalendarDay day) {
        // Reloads the stored range. If none exists, a range is created and stored first.
        CalendarRange range = getLeaveDataManager().getCalendarRange();
        if (range == null) {
            // six months before and after the clicked day
            Calendar stDate = day.getCalendar();
            // For a clicked day in month 7, this gives the 1st of month 1 up to month 13 day 0,
            // which rolls to the last day of month 12.
            stDate.add(Calendar.MONTH, -6);
            stDate.set(Calendar.DATE, 1);
            Calendar endDate = day.getCalendar();
            endDate.add(Calendar.MONTH, 6);
            endDate.set(Calendar.DATE, 0);
            range = new CalendarRange();
            range.setRangeFrom(CalendarDay.from(stDate));
            range.setRangeTo(CalendarDay.from(endDate));
            getLeaveDataManager().setCalendarRange(range);
        }
        loadCalendarData(range.getRangeFrom().getCalendar(), range.getRangeTo().getCalendar());
    }

    public final String formatDate(CalendarDay date) {
        // Null gives "1900-01-01", while a date that formats to "1900-01-01" gives "". A date that
        // parseDate produced from blank text therefore formats back to "".
        if (date == null) return "1900-01-01";
        String dateText = DateUtil.formatCalendarDay(date, "yyyy-MM-dd");
        if (dateText.equals("1900-01-01")) {
            dateText = "";
        }
        return dateText;
    }

    public final String formatCalendar(Calendar date) {
        // Same rules as formatDate, applied to a Calendar.
        if (date == null) return "1900-01-01";
        String dateText = DateUtil.formatCalendar(date, "yyyy-MM-dd");
        if (dateText.equals("1900-01-01")) {
            dateText = "";
        }
        return dateText;
    }

    public final CalendarDay parseDate(String dateText) {
        // Blank text is parsed as "1900-01-01", so callers always get a day even when the date
        // field is empty.
        if (TextUtils.isEmpty(dateText)) {
            dateText = "1900-01-01";
        }
        return DateUtil.parseCalendarDay(dateText, "yyyy-MM-dd");
    }

    @Override
    public void editReason() {
        // The view shows the current reason, or "" when there is none.
        view.showWarning(getReason());
    }

    @Override
    public List<CalendarDay> getHolidays() {
        return getLeaveDataManager().getHolidayDays();
    }

    @Override
    public List<CalendarDay> getDisabledDays() {
        return getLeaveDataManager().getRestDays();
    }

    @Override
    public Map<CalendarDay, List<DayRangeDetail.OrderInfo>> getDayDetails() {
        return getLeaveDataManager().getNonAppLeaveCancelMap();
    }

    @Override
    public List<CalendarDay> getSelectedDays() {
        List<CalendarDay> days = new ArrayList<>();
        // Gives one day per footer, in list order. A blank filing date becomes the "1900-01-01"
        // day.
        for (LeaveAppFooter item : getFooters()) {
            days.add(parseDate(item.getFilingDate()));
        }
        return days;
    }

    public final LeaveAppModuleConfig getLeaveDataManager() {
        // The data manager is the activity config, so the view, this presenter and
        // LeaveAppCalculator all share its state.
        return view.getActivityConfig(LeaveAppModuleConfig.class);
    }

    public final Map<String, String> buildSubmitParams() {
        // Footers are sorted before they are serialized, so both footerJson and the order's own
        // list end up in filing-date order. save, submitLeaveApp and getTotalDays read the
        // mainJson, footerJson and attachJson keys.
        Map<String, String> params = new HashMap<>();
        params.put("mainJson", JSON.toJSONString(getMain()));
        sortFooters();
        params.put("footerJson", JSON.toJSONString(getFooters()));
        params.put("attachJson", JSON.toJSONString(getAttachments2()));
        return params;
    }

    public final List<Attachment> getAttachments2() {
        // Creates the list on first call, so callers never get null and later calls return the
        // same list.
        if (order.getOrderAttach() == null) {
            order.setOrderAttach(new ArrayList<>());
        }
        return order.getOrderAttach();
    }

    public final List<LeaveAppFooter> getFooters() {
        // Creates the list on first call, so callers never get null and later calls return the
        // same list.
        if (order.getOrderFooter() == null) {
            order.setOrderFooter(new ArrayList<>());
        }
        return order.getOrderFooter();
    }

    public final LeaveAppMain getMain() {
        // Creates the main record on first call, so callers never get null and later calls return
        // the same record.
        if (order.getOrderMain() == null) {
            order.setOrderMain(new LeaveAppMain());
        }
        return order.getOrderMain();
    }

    @Override
    public void restoreState(Bundle bundle) {
        // Renumbers itemNo from 0 to n-1 in list order.
        List<Attachment> attachments = getAttachments();
        if (!CollectionUtils.isEmpty(attachments)) {
            for (int i = 0; i < attachments.size(); i++) {
                Attachment att = attachments.get(i);
                att.setItemNo(i);
            }
        }
    }

    public final void applyDateFromChange(String leaveTypeDay) { // leaveTypeDay -> fromDate
        // The order of steps matters: dateFrom is set first, because dateTo and expConfineDate are
        // computed from it and the setup, and the footers are rebuilt last from the finished main
        // record.
        HKMLSetup setup = getLeaveDataManager().getHkmlSetup();
        LeaveAppMain main = getMain();
        main.setDateFrom(leaveTypeDay);
        LeaveAppCalculator.computeDateTo(setup, main);
        LeaveAppCalculator.computeExpConfineDate(setup, main);
        LeaveAppCalculator.buildFooters(getLeaveDataManager(), order);
    }

    public final void removeFooterByDate(String leaveTypeDay) {
        // Removes every footer with a matching filing date, duplicates included. Footers with a
        // blank filing date never match. The summary is recalculated even when nothing was
        // removed.
        Iterator<LeaveAppFooter> it = getFooters().iterator();
        while (it.hasNext()) {
            LeaveAppFooter item = it.next();
            if (!TextUtils.isEmpty(item.getFilingDate()) && item.getFilingDate().equals(leaveTypeDay)) {
                it.remove();
            }
        }
        LeaveAppCalculator.updateOrderSummary(order);
    }

    public final void sortFooters() {
        // Sorts the order's footer list in place.
        Collections.sort(getFooters(),(a,b) ->compareFooterByFilingDate(a,b));
    }

    public final boolean validateRequiredFields() {
        // Requires leaveTypeId > 0, a dateFrom and a dateTo. An HKML entitlement also needs
        // expConfineDate. Every failure shows the same toast.
        boolean result = getMain().getLeaveTypeId() > 0 && !TextUtils.isEmpty(getMain().getDateFrom()) && !TextUtils.isEmpty(getMain().getDateTo());
        if (result && LeaveAppCalculator.isHkmlEntitlement(getMain()))
            result = result && !TextUtils.isEmpty(getMain().getExpConfineDate());
        if (!result) {
            view.showToastText(ResourceHelper.getString(R.string.m18leaveessp_error_field_empty));
        }
        return result;
    }

    public final boolean isHourRangeValid() {
        long stDate = parseDate(getMain().getDateFrom()).getCalendar().getTimeInMillis();
        long endDate = parseDate(getMain().getDateTo()).getCalendar().getTimeInMillis();
        // The span counts both end days: dateTo three days after dateFrom gives
        // 3*86400000/86400000 + 1 = 4 days, so up to 96 hours pass. A skipOverDayRangeCheck of 1
        // lets any value pass.
        double days = (endDate - stDate) * 1.0 / 86400000 + 1;
        return getMain().getSkipOverDayRangeCheck() == 1 || getMain().getDays() <= days * 24;
    }

    public final boolean isDayRangeValid() {
        long stDate = parseDate(getMain().getDateFrom()).getCalendar().getTimeInMillis();
        long endDate = parseDate(getMain().getDateTo()).getCalendar().getTimeInMillis();
        // Uses the same span as isHourRangeValid: for a 4-day span, days of 4 pass and 4.5 fail
        // unless the skip flag is 1.
        double days = (endDate - stDate) * 1.0 / 86400000 + 1;
        return getMain().getSkipOverDayRangeCheck() == 1 || getMain().getDays() <= days;
    }

    public static int compareFooterByFilingDate(LeaveAppFooter a, LeaveAppFooter b) {
        // Compares the strings as plain text; yyyy-MM-dd strings sort in calendar order.
        return a.getFilingDate().compareTo(b.getFilingDate());
    }

}
