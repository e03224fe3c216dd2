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

/**
 * Presenter implementation for the schedule event screen.
 * Handles event creation, editing, deletion, footer management, attendee management,
 * file attachments, and template loading workflows.
 */
public class SchEventPresenter implements FooterSettingsView {

    public ScheduleEventView view;
    /**
     * 0 means a new, unsaved event. Set from arguments or the save response, and reset on delete.
     */
    public long eventId = 0L;
    public AppSetting appSetting;
    public Entity entity;
    public EventDefaultData eventDefaultData;
    public List<SchEventAtt> attendees;
    public List<ScheduleEventType> eventTypes;
    public long createUid = 0L;
    public long currentUid = 0L;
    public String status = "N";
    public ModuleRight moduleRight;
    public boolean timeZoneRequired = false;
    public boolean allDayEvent = false;
    /**
     * A yyyy-MM-dd string, set from arguments, by date changes in setSubtitle, or read back in
     * dateOnlyMode.
     */
    public String startDate = DateUtil.formatNow("yyyy-MM-dd");
    public String endDate = DateUtil.formatNow("yyyy-MM-dd");
    /**
     * Recomputed by getFooters; true when both a start date and a start time footer exist.
     */
    public boolean hasStartTime = false;
    public boolean hasEndTime = false;
    public String entityKey;
    public boolean dateOnlyMode;

    public SchEventPresenter(ScheduleEventView view) {
        this.view = view;
    }

