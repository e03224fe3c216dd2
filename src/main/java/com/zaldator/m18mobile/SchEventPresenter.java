/*
 * Drives the schedule-event edit screen. loadData fetches the app setting and the event types in
 * parallel, then loads the event record, a template or the default entity, reads flags from the
 * main row, loads attendees and fills lookup descriptions before telling the view loading has
 * finished. The public fields hold the state every method shares: entity (main table "schevent"
 * plus sub-tables), appSetting footers, attendees, and flags such as allDayEvent, timeZoneRequired
 * and hasStartTime. Edits pass through setSubtitle and putExtra, which check the date period,
 * write into entity and update the matching footer. eventDefaultData is only created in
 * restoreState, so restoreState must run before loadData and before any date check.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.Entity;
import com.zaldator.m18base.model.ModuleRight;
import com.zaldator.m18base.model.Table;
import com.zaldator.m18base.model.appsetting.AppSetting;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.appsetting.AppSettingHeader;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18base.model.searchbean.single.Template;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18schedule.R;
import com.zaldator.m18schedule.model.EventDefaultData;
import com.zaldator.m18schedule.model.SchEventAtt;
import com.zaldator.m18schedule.model.ScheduleEventType;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;

/**
 * Presenter implementation for the schedule event screen.
 * Handles event creation, editing, deletion, footer management, attendee management,
 * file attachments, and template loading workflows.
 */
public class SchEventPresenter implements ScheduleEventPresenter {

    /**
     * Screen this presenter drives; every result, error and progress change is reported back
     * through it.
     */
    public ScheduleEventView view;
    /**
     * 0 marks a new, unsaved event and a positive value an existing record. It is set by
     * restoreState and onEventSaved and reset to 0 by onDeleted, and it picks the branch in
     * loadInitialData, isEditable, isLoading and isFooterVisible.
     */
    public long eventId = 0L;
    /**
     * Built by parseAppSetting. getFooter and getFooters read its footer list without a null
     * check, so they need the first loadData stage to have finished.
     */
    public AppSetting appSetting;
    /**
     * Event being edited. Row 0 of its main table holds the event fields. It is replaced by
     * loadEntityFromRecord, loadDefaultEntity or buildEntityFromTemplateData.
     */
    public Entity entity;
    /**
     * Created only in restoreState. It carries the default dates, attendee ids, default entity,
     * times and time zones used by the date checks and resets.
     */
    public EventDefaultData eventDefaultData;
    /**
     * Rebuilt from entity by loadAttendees, extended by setEventListener and trimmed by
     * addEventAttachment. getEventAttachments hands out this same list.
     */
    public List<SchEventAtt> attendees;
    /**
     * Index 0 always holds the blank entry that parseEventTypes inserts ahead of the server list.
     */
    public List<ScheduleEventType> eventTypes;
    /**
     * Creator id from the main row's "createUid". Compared with currentUid to decide edit and
     * delete rights for someone else's event.
     */
    public long createUid = 0L;
    public long currentUid = 0L;
    /**
     * Status code from the main row. The permission checks test "N", "R", "I" and "Y".
     */
    public String status = "N";
    public ModuleRight moduleRight;
    /**
     * Copied from the selected event type. getFooters uses it to show both time-zone footers only
     * when the package name contains "m18".
     */
    public boolean timeZoneRequired = false;
    /**
     * When true, getFooters hides the start and end time footers, and setSubtitle switches the
     * date footers between "date" and "ALL" lookups.
     */
    public boolean allDayEvent = false;
    /**
     * Held as a yyyy-MM-dd string. onDeleted and the all-day descriptions rely on this form.
     */
    public String startDate = DateUtil.formatNow("yyyy-MM-dd");
    public String endDate = DateUtil.formatNow("yyyy-MM-dd");
    /**
     * Recomputed on each getFooters call; setSubtitle reads these flags later when allDayEvent
     * changes.
     */
    public boolean hasStartTime = false;
    public boolean hasEndTime = false;
    /**
     * Raw entity JSON string from getEventSource, passed to buildSaveParams on save. For a new
     * event it comes from the default source; for an existing event it comes from the record.
     */
    public String entityKey;
    /**
     * In loadEventFields, true copies the entity's dates into startDate and endDate; false writes
     * those two fields back into the entity row.
     */
    public boolean dateOnlyMode;

    public SchEventPresenter(ScheduleEventView view) {
        this.view = view;
    }

    /**
     * Starts the full load. Any failure in the chain, including the RxApiException from
     * parseAppSetting, ends in onLoadFinished(false, message).
     */
    @SuppressLint("checkResult")
    @Override
    public void loadData() {
        // Current user id is captured once here and compared with createUid in the permission
        // checks.
        currentUid = QtyMath.getUserId();
        // Module rights come from the activity config. isEditable treats a null value as not
        // editable.
        moduleRight = view.getActivityConfig(ScheduleViewState.class)
                .getScheduleRight();


        // The app setting and the event types are fetched on separate threads. Their parsers store
        // the results in appSetting and eventTypes and emit true.
        Observable<Boolean> loadAppSetting = ScheduleApi.getAppSetting()
                .map(this::parseAppSetting)
                .subscribeOn(Schedulers.newThread());

        Observable<Boolean> loadEventTypes = ScheduleApi.getEventTypes()
                .map(this::parseEventTypes)
                .subscribeOn(Schedulers.newThread());

        // combineLatest emits only after both sources have emitted, and the steps must run in this
        // order. loadInitialData reads the header template id, loadEventFields needs entity and
        // eventTypes, and loadLookupDefaults reads footer values filled at the end of
        // loadEventFields.
        Observable.combineLatest(loadAppSetting, loadEventTypes, SchEventPresenter::combineBooleans)
                .flatMap(this::loadInitialDataStep)
                .map(this::loadEventFieldsStep)
                .flatMap(this::loadAttendeesStep)
                .flatMap(this::loadLookupDefaultsStep)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(this::showInitialView, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * Adapters for the chain's operators. Each ignores the incoming Boolean and just starts the
     * next stage.
     */
    private Observable<Boolean> loadInitialDataStep(Boolean modulesLoaded) throws Exception {
        return loadInitialData();
    }

    private Boolean loadEventFieldsStep(Boolean eventLoaded) throws Exception {
        return loadEventFields();
    }

    private Observable<Boolean> loadAttendeesStep(Boolean fieldsLoaded) throws Exception {
        return loadAttendees();
    }

    private Observable<Boolean> loadLookupDefaultsStep(Boolean attendeesLoaded) throws Exception {
        return loadLookupDefaults();
    }

    /**
     * Only reached after every stage has emitted, so the view can bind all fields at once.
     */
    private void showInitialView(Boolean success) throws Exception {
        view.onLoadFinished(true, "");
    }

    /**
     * Ends the template chain in setFooterListener once the new entity, attendees and lookup
     * descriptions are in place.
     */
    private void onTemplateReady(Boolean success) throws Exception {
        view.refreshView();
    }

    private void hideProgressOnTemplateError(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void hideProgressAfterTemplate(Boolean success) throws Exception {
        view.hideLoading();
    }

    private void showLoadingSpinner(Disposable d) throws Exception {
        view.showLoading();
    }

    /**
     * Same stages as the loadData adapters, used by the template chain in setFooterListener.
     */
    private Boolean loadEventFieldsStepAlt(Boolean fieldsLoaded) throws Exception {
        return loadEventFields();
    }

    private Observable<Boolean> loadAttendeesStepAlt(Boolean fieldsLoaded) throws Exception {
        return loadAttendees();
    }

    private Observable<Boolean> loadLookupStepAlt(Boolean attendeesLoaded) throws Exception {
        return loadLookupDefaults();
    }

    /**
     * Saves the event. It first checks the whole start/end period in entity: the empty field name
     * and value mean no pending change is tested. Only when that check passes is the save request
     * sent.
     */
    @SuppressLint("checkResult")
    @Override
    public void showFooters() {
        if (ScheduleEventUtils.isValidEventPeriod(entity, "", "",
                eventDefaultData.getDefaultSdTimeZone(),
                eventDefaultData.getDefaultEdTimeZone(), view.getContext().getPackageName().contains("m18")))
        {
            // The save body is built from the raw entityKey, the edited entity and the current
            // attendee list. The server answers with the event id.
            Observable<Long> saveEvent = ScheduleApi.saveEvent(
                    ScheduleEventUtils.buildSaveParams(entityKey, entity, attendees));
            saveEvent.compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(d -> showSavingProgress(d))
                    .doOnNext(id -> hideProgressAfterSave(id))
                    .doOnError(e -> hideProgressOnSaveError(e))
                    .doFinally(view::hideLoading)
                    .subscribe(id -> onEventSaved(id),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showSnackBarText(throwable.getMessage());
                                }
                            });
        } else {
            // An invalid period sends no request and only shows the error.
            view.showSnackBarRes(R.string.m18schedule_error_start_date_later_than_end_date);
        }
    }

    private void showSavingProgress(Disposable d) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_saving));
    }

    private void hideProgressAfterSave(Long id) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnSaveError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * Storing the returned id makes isEditable, isLoading and isFooterVisible treat the event as
     * saved. The PlaceholderHolder is posted on the default EventBus before the view is told.
     */
    private void onEventSaved(Long id) throws Exception {
        eventId = id;
        EventBus.getDefault().post(new PlaceholderHolder());
        view.onSaveSuccess();
    }

    /**
     * Clears the field in entity by setting it to the empty string. The footer object itself is
     * left as it is.
     */
    @Override
    public void saveFooter(AppSettingFooter footer) {
        ScheduleEventUtils.setEntityValue(entity, footer.getFieldName(), "");
    }

    /**
     * Reads launch arguments. A missing "eventId" gives 0 (new event), and missing dates fall back
     * to today as yyyy-MM-dd. Bundle.getLongArray returns null when "defaultAttIds" is absent.
     */
    @Override
    public void restoreState(Bundle args) {
        String defaultDate = DateUtil.formatNow("yyyy-MM-dd");
        eventId = args.getLong("eventId", 0L);
        eventDefaultData = new EventDefaultData();
        startDate = args.getString("defaultStartDate", defaultDate);
        endDate = args.getString("defaultEndDate", defaultDate);
        eventDefaultData.setDefaultStartDate(args.getString("defaultStartDate", defaultDate));
        eventDefaultData.setDefaultEndDate(args.getString("defaultEndDate", defaultDate));
        eventDefaultData.setDefaultAttIds(args.getLongArray("defaultAttIds"));
    }

    /**
     * Uploads a file and stores the returned id in the footer keyed by stKey. Names of 200
     * characters or more are rejected before any bytes are read.
     */
    @SuppressLint("checkResult")
    @Override
    public void uploadFile(String stKey, Content content, String fPath) {
        if (content.getName().length() < 200) {
            byte[] fileByte;
            // A non-empty local path is read directly; otherwise the bytes come from the content
            // URI through the view's context.
            if (fPath != null && !fPath.isEmpty()) {
                fileByte = FileOpenUtil.readFileBytes(fPath);
            } else {
                fileByte = FileOpenUtil.readBytesFromUri(view.getContext(), content.getUri());
            }
            HttpRequest.uploadFileId(fileByte, content.getName())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(d -> showUploadProgress(d))
                    .doOnNext(id -> hideProgressAfterUpload(id))
                    .doOnError(e -> hideProgressOnUploadError(e))
                    .doFinally(view::hideLoading)
                    .subscribe(id -> applyFooterLongValue(stKey, id),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showSnackBarText(throwable.getMessage());
                                }
                            });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    private void showUploadProgress(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_uploading), d);
    }

    private void hideProgressAfterUpload(Long id) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnUploadError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * Sets the footer value to the uploaded id and clears its description. putExtra then sends the
     * id through setSubtitle into entity under the footer's field name.
     */
    private void applyFooterLongValue(String stKey, Long id) throws
            Exception {
        AppSettingFooter footer = getFooter(stKey);

        footer.setValue(id);
        footer.setdDesc("");
        putExtra(footer.getFieldName(), id);
        view.updateFooter(footer);
    }

    /**
     * Unlike uploadFile, the bytes are read before the name length check, so a long name still
     * reads the file before the upload is refused.
     */
    @SuppressLint("checkResult")
    @Override
    public void uploadAttachment(String stKey, Content content, String fPath) {
        byte[] fileByte = null;
        if (fPath != null && !fPath.isEmpty()) {
            fileByte = FileOpenUtil.readFileBytes(fPath);
        } else {
            fileByte = FileOpenUtil
                    .readBytesFromUri(view.getContext(), content.getUri());
        }
        if (content.getName().length() < 200) {
            HttpRequest.uploadFileText(fileByte, content.getName())
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(d -> showUploadProgressForFile(d))
                    .doOnNext(name -> hideProgressAfterFileName(name))
                    .doOnError(e -> hideProgressOnFileError(e))
                    .doFinally(view::hideLoading)
                    .subscribe(fileName -> applyFooterTextValue(stKey, fileName),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showSnackBarText(throwable.getMessage());
                                }
                            });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    private void showUploadProgressForFile(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_uploading), d);
    }

    private void hideProgressAfterFileName(String name) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnFileError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * Stores the uploaded file name as the footer value, uses stKey as both the description and
     * the entity field name, and refreshes the footer.
     */
    private void applyFooterTextValue(String stKey, String fileName) throws
            Exception {
        AppSettingFooter footer = getFooter(stKey);

        footer.setValue(fileName);
        footer.setdDesc(stKey);
        putExtra(stKey, fileName);
        view.updateFooter(footer);
    }

    /**
     * Builds a CodeLookupRequest from the footer's label, field name, lookup type and format id,
     * and lets the view handle it. Nothing in entity changes here.
     */
    @Override
    public void removeFooter(AppSettingFooter footer) {
        CodeLookupRequest item = new CodeLookupRequest(
                footer.getFieldLabel(),
                footer.getFieldName(),
                footer.getLookupType(),
                footer.getLookupFormatId()
        );
        view.handleRequest(item);
    }

    /**
     * Downloads the attachment whose id is the footer value. That value must be a Long, because
     * the cast happens here and again when the file token is built.
     */
    @SuppressLint("checkResult")
    @Override
    public void addFooter(AppSettingFooter footer) {
        TransactionApi.fetchAttachment((Long) footer.getValue(), view.getContext()
                .getPackageName().contains("m18"),
                AppUtils.buildFileToken((Long) footer.getValue()))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> showDownloadingProgress(d))
                .doOnNext(response -> hideProgressOnDownloadResponse(response))
                .doOnError(e -> hideProgressOnDownloadError(e))
                .doFinally(view::hideLoading)
                .subscribe(response -> saveDownloadedFile(response),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    private void showDownloadingProgress(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), d);
    }

    private void hideProgressOnDownloadResponse(Response<ResponseBody> response) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnDownloadError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * The "filename" header is URL-decoded as UTF-8, so "a%20b.pdf" becomes "a b.pdf". A missing
     * or empty name falls back to a yyyy-MM-dd HH:mm:ss timestamp.
     */
    private void saveDownloadedFile(Response<ResponseBody> response) throws Exception {
        String filenameHeader = response.headers().get("filename");
        String filename = filenameHeader != null ? URLDecoder.decode(filenameHeader, "UTF-8") : null;

        if (TextUtils.isEmpty(filename)) {
            filename = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");
        }

        ResponseBody responseBody = response.body();
        // An exception thrown inside the subscriber's onNext is routed by RxJava to the
        // ErrorConsumer, so a null body ends as a snackbar message.
        if (responseBody == null) {
            throw new RxApiException(400, "ResponseBody is null");
        }

        view.showFileDialog(FileSaver.save(view.getContext(), responseBody.byteStream(), filename));

    }

    /**
     * Returns the "code" column of the main row as text, so a code of 123 gives "123". It returns
     * "" when the entity, main table or rows are missing, or when "code" is absent or null.
     */
    @Override
    public String getFooterText() {
        if (entity != null &&
                entity.getMainTable() != null &&
                !CollectionUtils.isEmpty(entity.getMainTable().getTableValues())) {

            Map<String, Object> MainTableData = entity.getMainTable().getTableValues().get(0);
            if (MainTableData.containsKey("code")) {
                if (MainTableData.get("code") != null) {
                    return String.valueOf(MainTableData.get("code"));
                } else {
                    return "";
                }
            } else {
                return "";
            }
        } else {
            return "";
        }
    }

    /**
     * Fetches a file by the footer value's string form and saves it under the name taken from
     * Content-Disposition.
     */
    @SuppressLint("checkResult")
    @Override
    public void updateFooter(AppSettingFooter footer) {

        HttpRequest.fetchRawByCode(footer.getValue().toString())
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> showFileDownloadProgress(d))
                .doOnNext(response -> hideProgressOnFileResponse(response))
                .doOnError(e -> hideProgressOnDownloadFailure(e))
                .doFinally(view::hideLoading)
                .subscribe(response -> saveFileWithDisposition(response),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    private void showFileDownloadProgress(Disposable d) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), d);
    }

    private void hideProgressOnFileResponse(Response<ResponseBody> response) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnDownloadFailure(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * The header is URL-decoded before parsing. Without the header, the saved name stays a
     * yyyy-MM-dd HH:mm:ss timestamp.
     */
    private void saveFileWithDisposition(Response<ResponseBody> response) throws Exception {
        String dispositionHeader = response.headers().get("Content-Disposition");
        String filename = dispositionHeader != null ? URLDecoder.decode(dispositionHeader, "UTF-8") : null;
        String toFilename = DateUtil.formatNow("yyyy-MM-dd HH:mm:ss");

        if (filename != null) {
            // Takes the text after the first quote, up to but not including the last character:
            // `attachment; filename="a.pdf"` gives a.pdf. With no quote, the text after '=' is used.
            toFilename = HttpUtils.dispositionFileName(filename);
        }

        ResponseBody responseBody = response.body();
        if (responseBody == null) {
            throw new RxApiException(400, "ResponseBody is null");
        }
        view.showFileDialog(FileSaver.save(view.getContext(), responseBody.byteStream(), toFilename));

    }

    /**
     * Returns the attendees field itself, so callers see later changes. It is null until
     * loadAttendees or setEventListener has run.
     */
    @Override
    public List<SchEventAtt> getEventAttachments() {
        return attendees;
    }

    /**
     * Removes the given attendee from attendees using List.remove, which matches by equals. When
     * nothing matches, the list is unchanged but the view still refreshes.
     */
    @Override
    public void addEventAttachment(SchEventAtt attachment) {
        if (attachment != null && attendees != null) {
            attendees.remove(attachment);
            view.refreshAttendees();
        }
    }

    /**
     * Decides whether the event may be deleted. It needs a saved event and either ownership or the
     * delete-other right. Status "N" or "R" always allows it, "Y" needs isDeleteApv, and "I" or
     * any other status never allows it.
     */
    @Override
    public boolean isLoading() {
        return eventId > 0L
                && (currentUid == createUid || moduleRight.isDeleteOther())
                && !TextUtils.isEmpty(status)
                && (status.equals("N")
                || status.equals("R")
                || status.equals("Y") && moduleRight.isDeleteApv());
    }

    /**
     * Only saved events, those with a positive id, get this.
     */
    @Override
    public boolean isFooterVisible() {
        return eventId > 0L;
    }

    /**
     * Deletes the event only when isLoading allows it; otherwise nothing happens and nothing is
     * shown.
     */
    @SuppressLint("checkResult")
    @Override
    public void resetFooters() {
        if (!isLoading()) {
            return;
        }
        ScheduleApi.deleteEvent(eventId)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .doOnSubscribe(d -> showDeletingProgress(d))
                .doOnNext(success -> hideProgressAfterDelete(success))
                .doOnError(e -> hideProgressOnDeleteError(e))
                .doFinally(view::hideLoading)
                .subscribe(success -> onDeleted(success),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showSnackBarText(throwable.getMessage());
                            }
                        });
    }

    private void showDeletingProgress(Disposable d) throws Exception {
        view.showLoadingMessage(view.getString(R.string.m18base_deleting));
    }

    private void hideProgressAfterDelete(Boolean success) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnDeleteError(Throwable e) throws Exception {
        view.hideLoading();
    }

    /**
     * Resetting eventId to 0 makes the screen treat the event as new again. The first 10
     * characters of endDate, its yyyy-MM-dd part, are posted on EventBus.
     */
    private void onDeleted(Boolean success) throws Exception {
        eventId = 0L;
        EventBus.getDefault().post(new TextHolder(endDate.substring(0, 10)));
        view.onDeleteSuccess();
    }

    /**
     * Opens a multi-select user lookup for the "scheventatt.attandeeUid" field. setEventListener
     * only handles results carrying that same field name.
     */
    @Override
    public void addFooter() {
        LookupLoader loader = new LookupLoader(view.getString(R.string.m18schedule_label_attendee),
                "scheventatt" + ".attandeeUid",
                "schEventUser", 0L);
        view.openMultiLookup(loader);
    }

    /**
     * Asks the view to open a lookup of "schEvent" templates.
     */
    @Override
    public void hideProgress() {
        TemplateLookupRequest codeLookupRequest = new TemplateLookupRequest(view
                .getString(R.string.m18schedule_label_template), "schEvent", 0, false);
        view.handleRequest(codeLookupRequest);
    }

    /**
     * Decides whether the event may be edited. A null moduleRight gives false. A new event needs
     * isSaveNew. A saved event needs isSave, ownership or isSaveOther, and a status rule: "N" and
     * "R" pass, "I" needs isSaveInProgress, and "Y" needs isSaveApv.
     */
    @Override
    public boolean isEditable() {
        boolean isEditable = false;
        if (moduleRight != null) {
            if (eventId == 0L) {
                isEditable = moduleRight.isSaveNew();
            } else {
                isEditable = moduleRight.isSave() && (currentUid == createUid || moduleRight.isSaveOther()) && !TextUtils.isEmpty(
                        status) &&
                        (status.equals("N") || status.equals("R")
                                || (status.equals("I") && moduleRight.isSaveInProgress())
                                || (status.equals("Y") && moduleRight.isSaveApv()));
            }
        }
        return isEditable;
    }

    /**
     * Replaces the entity with the chosen template, then reruns field, attendee and lookup loading
     * before refreshing. A null template does nothing. entityKey is not changed by this chain.
     */
    @SuppressLint("checkResult")
    @Override
    public void setFooterListener(TemplateEvent event) {
        Template template = event.getTemplate();

        if (null != template) {
            ScheduleApi.getTemplate(template.getId())
                    .map(this::buildEntityFromTemplateData)
                    .map(this::loadEventFieldsStepAlt)
                    .flatMap(this::loadAttendeesStepAlt)
                    .flatMap(this::loadLookupStepAlt)
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(d -> showLoadingSpinner(d))
                    .doOnNext(success -> hideProgressAfterTemplate(success))
                    .doOnError(e -> hideProgressOnTemplateError(e))
                    .doFinally(view::hideLoading)
                    .subscribe(success2 -> onTemplateReady(success2),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showSnackBarText(throwable.getMessage());
                                }
                            });


        }
    }

    /**
     * Merges selected users into attendees. Results whose key id matches an existing attendee uid
     * are removed from the event's own result list first. With attendee uids 7 and results 7 and
     * 9, only 9 is added.
     */
    @Override
    public void setEventListener(LookupResultEvent event) {
        if (event.getFieldName().equals("scheventatt.attandeeUid")) {
            List<LookupResult> results = event.getResults();
            // Creates the list here so selections still work when no load has built attendees yet.
            if (attendees == null) {
                attendees = new ArrayList<>();
            }
            if (!CollectionUtils.isEmpty(results)) {
                if (!CollectionUtils.isEmpty(attendees)) {
                    // skip users who are already attendees
                    for (SchEventAtt att : attendees) {
                        Iterator<LookupResult> iterator = results.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().getKeyId() == att.getAttandeeUid()) {
                                iterator.remove();
                            }
                        }
                    }
                }
                for (LookupResult result : results) {
                    SchEventAtt att = new SchEventAtt();
                    att.setAttandeeUid(result.getKeyId());
                    att.setCode(result.getStCode());
                    att.setDesc(result.getStDesc());
                    attendees.add(att);
                }
            }
            // Refreshes for this field even when no results arrived.
            view.refreshAttendees();
        }
    }

    /**
     * The event keyword serves as the field name. The chosen key id and description are written
     * through setSubtitle, and the footer is updated again afterwards.
     */
    @Override
    public void onLookupResult(LookupEvent2 event) {
        LookupResult result = event.getResult();
        if (result != null) {
            setFieldValueWithDesc(event.getKeyword(), result.getKeyId(), result.getStDesc());
            view.updateFooter(getFooter(event.getKeyword()));
        }
    }

    /**
     * Builds the list of footers to show, in two passes over appSetting. The first pass folds time
     * into date footers; the second applies all-day and time-zone rules. The lookup type changes
     * here are made on the shared footer objects, so getFooter sees them too.
     */
    @Override
    public List<AppSettingFooter> getFooters() {
        List<AppSettingFooter> appSettingFooters = new ArrayList<>();

        hasStartTime = false;
        hasEndTime = false;
        for (int i = 0; i < appSetting.getFooters().size(); i++) {
            AppSettingFooter appSettingFooter = appSetting.getFooters().get(i);
            // A date footer takes lookup type "ALL" when any footer name contains the matching
            // time name and the event is not all-day. Both flags are reset at the start, so each
            // call reflects the current footers.
            if (appSettingFooter.getFieldName().contains("startDate")) {
                hasStartTime = false;
                for (AppSettingFooter appSettingFooter2 : appSetting.getFooters()) {
                    if (appSettingFooter2.getFieldName().contains("startTime")) {
                        hasStartTime = true;
                        break;
                    }
                }
                if (hasStartTime && !allDayEvent) {
                    appSettingFooter.setLookupType("ALL");
                }
                appSettingFooters.add(appSettingFooter);
            } else if (appSettingFooter.getFieldName().contains("endDate")) {
                hasEndTime = false;
                for (AppSettingFooter appSettingFooter2 : appSetting.getFooters()) {
                    if (appSettingFooter2.getFieldName().contains("endTime")) {
                        hasEndTime = true;
                        break;
                    }
                }
                if (hasEndTime && !allDayEvent) {
                    appSettingFooter.setLookupType("ALL");
                }
                appSettingFooters.add(appSettingFooter);
            } else if ((!appSettingFooter.getFieldName().contains("startTime") || !hasStartTime) && (!appSettingFooter
                    .getFieldName().contains("endTime") || !hasEndTime)) {
                appSettingFooters.add(appSettingFooter);
            }
        }

        // With footers startDate, startTime, endDate, endTime, sdTimeZone, edTimeZone, not all-day
        // and no "m18" in the package name, the result is startDate, endDate and sdTimeZone.
        List<AppSettingFooter> footers = new ArrayList<>();
        if (!CollectionUtils.isEmpty(appSettingFooters)) {
            for (AppSettingFooter footer : appSettingFooters) {
                // The attachment number footer is always read-only.
                if (footer.getFieldName().equals("schevent" + ".attachmentNo")) {
                    footer.setEdit(false);
                }
                if (footer.getFieldName().equals("schevent.startTime") ||
                        footer.getFieldName().equals("schevent.endTime")) {
                    if (!allDayEvent) {
                        footers.add(footer);
                    }
                } else if (footer.getFieldName().equals("schevent.sdTimeZone") ||
                        footer.getFieldName().equals("schevent.edTimeZone")) {
                    // When the package name contains "m18", both time-zone footers appear only if
                    // the event type needs them. Otherwise only sdTimeZone is shown, and
                    // setSubtitle copies its value into edTimeZone.
                    if (view.getContext().getPackageName().contains("m18")) {
                        if (timeZoneRequired) {
                            footers.add(footer);
                        }
                    } else {
                        if (!footer.getFieldName().equals("schevent.edTimeZone")) {
                            footers.add(footer);
                        }
                    }
                } else {
                    footers.add(footer);
                }
            }
        }

        return footers;
    }

    /**
     * Returns the first footer whose field name matches exactly. It returns null when fieldName is
     * null, the list is empty or nothing matches.
     */
    @Override
    public AppSettingFooter getFooter(String fieldName) {
        if (!CollectionUtils.isEmpty(appSetting.getFooters()) && fieldName != null) {
            for (AppSettingFooter footer : appSetting.getFooters()) {
                if (footer.getFieldName().equals(fieldName)) {
                    return footer;
                }
            }
        }
        return null;
    }

    /**
     * The description is String.valueOf(value), so a null value shows as "null". The footer is
     * redrawn after setSubtitle has run.
     */
    @Override
    public void putExtra(String key, Object value) {
        setSubtitle(key, value, String.valueOf(value));
        view.updateFooter(getFooter(key));
    }

    /**
     * Parses the "result" array of event types and inserts a blank type with empty code and
     * description at index 0. The list is stored in eventTypes.
     */
    private Boolean parseEventTypes(JSONObject object) throws Exception {
        List<ScheduleEventType> eventTypes = JSON.parseArray(
                JSON.parseObject(object.toJSONString())
                        .getJSONArray("result").toString(),

                ScheduleEventType.class);
        if (eventTypes == null) {
            eventTypes = new ArrayList<>();
        }
        ScheduleEventType eventType = new ScheduleEventType();
        eventType.setCode("");
        eventType.setDescription("");
        eventTypes.add(0, eventType);
        this.eventTypes = eventTypes;
        return true;
    }

    /**
     * Picks the entity source. A saved event loads the default and the record in parallel and
     * takes entity from the record. A header template id above 0 builds entity from that template.
     * Otherwise entity becomes the parsed default entity.
     */
    public final Observable<Boolean> loadInitialData() {
        Observable<Boolean> getDefaultEntity =
                ScheduleApi.getEventSource(0L).map(this::parseDefaultEntity)
                        .subscribeOn(Schedulers.newThread());

        if (eventId > 0L) {
            Observable<Boolean> getEvent =
                    ScheduleApi.getEventSource(eventId).map(this::loadEntityFromRecord)
                            .subscribeOn(Schedulers.newThread());

            return Observable.combineLatest(getDefaultEntity, getEvent,
                    SchEventPresenter::combineInitResult)
                    .subscribeOn(Schedulers.newThread());
        } else if (appSetting != null && appSetting.getHeader() != null && appSetting.getHeader().getTemplateId() > 0) {
            Observable<Boolean> getTemplate =
                    ScheduleApi.getTemplate(appSetting.getHeader().getTemplateId())
                            .map(this::buildEntityFromTemplateData)
                            .subscribeOn(Schedulers.newThread());

            return Observable.combineLatest(getDefaultEntity, getTemplate,
                    SchEventPresenter::combineTemplateResults);
        } else {
            return getDefaultEntity.map(this::loadDefaultEntity);
        }
    }

    /**
     * An empty key leaves eventDefaultData untouched. entityKey is taken from the default source
     * only for new events, so a record's key is not overwritten when both load in parallel.
     */
    private Boolean parseDefaultEntity(String key) throws Exception {
        if (!key.isEmpty()) {
            if (eventId <= 0L) {
                this.entityKey = key;
            }
            Entity entity = new Entity();
            EntityJsonUtils.parseInto(entity, key);
            eventDefaultData.setDefaultEventEntity(entity);
            ScheduleEventUtils.setupDefaultEventData(eventDefaultData);
        }
        return true;
    }

    /**
     * Used only in the branch without a record or template, after parseDefaultEntity has stored
     * the default entity.
     */
    private Boolean loadDefaultEntity(Boolean success) throws Exception {
        entity = eventDefaultData.getDefaultEventEntity();
        return true;
    }

    /**
     * An empty key gives an empty Entity and leaves entityKey as it was.
     */
    private Boolean loadEntityFromRecord(String key) throws Exception {
        Entity entity = new Entity();
        if (!key.isEmpty()) {
            this.entityKey = key;
            EntityJsonUtils.parseInto(entity, key);
        }
        this.entity = entity;
        return true;
    }

    /**
     * Turns template JSON into an Entity. It expects "jsonMain", "jsonFooter" and "jsonRemark".
     * Any "other" object is flattened into its parent, and its keys overwrite keys of the same
     * name: {"a":1,"other":{"b":2}} becomes {"a":1,"b":2}.
     */
    private Boolean buildEntityFromTemplateData(JSONObject object) throws Exception {
        // Main
        JSONObject jsonMain = object.getJSONObject("jsonMain");
        if (jsonMain.containsKey("other")) {
            if (jsonMain.get("other") instanceof JSONObject) {
                JSONObject other = (JSONObject) jsonMain.get("other");
                jsonMain.putAll(other);
                jsonMain.remove("other");
            }
        }
        // Footers & Attendees
        JSONArray jsonArray = object.getJSONArray("jsonFooter");
        for (int i = 0; i < jsonArray.size(); i++) {
            JSONObject jsonObject = jsonArray.getJSONObject(i);
            if (jsonObject.containsKey("other")) {
                if (jsonObject.get("other") instanceof JSONObject) {
                    JSONObject other = (JSONObject) jsonObject.get("other");
                    jsonObject.putAll(other);
                    jsonObject.remove("other");
                }
            }
        }
        // Remarks
        JSONObject jsonRemarks = object.getJSONObject("jsonRemark");
        if (jsonRemarks.containsKey("other")) {
            if (jsonRemarks.get("other") instanceof JSONObject) {
                JSONObject other = (JSONObject) jsonRemarks.get("other");
                jsonRemarks.putAll(other);
                jsonRemarks.remove("other");
            }
        }

        // Sub Tables
        Map<String, Table> subTables = new HashMap<>();

        // Build Footers
        Table table = new Table();
        // Each flattened footer object becomes one row of the "scheventatt" sub-table.
        table.setTableName("scheventatt");
        List<Map<String, Object>> tableValues = new ArrayList<>();
        for (int i = 0; i < jsonArray.size(); i++) {
            tableValues.add(jsonArray.getJSONObject(i));
        }
        table.setTableValues(tableValues);
        subTables.put(table.getTableName(), table);

        // Remarks
        String[] remarkKeys = jsonRemarks.keySet().toArray(new String[0]);
        for (String richText : remarkKeys) {
            // Only "table.field" keys are handled. A value that is an object with "id" is replaced
            // by that id, so {"id":3} becomes 3. An object without "id" is removed from
            // jsonRemarks but is still applied below.
            if (richText.contains(".")) {
                Object remarkValue = jsonRemarks.get(richText);
                if (remarkValue instanceof JSONObject) {
                    jsonRemarks.remove(richText);
                    JSONObject remarkObj = (JSONObject) remarkValue;
                    if (remarkObj.containsKey("id")) {
                        remarkValue = remarkObj.get("id");
                        jsonRemarks.put(richText, remarkValue);
                    }
                }

                // The split is at the first dot, so "a.b.c" gives table "a" and field "b.c".
                int firstDot = richText.indexOf(".");
                String tableName = richText.substring(0,
                        firstDot);
                String fieldName = richText.substring(firstDot + 1);
                if (!TextUtils.isEmpty(tableName) && !TextUtils.isEmpty(fieldName)) {
                    // "schevent" fields other than "desc" go into the main row, and "color" is
                    // first passed through ColorParser.normalizeColorName.
                    if (tableName.equals("schevent")) {
                        if (fieldName.equals("color")) {
                            if (!fieldName.equals("desc")) {
                                jsonMain.put(fieldName, ColorParser
                                        .normalizeColorName(String.valueOf(remarkValue)));
                            }
                        } else {
                            if (!fieldName.equals("desc")) {
                                jsonMain.put(fieldName, remarkValue);
                            }
                        }
                    } else {
                        // Other tables get a single-row sub-table created on first use.
                        // "scheventatt" already exists, so its values go into the first attendee
                        // row if there is one. Null values are not stored.
                        Map<String, Object> map = null;
                        if (subTables.containsKey(tableName)) {
                            Table table1 = subTables.get(tableName);
                            if (table1 != null && !CollectionUtils.isEmpty(table1.getTableValues())) {
                                map = table1.getTableValues().get(0);
                            }
                        } else {
                            Table table1 = new Table();
                            map = new HashMap<>();
                            table1.setTableName(tableName);
                            tableValues = new ArrayList<>();
                            tableValues.add(map);
                            table1.setTableValues(tableValues);
                            subTables.put(tableName, table1);
                        }
                        if (map != null && remarkValue != null) {
                            map.put(fieldName, remarkValue);
                        }
                    }
                }
            }
        }

        // Entity
        Table mainTable = new Table();
        mainTable.setTableName("schevent");
        List<Map<String, Object>> mainTableValues = new ArrayList<>();
        mainTableValues.add(jsonMain);
        mainTable.setTableValues(mainTableValues);

        Entity entity = new Entity();
        entity.setModuleType("schEvent");
        entity.setMainTableName(mainTable.getTableName());
        entity.setMainTable(mainTable);
        // Names and tables both come from the same unmodified map, so their orders match.
        entity.setSubTableNames(new ArrayList<>(subTables.keySet()));
        entity.setSubTables(new ArrayList<>(subTables.values()));
        this.entity = entity;
        return true;
    }

    /**
     * Parses the numeric "code", the header and the footer list. A date footer is marked "ALL"
     * when any footer name contains the matching time name. getFooters later applies the all-day
     * rule on top of this.
     */
    private Boolean parseAppSetting(JSONObject object) throws Exception {
        int code = Integer.parseInt(object.getString("code"));
        JSONObject data = object.getJSONObject("data");
        JSONObject header = data.getJSONObject("header");
        JSONArray footer = data.getJSONArray("footer");
        AppSettingHeader appsettingHeader = JSON.parseObject(header.toJSONString(), AppSettingHeader.class);
        List<AppSettingFooter> footer1 = JSON.parseArray(footer.toJSONString(), AppSettingFooter.class);
        for (AppSettingFooter footer2 : footer1) {
            if (footer2.getFieldName().contains("startDate")) {
                boolean flag = false;
                for (AppSettingFooter footer3 : footer1) {
                    if (footer3.getFieldName().contains("startTime")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    footer2.setLookupType("ALL");
                }
            } else if (footer2.getFieldName().contains("endDate")) {
                boolean flag = false;
                for (AppSettingFooter footer3 : footer1) {
                    if (footer3.getFieldName().contains("endTime")) {
                        flag = true;
                        break;
                    }
                }
                if (flag) {
                    footer2.setLookupType("ALL");
                }
            }
        }
        appSetting = new AppSetting(code, footer1, appsettingHeader);

        // Code 1 throws an RxApiException whose message names the product chosen by the package
        // name, which ends loadData with an error.
        if (appSetting.getCode() == 1) {
            if (view.getContext().getPackageName().contains("m18")) {
                throw new RxApiException(400,
                        view.getString(R.string.m18schedule_error_without_app_setup, "M18"));
            } else {
                throw new RxApiException(400,
                        view.getString(R.string.m18schedule_error_without_app_setup, "aiM18"));
            }
        }

        return true;
    }

    /**
     * The combiners below ignore their inputs. The results already live in the fields, and only
     * the fact that every source emitted matters.
     */
    private static Boolean combineBooleans(Boolean one, Boolean two) throws Exception {
        return true;
    }

    private static Boolean combineInitResult(Boolean app, Boolean event) throws Exception {
        return true;
    }

    private static Boolean combineTemplateResults(Boolean app, Boolean template) throws Exception {
        return true;
    }

    /**
     * Reads event-level state from the main row. Flags are reset first so values from an earlier
     * entity, such as before a template switch, do not remain. A "schEventTypeId" of "12" with
     * type 12 needing a time zone sets timeZoneRequired true.
     */
    public final boolean loadEventFields() {
        timeZoneRequired = false;
        allDayEvent = false;
        Table mainTable = entity.getMainTable();
        if (mainTable != null && !CollectionUtils.isEmpty(mainTable.getTableValues())) {
            Map<String, Object> eventMap = mainTable.getTableValues().get(0);

            if (eventMap.containsKey("schEventTypeId")) {
                // This local eventId shadows the field. It holds the event type id, and values of
                // 0 or less skip the type search.
                long eventId = Long.valueOf(String.valueOf(eventMap.get("schEventTypeId")));
                if (eventId > 0 && !CollectionUtils.isEmpty(eventTypes)) {
                    for (ScheduleEventType scheduleEventType : eventTypes) {
                        if (scheduleEventType.getId() == eventId) {
                            timeZoneRequired = scheduleEventType.isTimeZoneRequired();
                            break;
                        }
                    }
                }
            }

            if (eventMap.containsKey("allDayEvent")) {
                // The cast requires the row to hold a Boolean under "allDayEvent".
                allDayEvent = (boolean) eventMap.get("allDayEvent");
            }

            if (dateOnlyMode) {
                if (eventMap.containsKey("startDate")) {
                    // Only the first 10 characters are kept, the yyyy-MM-dd part of the stored
                    // value.
                    startDate = String.valueOf(eventMap.get("startDate")).substring(0, 10);
                }
                if (eventMap.containsKey("endDate")) {
                    endDate = String.valueOf(eventMap.get("endDate")).substring(0, 10);
                }
            } else {
                if (eventMap.containsKey("startDate")) {
                    eventMap.put("startDate", startDate);
                }
                if (eventMap.containsKey("endDate")) {
                    eventMap.put("endDate", endDate);
                }
            }

            if (eventMap.containsKey("createUid")) {
                createUid = Long.parseLong(String.valueOf(eventMap.get("createUid")));
            }

            if (eventMap.containsKey("status")) {
                status = String.valueOf(eventMap.get("status"));
            }
        }

        // Runs last, after the row's values are settled, and before loadLookupDefaults reads
        // footer values.
        ScheduleEventUtils.fillFooterValues(appSetting, entity);

        return true;
    }

    /**
     * For each footer with item type 7 and a positive Long value, looks up its description.
     * combineLatest waits until every lookup has emitted. With no such footer it emits true at
     * once.
     */
    public final Observable<Boolean> loadLookupDefaults() {
        List<Observable<Boolean>> observables = new ArrayList<>();
        List<AppSettingFooter> footers = appSetting.getFooters();
        if (!CollectionUtils.isEmpty(footers)) {
            for (AppSettingFooter footer : footers) {
                if (footer.getItemType() == 7) {
                    if ((long) footer.getValue() > 0) {
                        Observable<Boolean> observable = lookupById(footer.getLookupType(),
                                (long) footer.getValue())
                                .map(lookupResult -> applyLookupDescription(footer, lookupResult));
                        observables.add(observable);
                    }
                }
            }
        }

        if (observables.size() > 0) {
            return Observable.combineLatest(observables, SchEventPresenter::combineLookupResults);
        } else {
            return Observable.just(true);
        }

    }

    /**
     * For lookup field f and id 42 the query is
     * "lookupField=true&fieldDesc=true&conds=id=equal=42", sent on a new thread.
     */
    public final Observable<LookupResult> lookupById(String lookupField, long keyId) {
        return ApiClient.lookup(lookupField, "lookupField=true"
                + "&fieldDesc=true"
                + "&conds=id=equal=" + keyId)
                .map(this::parseLookupResult)
                .subscribeOn(Schedulers.newThread());
    }

    /**
     * Parses with OrderedField into a LinkedHashMap so the field order of "formatFieldDesc" is
     * kept, then returns the first value or null.
     */
    private LookupResult parseLookupResult(JSONObject object) throws Exception {
        Map<String, Object> resultMap = JSON.parseObject(object.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);

        List<LookupResult> values = SearchBean.parseArray((JSONArray) resultMap.get("values"),
                JSON.parseObject(JSON.toJSONString(resultMap.get("formatFieldDesc")),
                        new TypeReference<LinkedHashMap<String, String>>() {
                        }), LookupResult.class);
        LookupResult result = null;

        if (!CollectionUtils.isEmpty(values)) {
            result = values.get(0);
        }

        return result;
    }

    /**
     * A null result leaves the footer's description unchanged.
     */
    private static Boolean applyLookupDescription(AppSettingFooter footer, LookupResult lookupResult) throws Exception {
        if (lookupResult != null) {
            footer.setdDesc(lookupResult.getStDesc());
        }

        return true;
    }

    private static Boolean combineLookupResults(Object[] results) throws Exception {
        return true;
    }

    /**
     * Rebuilds attendees from entity and joins the positive uids with commas, so uids 5, 0 and 9
     * give "5,9". When none are positive, the current user id is looked up instead.
     */
    public final Observable<Boolean> loadAttendees() {
        attendees = ScheduleEventUtils.extractAttendees(entity);

        StringBuffer attIds = new StringBuffer();
        for (SchEventAtt att : attendees) {
            if (att.getAttandeeUid() > 0) {
                if (attIds.length() > 0) {
                    attIds.append(",");
                }
                attIds.append(att.getAttandeeUid());
            }
        }

        if (String.valueOf(attIds).isEmpty()) {
            attIds.append(QtyMath.getUserId());
        }

        if (!TextUtils.isEmpty(attIds)) {
            return ScheduleApi.lookupUsers(String.valueOf(attIds))
                    .map(this::applyAttendeeLookup)
                    .subscribeOn(Schedulers.newThread());
        } else {
            return Observable.just(true);
        }
    }

    /**
     * Fills attendee codes and descriptions from the user lookup. An empty list gets the current
     * user as its only attendee, but only if that user appears in the results. Otherwise each
     * attendee takes the first result with a matching key id.
     */
    private Boolean applyAttendeeLookup(JSONObject object) throws Exception {
        Map<String, Object> resultMap = JSON.parseObject(object.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);

        List<LookupResult> values = SearchBean.parseArray((JSONArray) resultMap.get("values"),
                JSON.parseObject(JSON.toJSONString(resultMap.get("formatFieldDesc")),
                        new TypeReference<LinkedHashMap<String, String>>() {
                        }), LookupResult.class);

        if (attendees.isEmpty()) {
            SchEventAtt seat = new SchEventAtt();
            seat.setAttandeeUid(QtyMath.getUserId());

            for (LookupResult result : values) {
                if (seat.getAttandeeUid() == result.getKeyId()) {
                    seat.setCode(result.getStCode());
                    seat.setDesc(result.getStDesc());

                    attendees.add(seat);
                    break;
                }
            }
        } else {
            for (SchEventAtt seat : attendees) {
                for (LookupResult result : values) {
                    if (seat.getAttandeeUid() == result.getKeyId()) {
                        seat.setCode(result.getStCode());
                        seat.setDesc(result.getStDesc());

                        break;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Same as putExtra but with an explicit description, used for lookup picks.
     */
    public final void setFieldValueWithDesc(String fieldName, Object value, String desc) {
        setSubtitle(fieldName, value, desc);
        view.updateFooter(getFooter(fieldName));
    }

    /**
     * Single write path for field edits. It validates, stores the value in entity and its footer,
     * then handles linked fields for all-day and event type changes. An empty field name is
     * ignored.
     */
    @Override
    public void setSubtitle(String fieldName, Object value, CharSequence desc) {
        if (TextUtils.isEmpty(fieldName)) {
            return;
        }

        // Period fields are checked with the candidate value before anything is written. value
        // must be non-null here. On failure the footer is redrawn with its old value and entity
        // stays unchanged.
        if (fieldName.equals("schevent.startDate") || fieldName.equals("schevent.endDate") ||
                fieldName.equals("schevent.startTime") || fieldName.equals("schevent.endTime") ||
                fieldName.equals("schevent.sdTimeZone") || fieldName.equals("schevent.edTimeZone")) {
            if (!ScheduleEventUtils.isValidEventPeriod(entity, fieldName, value.toString(),
                    eventDefaultData.getDefaultSdTimeZone(),
                    eventDefaultData.getDefaultEdTimeZone(), view.getContext().getPackageName().contains("m18"))) {
                view.showSnackBarRes(R.string.m18schedule_error_start_date_later_than_end_date);
                view.updateFooter(getFooter(fieldName));
                return;
            }
        }

        // contains() also matches names like "schevent.startDate", keeping startDate and endDate
        // in step with the entity.
        if (fieldName.contains("startDate")) {
            startDate = String.valueOf(value);
        } else if (fieldName.contains("endDate")) {
            endDate = String.valueOf(value);
        }

        ScheduleEventUtils.setEntityValue(entity, fieldName, value);

        if (fieldName.equals("schevent" + ".sdTimeZone")) {
            // Without "m18" in the package name, only sdTimeZone is shown, so its value is copied
            // into edTimeZone as well.
            if (!view.getContext().getPackageName().contains("m18")) {
                ScheduleEventUtils.setEntityValue(entity, "schevent" + ".edTimeZone", value);
            }
        }

        AppSettingFooter footer = getFooter(fieldName);

        if (footer != null) {
            ScheduleEventUtils.applyFooterValue(footer, value, desc);
        }

        if (fieldName.equals("schevent" + ".allDayEvent")) {
            // Acts only when the all-day value actually changes. The footer list is refreshed in
            // either case.
            if (this.allDayEvent != (boolean) Boolean.valueOf(value.toString())) {
                this.allDayEvent = Boolean.valueOf(value.toString());
                // Turning all-day on resets both times to the defaults through putExtra, which
                // runs setSubtitle again. Date footers become "date" lookups showing just
                // yyyy-MM-dd.
                if (this.allDayEvent) {
                    putExtra("schevent" + ".startTime", eventDefaultData.getDefaultStartTime());
                    putExtra("schevent" + ".endTime", eventDefaultData.getDefaultEndTime());
                    if (hasStartTime) {
                        AppSettingFooter startDate = getFooter("schevent" +
                                ".startDate");
                        startDate.setLookupType("date");
                        startDate.setdDesc(this.startDate);
                    }
                    if (hasEndTime) {
                        AppSettingFooter endDate = getFooter("schevent" + ".endDate");
                        endDate.setLookupType("date");
                        endDate.setdDesc(this.endDate);
                    }
                } else {
                    // Turning all-day off switches the date footers back to "ALL" and shows the
                    // date followed by a space and the default time.
                    if (hasStartTime) {
                        AppSettingFooter startDate = getFooter("schevent" +
                                ".startDate");
                        startDate.setLookupType("ALL");
                        startDate.setdDesc(this.startDate + " " + eventDefaultData.getDefaultStartTime());
                    }
                    if (hasEndTime) {
                        AppSettingFooter endDate = getFooter("schevent" + ".endDate");
                        endDate.setLookupType("ALL");
                        endDate.setdDesc(this.endDate + " " + eventDefaultData.getDefaultEndTime());
                    }
                }
            }
            view.refreshFooters();
        }

        // Selecting an event type sets the color to that type's default color and applies its
        // time-zone rule. value must parse as a long.
        if (fieldName.equals("schevent" + ".schEventTypeId") &&
                !CollectionUtils.isEmpty(eventTypes)) {

            for (ScheduleEventType scheduleEventType : eventTypes) {

                if (scheduleEventType.getId() == Long.parseLong(String.valueOf(value))) {
                    putExtra("schevent" + ".color", scheduleEventType
                            .getDefColor());
                    // Only a change in the time-zone requirement refreshes the footers. When time
                    // zones are no longer required, both are reset to the defaults.
                    if (scheduleEventType.isTimeZoneRequired() != timeZoneRequired) {
                        timeZoneRequired = scheduleEventType.isTimeZoneRequired();
                        if (!timeZoneRequired) {
                            putExtra("schevent" + ".sdTimeZone", eventDefaultData.getDefaultSdTimeZone());
                            putExtra("schevent" + ".edTimeZone", eventDefaultData.getDefaultEdTimeZone());
                        }
                        view.refreshFooters();
                    }
                    break;
                }
            }
        }
    }
}