    @SuppressLint("checkResult")
    @Override
    public void init() {
        currentUid = AppConfigManager.Companion.getCurrentUser().getUid();
        moduleRight = view.getPresenter(ScheduleViewState.class)
                .getScheduleRight();


        // App settings and event types are combined before the remaining steps because those steps
        // need them. loadInitialData reads the template id from appSetting, and loadEventFields
        // looks up timeZoneRequired in eventTypes.
        ho3<Boolean> loadAppSetting = ScheduleApi.getAppSetting()
                .O(this::parseAppSetting)
                .c0(SchedulerUtil.getNewThread());

        ho3<Boolean> loadEventTypes = ScheduleApi.getEventTypes()
                .O(this::parseEventTypes)
                .c0(SchedulerUtil.getNewThread());

        ho3.d(loadAppSetting, loadEventTypes, SchEventPresenter::combineBooleans)
                .F(this::loadInitialDataStep)
                .O(this::loadEventFieldsStep)
                .F(this::loadAttendeesStep)
                .F(this::loadLookupDefaultsStep)
                .l(view.getLifecycleProvider().bindToLifecycle())
                .l(SchedulerProvider2.applySchedulers())
                .Z(this::showInitialView, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        // Any failure in the chain ends here with its message, including the
                        // missing-app-setup error from parseAppSetting.
                        view.onInitFinished(false, throwable.getMessage());
                    }
                });
    }

    /**
     * The Boolean argument of these step wrappers is ignored.
     */
    private ho3<Boolean> loadInitialDataStep(Boolean modulesLoaded) throws Exception {
        return loadInitialData();
    }

    private Boolean loadEventFieldsStep(Boolean eventLoaded) throws Exception {
        return loadEventFields();
    }

    private ho3<Boolean> loadAttendeesStep(Boolean fieldsLoaded) throws Exception {
        return loadAttendees();
    }

    private ho3<Boolean> loadLookupDefaultsStep(Boolean attendeesLoaded) throws Exception {
        return loadLookupDefaults();
    }

    private void showInitialView(Boolean success) throws Exception {
        view.onInitFinished(true, "");
    }

    private void onTemplateReady(Boolean success) throws Exception {
        view.onTemplateApplied();
    }

    private void hideProgressOnTemplateError2(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void hideProgressAfterTemplate2(Boolean success) throws Exception {
        view.hideLoading();
    }

    private void showLoadingSpinner2(et0 d) throws Exception {
        view.showLoadingView();
    }

    private Boolean loadEventFieldsStepAlt(Boolean fieldsLoaded) throws Exception {
        return loadEventFields();
    }

    private ho3<Boolean> loadAttendeesStepAlt(Boolean fieldsLoaded) throws Exception {
        return loadAttendees();
    }

    private ho3<Boolean> loadLookupStepAlt(Boolean attendeesLoaded) throws Exception {
        return loadLookupDefaults();
    }

    @SuppressLint("checkResult")
    @Override
    public void showFooters() {
        // Validated with an empty field name and value, unlike setSubtitle, which passes the
        // pending change. On failure nothing is sent.
        if (ScheduleEventUtils.isDateRangeValid(entity, "", "",
                eventDefaultData.getDefaultSdTimeZone(),
                eventDefaultData.getDefaultEdTimeZone(), view.getContext().getPackageName().contains("m18")))
        {
            ho3<Long> saveEvent = ScheduleApi.saveEvent(
                    ScheduleEventUtils.buildEventJson(entityKey, entity, attendees));
            saveEvent.l(view.getLifecycleProvider().bindToLifecycle())
                    .l(SchedulerProvider2.applySchedulers())
                    .C(d -> showSavingProgress(d))
                    .B(id -> hideProgressAfterSave(id))
                    .z(e -> hideProgressOnSaveError(e))
                    .x(view::hideLoading)
                    .Z(id -> onEventSaved(id),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showErrorMessage(throwable.getMessage());
                                }
                            });
        } else {
            view.showErrorRes(R.string.m18schedule_error_start_date_later_than_end_date);
        }
    }

    private void showSavingProgress(et0 d) throws Exception {
        view.showLoadingDialog(view.getString(R.string.m18base_saving));
    }

    private void hideProgressAfterSave(Long id) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnSaveError(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void onEventSaved(Long id) throws Exception {
        // Storing the returned id switches isEditable to the saved-event rules and enables
        // isLoading and isFooterVisible.
        eventId = id;
        l51.d().l(new PlaceholderHolder());
        view.onSaveSuccess();
    }

    @Override
    public void saveFooter(AppSettingFooter footer) {
        // Only the entity value is cleared to ""; the footer and the view are not updated.
        ScheduleEventUtils.setEntityValue(entity, footer.getFieldName(), "");
    }

    @Override
    public void restoreArguments(Bundle args) {
        String defaultDate = DateUtil.formatNow("yyyy-MM-dd");
        // eventId 0 means a new event. Missing date arguments default to today in yyyy-MM-dd.
        eventId = args.getLong("eventId", 0L);
        // Must run before init, because parseDefaultEntity writes into this object.
        eventDefaultData = new EventDefaultData();
        startDate = args.getString("defaultStartDate", defaultDate);
        endDate = args.getString("defaultEndDate", defaultDate);
        eventDefaultData.setDefaultStartDate(args.getString("defaultStartDate", defaultDate));
        eventDefaultData.setDefaultEndDate(args.getString("defaultEndDate", defaultDate));
        eventDefaultData.setDefaultAttIds(args.getLongArray("defaultAttIds"));
    }

    @SuppressLint("checkResult")
    @Override
    public void uploadFile(String stKey, Content content, String fPath) {
        // Names of 200 characters or more are rejected before any bytes are read. A non-empty
        // fPath takes precedence over the content Uri.
        if (content.b().length() < 200) {
            byte[] fileByte;
            if (fPath != null && !fPath.isEmpty()) {
                fileByte = FileOpenUtils.readFileBytes(fPath);
            } else {
                fileByte = FileOpenUtils.readBytesFromUri(view.getContext(), content.d());
            }
            WebApi.uploadFileId(fileByte, content.b())
                    .l(view.getLifecycleProvider().bindToLifecycle())
                    .l(SchedulerProvider2.applySchedulers())
                    .C(d -> showUploadProgress(d))
                    .B(id -> hideProgressAfterUpload(id))
                    .z(e -> hideProgressOnUploadError(e))
                    .x(view::hideLoading)
                    .Z(id -> applyFooterLongValue(stKey, id),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showErrorMessage(throwable.getMessage());
                                }
                            });
        } else {
            view.showErrorMessage(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    private void showUploadProgress(et0 d) throws Exception {
        view.showProgressDialog(view.getString(R.string.m18base_uploading), d);
    }

    private void hideProgressAfterUpload(Long id) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnUploadError(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void applyFooterLongValue(String stKey, Long id) throws
            Exception {
        // stKey must name an existing footer. putExtra also writes the id into the entity.
        AppSettingFooter footer = getFooter(stKey);

        footer.setValue(id);
        footer.setdDesc("");
        putExtra(footer.getFieldName(), id);
        view.refreshFooter(footer);
    }

    @SuppressLint("checkResult")
    @Override
    public void uploadAttachment(String stKey, Content content, String fPath) {
        byte[] fileByte = null;
        // A non-empty fPath takes precedence over the content Uri.
        if (fPath != null && !fPath.isEmpty()) {
            fileByte = FileOpenUtils.readFileBytes(fPath);
        } else {
            fileByte = FileOpenUtils
                    .readBytesFromUri(view.getContext(), content.d());
        }
        if (content.b().length() < 200) {
            WebApi.uploadFileText(fileByte, content.b())
                    .l(view.getLifecycleProvider().bindToLifecycle())
                    .l(SchedulerProvider2.applySchedulers())
                    .C(d -> showUploadProgressForFile(d))
                    .B(name -> hideProgressAfterFileName(name))
                    .z(e -> hideProgressOnFileError(e))
                    .x(view::hideLoading)
                    .Z(fileName -> applyFooterTextValue(stKey, fileName),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showErrorMessage(throwable.getMessage());
                                }
                            });
        } else {
            view.showErrorMessage(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    private void showUploadProgressForFile(et0 d) throws Exception {
        view.showProgressDialog(view.getString(R.string.m18base_uploading), d);
    }

    private void hideProgressAfterFileName(String name) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnFileError(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void applyFooterTextValue(String stKey, String fileName) throws
            Exception {
        AppSettingFooter footer = getFooter(stKey);

        footer.setValue(fileName);
        // The description is set to stKey itself, and putExtra then writes the returned file name
        // into the entity.
        footer.setdDesc(stKey);
        putExtra(stKey, fileName);
        view.refreshFooter(footer);
    }

    @Override
    public void removeFooter(AppSettingFooter footer) {
        MenuItem item = new MenuItem(
                footer.getFieldLabel(),
                footer.getFieldName(),
                footer.getLookupType(),
                footer.getLookupFormatId()
        );
        view.openLookup(item);
    }

    @SuppressLint("checkResult")
    @Override
    public void addFooter(AppSettingFooter footer) {
        // The footer value must be a Long id; it builds both the request and the file token.
        TransactionApi.fetchAttachment((Long) footer.getValue(), view.getContext()
                .getPackageName().contains("m18"),
                AppUtils.buildFileToken((Long) footer.getValue()))
                .l(view.getLifecycleProvider().bindToLifecycle())
                .l(SchedulerProvider2.applySchedulers())
                .C(d -> showDownloadingProgress(d))
                .B(response -> hideProgressOnDownloadResponse(response))
                .z(e -> hideProgressOnDownloadError(e))
                .x(view::hideLoading)
                .Z(response -> saveDownloadedFile(response),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showErrorMessage(throwable.getMessage());
                            }
                        });
    }

    private void showDownloadingProgress(et0 d) throws Exception {
        view.showProgressDialog(view.getString(R.string.m18base_downloading), d);
    }

    private void hideProgressOnDownloadResponse(dr4 response) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnDownloadError(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void saveDownloadedFile(dr4 response) throws Exception {
        String filenameHeader = response.f().b("filename");
        // The header is URL-decoded as UTF-8. A missing or empty name falls back to the current
        // timestamp.
        String filename = filenameHeader != null ? URLDecoder.decode(filenameHeader, "UTF-8") : null;

        if (TextUtils.isEmpty(filename)) {
            filename = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        }

        er4 responseBody = (er4) response.a();
        // A missing body becomes an RxApiException with code 400, and no file is saved.
        if (responseBody == null) {
            throw new RxApiException(400, "ResponseBody is null");
        }

        view.onFileSaved(FileStorageUtil.saveFile(view.getContext(), responseBody.a(), filename));

    }

    @Override
    public String getFooterText() {
        if (entity != null &&
                entity.getMainTable() != null &&
                !CollectionUtils.isEmpty(entity.getMainTable().getTableValues())) {

            // Code of the first main-table row, or "" when the entity, table, rows or code are
            // missing or null.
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

    @SuppressLint("checkResult")
    @Override
    public void updateFooter(AppSettingFooter footer) {

        // The footer value must be non-null; its string form is sent as the code.
        WebApi.fetchRawByCode(footer.getValue().toString())
                .l(view.getLifecycleProvider().bindToLifecycle())
                .l(SchedulerProvider2.applySchedulers())
                .C(d -> showFileDownloadProgress(d))
                .B(response -> hideProgressOnFileResponse(response))
                .z(e -> hideProgressOnDownloadFailure(e))
                .x(view::hideLoading)
                .Z(response -> saveFileWithDisposition(response),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showErrorMessage(throwable.getMessage());
                            }
                        });
    }

    private void showFileDownloadProgress(et0 d) throws Exception {
        view.showProgressDialog(view.getString(R.string.m18base_downloading), d);
    }

    private void hideProgressOnFileResponse(dr4 response) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnDownloadFailure(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void saveFileWithDisposition(dr4 response) throws Exception {
        String dispositionHeader = response.f().b("Content-Disposition");
        String filename = dispositionHeader != null ? URLDecoder.decode(dispositionHeader, "UTF-8") : null;
        // Without the header, the current time in yyyy-MM-dd HH:mm:ss becomes the file name.
        String toFilename = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");

        if (filename != null) {
            // Takes the text after the first quote, up to but not including the last character:
            // `attachment; filename="a.pdf"` gives a.pdf. With no quote, indexOf is -1, and the
            // whole decoded header minus its last character is used.
            toFilename = filename.substring(filename.indexOf('"') + 1, filename.length() - 1);
        }

        er4 responseBody = (er4) response.a();
        if (responseBody == null) {
            throw new RxApiException(400, "ResponseBody is null");
        }
        view.onFileSaved(FileStorageUtil.saveFile(view.getContext(), responseBody.a(), toFilename));

    }

    @Override
    public List<SchEventAtt> getEventAttachments() {
        // Returns the live list, not a copy.
        return attendees;
    }

    @Override
    public void addEventAttachment(SchEventAtt attachment) {
        // Removes the entry by equals. A null argument or a list not yet loaded does nothing.
        if (attachment != null && attendees != null) {
            attendees.remove(attachment);
            view.refreshAttendees();
        }
    }

    @Override
    public boolean isLoading() {
        // Delete rule: the event must be saved (eventId > 0), be owned by the current user or
        // allowed by isDeleteOther, and have status N or R, or Y with isDeleteApv. && binds
        // tighter than ||, so isDeleteApv gates only Y. moduleRight must be set before this is
        // called for a saved event.
        return eventId > 0L
                && (currentUid == createUid || moduleRight.isDeleteOther())
                && !TextUtils.isEmpty(status)
                && (status.equals("N")
                || status.equals("R")
                || status.equals("Y") && moduleRight.isDeleteApv());
    }

    @Override
    public boolean isFooterVisible() {
        return eventId > 0L;
    }

    @SuppressLint("checkResult")
    @Override
    public void resetFooters() {
        // The delete request is sent only when isLoading() allows it; otherwise this returns
        // silently with no message.
        if (!isLoading()) {
            return;
        }
        ScheduleApi.deleteEvent(eventId)
                .l(view.getLifecycleProvider().bindToLifecycle())
                .l(SchedulerProvider2.applySchedulers())
                .C(d -> showDeletingProgress(d))
                .B(success -> hideProgressAfterDelete(success))
                .z(e -> hideProgressOnDeleteError(e))
                .x(view::hideLoading)
                .Z(success -> onDeleted(success),
                        new ErrorConsumer() {
                            @Override
                            public void onError(Throwable throwable) {
                                view.showErrorMessage(throwable.getMessage());
                            }
                        });
    }

    private void showDeletingProgress(et0 d) throws Exception {
        view.showLoadingDialog(view.getString(R.string.m18base_deleting));
    }

    private void hideProgressAfterDelete(Boolean success) throws Exception {
        view.hideLoading();
    }

    private void hideProgressOnDeleteError(Throwable e) throws Exception {
        view.hideLoading();
    }

    private void onDeleted(Boolean success) throws Exception {
        // Resetting eventId makes the presenter treat the event as unsaved again. endDate needs at
        // least ten characters, and only its yyyy-MM-dd part is sent.
        eventId = 0L;
        l51.d().l(new TextHolder(endDate.substring(0, 10)));
        view.onDeleteSuccess();
    }

    @Override
    public void addFooter() {
        // The keyword built here must equal the one checked in setEventListener.
        LookupLoader loader = new LookupLoader(view.getString(R.string.m18schedule_label_attendee),
                "scheventatt" + ".attandeeUid",
                "schEventUser", 0L);
        view.openMultiLookup(loader);
    }

    @Override
    public void hideProgress() {
        CodeLookupRequest codeLookupRequest = new CodeLookupRequest(view
                .getString(R.string.m18schedule_label_template), "schEvent");
        view.openLookup(codeLookupRequest);
    }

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

    @SuppressLint("checkResult")
    @Override
    public void setFooterListener(TemplateEvent event) {
        Template template = event.getTemplate();

        if (null != template) {
            // A null template does nothing. The chain repeats init from loadEventFields on, but it
            // reloads neither app settings nor the default entity, and it leaves eventId
            // unchanged.
            ScheduleApi.getTemplate(template.getId())
                    .O(this::buildEntityFromTemplateData)
                    .O(this::loadEventFieldsStepAlt)
                    .F(this::loadAttendeesStepAlt)
                    .F(this::loadLookupStepAlt)
                    .l(view.getLifecycleProvider().bindToLifecycle())
                    .l(SchedulerProvider2.applySchedulers())
                    .C(d -> showLoadingSpinner2(d))
                    .B(success -> hideProgressAfterTemplate2(success))
                    .z(e -> hideProgressOnTemplateError2(e))
                    .x(view::hideLoading)
                    .Z(success2 -> onTemplateReady(success2),
                            new ErrorConsumer() {
                                @Override
                                public void onError(Throwable throwable) {
                                    view.showErrorMessage(throwable.getMessage());
                                }
                            });


        }
    }

    @Override
    public void setEventListener(MultiLookupEvent event) {
        // Must equal the keyword built in addFooter().
        if (event.getKeyword().equals("scheventatt.attandeeUid")) {
            List<LookupResult> results = event.getResults();
            // The list is created even when nothing was chosen, so attendees is non-null after any
            // attendee lookup.
            if (attendees == null) {
                attendees = new ArrayList<>();
            }
            if (!CollectionUtils.isEmpty(results)) {
                if (!CollectionUtils.isEmpty(attendees)) {
                    // skip users who are already attendees
                    for (SchEventAtt att : attendees) {
                        // Results already in attendees are removed from the event's own results
                        // list before adding. Duplicates within results are not filtered.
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
            view.refreshAttendees();
        }
    }

    @Override
    public void onLookupResult(LookupEvent2 event) {
        LookupResult result = event.getResult();
        if (result != null) {
            // A null result leaves the field unchanged.
            setFieldValueWithDesc(event.getKeyword(), result.getKeyId(), result.getStDesc());
            view.refreshFooter(getFooter(event.getKeyword()));
        }
    }

    @Override
    public List<AppSettingFooter> getFooters() {
        List<AppSettingFooter> appSettingFooters = new ArrayList<>();

        // These flags are recomputed on every call and read later by setSubtitle when all-day
        // changes, so this must have run before that toggle.
        hasStartTime = false;
        hasEndTime = false;
        for (int i = 0; i < appSetting.getFooters().size(); i++) {
            AppSettingFooter appSettingFooter = appSetting.getFooters().get(i);
            if (appSettingFooter.getFieldName().contains("startDate")) {
                hasStartTime = false;
                for (AppSettingFooter appSettingFooter2 : appSetting.getFooters()) {
                    if (appSettingFooter2.getFieldName().contains("startTime")) {
                        hasStartTime = true;
                        break;
                    }
                }
                // This only ever switches to ALL; setSubtitle switches back to date when
                // allDayEvent turns on. The footer objects are the shared ones held by appSetting,
                // so the change persists.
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

        List<AppSettingFooter> footers = new ArrayList<>();
        if (!CollectionUtils.isEmpty(appSettingFooters)) {
            for (AppSettingFooter footer : appSettingFooters) {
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
                    // Package names containing "m18" show both time-zone footers only when the
                    // event type requires a time zone. Other packages always show sdTimeZone and
                    // never edTimeZone, which setSubtitle keeps equal to it.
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

    @Override
    public AppSettingFooter getFooter(String fieldName) {
        // Exact field-name match; returns null when nothing matches or fieldName is null.
        if (!CollectionUtils.isEmpty(appSetting.getFooters()) && fieldName != null) {
            for (AppSettingFooter footer : appSetting.getFooters()) {
                if (footer.getFieldName().equals(fieldName)) {
                    return footer;
                }
            }
        }
        return null;
    }

    @Override
    public void putExtra(String key, Object value) {
        // The description is String.valueOf(value), so a null value shows as "null".
        setSubtitle(key, value, String.valueOf(value));
        view.refreshFooter(getFooter(key));
    }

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
        // A blank type with empty code and description goes in at index 0, so the list always has
        // at least one entry, even when the server returns none.
        eventTypes.add(0, eventType);
        this.eventTypes = eventTypes;
        return true;
    }

    /**
     * Requires restoreArguments to have created eventDefaultData and, for the template branch,
     * appSetting to be loaded.
     */
    public final ho3<Boolean> loadInitialData() {
        ho3<Boolean> getDefaultEntity =
                ScheduleApi.getEventJson(0L).O(this::parseDefaultEntity)
                        .c0(SchedulerUtil.getNewThread());

        // The default entity (id 0) is always fetched because parseDefaultEntity stores it in
        // eventDefaultData. A saved event's record is loaded alongside it and becomes entity. A
        // header template id > 0 makes the template the entity. Otherwise the default entity
        // itself is used, taken only after it has been parsed.
        if (eventId > 0L) {
            ho3<Boolean> getEvent =
                    ScheduleApi.getEventJson(eventId).O(this::loadEntityFromRecord)
                            .c0(SchedulerUtil.getNewThread());

            return ho3.d(getDefaultEntity, getEvent,
                    SchEventPresenter::combineInitResult)
                    .c0(SchedulerUtil.getNewThread());
        } else if (appSetting != null && appSetting.getHeader() != null && appSetting.getHeader().getTemplateId() > 0) {
            ho3<Boolean> getTemplate =
                    ScheduleApi.getTemplate(appSetting.getHeader().getTemplateId())
                            .O(this::buildEntityFromTemplateData)
                            .c0(SchedulerUtil.getNewThread());

            return ho3.d(getDefaultEntity, getTemplate,
                    SchEventPresenter::combineTemplateResults);
        } else {
            return getDefaultEntity.O(this::loadDefaultEntity);
        }
    }

    private Boolean parseDefaultEntity(String key) throws Exception {
        // An empty response leaves entityKey and the stored default entity unchanged.
        if (!key.isEmpty()) {
            this.entityKey = key;
            Entity entity = new Entity();
            EntityParser.fillEntity(entity, key);
            eventDefaultData.setDefaultEventEntity(entity);
            ScheduleEventUtils.saveDefaultData(eventDefaultData);
        }
        return true;
    }

    private Boolean loadDefaultEntity(Boolean success) throws Exception {
        entity = eventDefaultData.getDefaultEventEntity();
        return true;
    }

    private Boolean loadEntityFromRecord(String key) throws Exception {
        Entity entity = new Entity();
        // An empty response still yields a blank, non-null Entity; entityKey keeps its previous
        // value.
        if (!key.isEmpty()) {
            this.entityKey = key;
            EntityParser.fillEntity(entity, key);
        }
        this.entity = entity;
        return true;
    }

    private Boolean buildEntityFromTemplateData(JSONObject object) throws Exception {
        // Main
        JSONObject jsonMain = object.getJSONObject("jsonMain");
        // jsonMain, jsonFooter and jsonRemark must all be present. A nested "other" object is
        // flattened into its parent, and on a key clash the value from other wins.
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
        // Each footer JSONObject becomes a row as is, so remark values later written into the
        // first row change that same object.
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
            // Keys are split at the first dot: "scheventatt.a.b" gives table "scheventatt" and
            // field "a.b". Keys without a dot are ignored.
            if (richText.contains(".")) {
                Object remarkValue = jsonRemarks.get(richText);
                // An object value is replaced by its id when it has one; otherwise the object
                // itself is used.
                if (remarkValue instanceof JSONObject) {
                    jsonRemarks.remove(richText);
                    JSONObject remarkObj = (JSONObject) remarkValue;
                    if (remarkObj.containsKey("id")) {
                        remarkValue = remarkObj.get("id");
                        jsonRemarks.put(richText, remarkValue);
                    }
                }

                int firstDot = richText.indexOf(".");
                String tableName = richText.substring(0,
                        firstDot);
                String fieldName = richText.substring(firstDot + 1);
                if (!TextUtils.isEmpty(tableName) && !TextUtils.isEmpty(fieldName)) {
                    if (tableName.equals("schevent")) {
                        // schevent.color goes into the main row after ColorParser normalisation.
                        // schevent.desc is never copied. Other schevent fields are copied as is.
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
                        // Other tables take the value in their first row, and a new table is
                        // created with a single row. For scheventatt without footer rows the value
                        // is lost. Null values are skipped.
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
        // Sub-table order follows the HashMap and is not fixed.
        entity.setSubTableNames(new ArrayList<>(subTables.keySet()));
        entity.setSubTables(new ArrayList<>(subTables.values()));
        // Replaces the whole entity; nothing from the previous one is merged.
        this.entity = entity;
        return true;
    }

    private Boolean parseAppSetting(JSONObject object) throws Exception {
        // code arrives as a string and must be numeric, or parseInt throws.
        int code = Integer.parseInt(object.getString("code"));
        JSONObject data = object.getJSONObject("data");
        JSONObject header = data.getJSONObject("header");
        JSONArray footer = data.getJSONArray("footer");
        AppSettingHeader appsettingHeader = JSON.parseObject(header.toJSONString(), AppSettingHeader.class);
        List<AppSettingFooter> footer1 = JSON.parseArray(footer.toJSONString(), AppSettingFooter.class);
        // Date footers switch to the combined ALL lookup whenever a matching time footer exists,
        // before allDayEvent is known. getFooters and setSubtitle adjust this later.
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

        // Code 1 aborts loading with an error naming the app. A package name containing lowercase
        // "m18" selects "M18"; any other selects "aiM18". appSetting is already assigned when this
        // throws.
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
     * Combiners always return true. The values carry no information, and failures surface only as
     * errors.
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

    public final boolean loadEventFields() {
        timeZoneRequired = false;
        allDayEvent = false;
        // Flags are reset first so values from an earlier entity or template do not carry over.
        // entity must be non-null here.
        Table mainTable = entity.getMainTable();
        if (mainTable != null && !CollectionUtils.isEmpty(mainTable.getTableValues())) {
            Map<String, Object> eventMap = mainTable.getTableValues().get(0);

            if (eventMap.containsKey("schEventTypeId")) {
                // The local eventId shadows the field and holds the event type id. A null value
                // becomes the text "null" and fails to parse.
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
                // allDayEvent must be stored as a Boolean, or the cast fails.
                allDayEvent = (boolean) eventMap.get("allDayEvent");
            }

            // In dateOnlyMode the entity dates are read back, keeping the first ten characters
            // (the yyyy-MM-dd part), so they need at least that many. Otherwise the dates from
            // restoreArguments overwrite whatever the entity held.
            if (dateOnlyMode) {
                if (eventMap.containsKey("startDate")) {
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
                // createUid and status feed isEditable and isLoading.
                createUid = Long.parseLong(String.valueOf(eventMap.get("createUid")));
            }

            if (eventMap.containsKey("status")) {
                status = String.valueOf(eventMap.get("status"));
            }
        }

        // Runs last so the footers see the dates written above.
        ScheduleEventUtils.applyEntityToFooters(appSetting, entity);

        return true;
    }

    public final ho3<Boolean> loadLookupDefaults() {
        List<ho3<Boolean>> observables = new ArrayList<>();
        List<AppSettingFooter> footers = appSetting.getFooters();
        if (!CollectionUtils.isEmpty(footers)) {
            for (AppSettingFooter footer : footers) {
                // Only item-type 7 footers with a positive id get a description lookup. Their
                // value must be a non-null Long, or the cast fails.
                if (footer.getItemType() == 7) {
                    if ((long) footer.getValue() > 0) {
                        ho3<Boolean> observable = lookupById(footer.getLookupType(),
                                (long) footer.getValue())
                                .O(lookupResult -> applyLookupDescription(footer, lookupResult));
                        observables.add(observable);
                    }
                }
            }
        }

        // With nothing to look up, no request is made.
        if (observables.size() > 0) {
            return ho3.g(observables, SchEventPresenter::combineLookupResults);
        } else {
            return ho3.N(true);
        }

    }

    public final ho3<LookupResult> lookupById(String lookupField, long keyId) {
        // For keyId 42 the query is "lookupField=true&fieldDesc=true&conds=id=equal=42".
        return ValueService.lookup(lookupField, "lookupField=true"
                + "&fieldDesc=true"
                + "&conds=id=equal=" + keyId)
                .O(this::parseLookupResult)
                .c0(SchedulerUtil.getNewThread());
    }

    private LookupResult parseLookupResult(JSONObject object) throws Exception {
        // OrderedField with LinkedHashMap keeps the server's key order when the map is built.
        Map<String, Object> resultMap = JSON.parseObject(object.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);

        List<LookupResult> values = SearchBean.parseArray((JSONArray) resultMap.get("values"),
                JSON.parseObject(JSON.toJSONString(resultMap.get("formatFieldDesc")),
                        new TypeReference<LinkedHashMap<String, String>>() {
                        }), LookupResult.class);
        LookupResult result = null;

        // Returns null when nothing matched, and applyLookupDescription then leaves dDesc as it
        // was.
        if (!CollectionUtils.isEmpty(values)) {
            result = values.get(0);
        }

        return result;
    }

    private static Boolean applyLookupDescription(AppSettingFooter footer, LookupResult lookupResult) throws Exception {
        if (lookupResult != null) {
            footer.setdDesc(lookupResult.getStDesc());
        }

        return true;
    }

    private static Boolean combineLookupResults(Object[] results) throws Exception {
        return true;
    }

    public final ho3<Boolean> loadAttendees() {
        attendees = ScheduleEventUtils.getAttendees(entity);

        StringBuffer attIds = new StringBuffer();
        // Only ids > 0 are joined; uids 12 and 34 give "12,34".
        for (SchEventAtt att : attendees) {
            if (att.getAttandeeUid() > 0) {
                if (attIds.length() > 0) {
                    attIds.append(",");
                }
                attIds.append(att.getAttandeeUid());
            }
        }

        // With no usable id the current user's uid is looked up instead, so a new event defaults
        // to its creator as the only attendee.
        if (String.valueOf(attIds).isEmpty()) {
            attIds.append(AppConfigManager.Companion.getCurrentUser().getUid());
        }

        if (!TextUtils.isEmpty(attIds)) {
            return ScheduleApi.lookupUsers(String.valueOf(attIds))
                    .O(this::applyAttendeeLookup)
                    .c0(SchedulerUtil.getNewThread());
        } else {
            return ho3.N(true);
        }
    }

    private Boolean applyAttendeeLookup(JSONObject object) throws Exception {
        Map<String, Object> resultMap = JSON.parseObject(object.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);

        List<LookupResult> values = SearchBean.parseArray((JSONArray) resultMap.get("values"),
                JSON.parseObject(JSON.toJSONString(resultMap.get("formatFieldDesc")),
                        new TypeReference<LinkedHashMap<String, String>>() {
                        }), LookupResult.class);

        // The current user is added only when attendees is empty and the lookup returns that uid.
        // A list holding only entries with uid ≤ 0 is left as is, even though the current user was
        // looked up.
        if (attendees.isEmpty()) {
            SchEventAtt seat = new SchEventAtt();
            seat.setAttandeeUid(AppConfigManager.Companion.getCurrentUser().getUid());

            for (LookupResult result : values) {
                if (seat.getAttandeeUid() == result.getKeyId()) {
                    seat.setCode(result.getStCode());
                    seat.setDesc(result.getStDesc());

                    attendees.add(seat);
                    break;
                }
            }
        } else {
            // Existing entries only get code and desc filled; unmatched ones keep their old
            // values.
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

    public final void setFieldValueWithDesc(String fieldName, Object value, String desc) {
        setSubtitle(fieldName, value, desc);
        view.refreshFooter(getFooter(fieldName));
    }

    @Override
    public void setSubtitle(String fieldName, Object value, CharSequence desc) {
        if (TextUtils.isEmpty(fieldName)) {
            return;
        }

        if (fieldName.equals("schevent.startDate") || fieldName.equals("schevent.endDate") ||
                fieldName.equals("schevent.startTime") || fieldName.equals("schevent.endTime") ||
                fieldName.equals("schevent.sdTimeZone") || fieldName.equals("schevent.edTimeZone")) {
            // Date, time and time-zone changes are checked against the rest of the range before
            // anything is stored. On failure nothing changes and the footer is refreshed so it
            // shows its old value. value must be non-null for these fields.
            if (!ScheduleEventUtils.isDateRangeValid(entity, fieldName, value.toString(),
                    eventDefaultData.getDefaultSdTimeZone(),
                    eventDefaultData.getDefaultEdTimeZone(), view.getContext().getPackageName().contains("m18"))) {
                view.showErrorRes(R.string.m18schedule_error_start_date_later_than_end_date);
                view.refreshFooter(getFooter(fieldName));
                return;
            }
        }

        // This is a substring match, so any field containing startDate or endDate updates the
        // cached strings used for all-day descriptions and by onDeleted.
        if (fieldName.contains("startDate")) {
            startDate = String.valueOf(value);
        } else if (fieldName.contains("endDate")) {
            endDate = String.valueOf(value);
        }

        ScheduleEventUtils.setEntityValue(entity, fieldName, value);

        if (fieldName.equals("schevent" + ".sdTimeZone")) {
            // For packages without "m18", getFooters hides the edTimeZone footer, so its value is
            // mirrored from sdTimeZone here to keep both set.
            if (!view.getContext().getPackageName().contains("m18")) {
                ScheduleEventUtils.setEntityValue(entity, "schevent" + ".edTimeZone", value);
            }
        }

        AppSettingFooter footer = getFooter(fieldName);

        if (footer != null) {
            ScheduleEventUtils.setFooterValue(footer, value, desc);
        }

        if (fieldName.equals("schevent" + ".allDayEvent")) {
            // Boolean.valueOf is true only for "true" in any case; anything else, including "1",
            // is false. Footers change only on a real change, but the list is refreshed either
            // way.
            if (this.allDayEvent != (boolean) Boolean.valueOf(value.toString())) {
                this.allDayEvent = Boolean.valueOf(value.toString());
                if (this.allDayEvent) {
                    // Turning all-day on resets both times to the defaults through putExtra, which
                    // runs back through setSubtitle and its range check.
                    putExtra("schevent" + ".startTime", eventDefaultData.getDefaultStartTime());
                    putExtra("schevent" + ".endTime", eventDefaultData.getDefaultEndTime());
                    // hasStartTime comes from the last getFooters call. When it is true, the
                    // schevent.startDate footer is read without a null check.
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
                    if (hasStartTime) {
                        AppSettingFooter startDate = getFooter("schevent" +
                                ".startDate");
                        startDate.setLookupType("ALL");
                        // Turning all-day off shows the date, a space, then the default start time
                        // as one combined value.
                        startDate.setdDesc(this.startDate + " " + eventDefaultData.getDefaultStartTime());
                    }
                    if (hasEndTime) {
                        AppSettingFooter endDate = getFooter("schevent" + ".endDate");
                        endDate.setLookupType("ALL");
                        endDate.setdDesc(this.endDate + " " + eventDefaultData.getDefaultEndTime());
                    }
                }
            }
            view.refreshFooterList();
        }

        if (fieldName.equals("schevent" + ".schEventTypeId") &&
                !CollectionUtils.isEmpty(eventTypes)) {

            for (ScheduleEventType scheduleEventType : eventTypes) {

                // value must parse as a long. The matching type's default colour is always
                // applied. Time zones reset to the defaults only when the type stops requiring
                // one, and the list is refreshed because getFooters shows those footers based on
                // timeZoneRequired.
                if (scheduleEventType.getId() == Long.parseLong(String.valueOf(value))) {
                    putExtra("schevent" + ".color", scheduleEventType
                            .getDefColor());
                    if (scheduleEventType.isTimeZoneRequired() != timeZoneRequired) {
                        timeZoneRequired = scheduleEventType.isTimeZoneRequired();
                        if (!timeZoneRequired) {
                            putExtra("schevent" + ".sdTimeZone", eventDefaultData.getDefaultSdTimeZone());
                            putExtra("schevent" + ".edTimeZone", eventDefaultData.getDefaultEdTimeZone());
                        }
                        view.refreshFooterList();
                    }
                    break;
                }
            }
        }
    }
}
