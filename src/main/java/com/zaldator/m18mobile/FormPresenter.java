/*
 * Drives a workflow form screen: loadForm builds the footers list (the shown fields) from the JSON
 * held in the view's EntityFormState, and setupFooters fills in their displayed values. User
 * edits, lookup picks, uploads and clears then write into the shared values map and refresh the
 * affected footer. save merges the state's entity with values into request parameters, lets
 * validateRequired prune and check them, and only then submits. Each network call is an Rx chain
 * that shows a loading text on subscribe, hides it on next, error and finally, and reports
 * failures as snackbar text. Nearly every step reads the view's context or strings, so the view
 * must stay attached while calls run.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.torrivia.scopestorage.core.bean.Content;
import com.zaldator.m18base.model.Entity;
import com.zaldator.m18base.model.ImageCriteria;
import com.zaldator.m18base.model.appsetting.AppSettingFooter;
import com.zaldator.m18base.model.searchbean.single.LookupResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;
import com.zaldator.m18networks.networkSetting.model.RxSchedulerTransformer;
import com.zaldator.m18workflow.R;

import java.net.HttpURLConnection;
import java.net.URLDecoder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import okhttp3.ResponseBody;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps no Rx subscriptions; the only handle to a running call is the Disposable given to
 * view.showLoadingText.
 */
public class FormPresenter implements WorkflowInfoPresenter {

    public WorkflowInfoView view;
    public String formCode;
    public long formId;
    public String entityName;

    public long companyId;
    public String label;
    public String fileName;
    public long fileSize;
    /**
     * Ordered fields of the form; loadForm clears and refills it, while findFooter, setupFooters
     * and validateRequired walk it in this order.
     */
    public List<AppSettingFooter> footers = new ArrayList<>();
    /**
     * Field name to value to be saved; it is written through AppSettingFooterHelper, merged into
     * the save parameters by save and checked by validateRequired.
     */
    public HashMap<String, Object> values = new HashMap<>();

    /**
     * Only stores the arguments; footers and values stay empty until loadForm and later edits fill
     * them.
     */
    public FormPresenter(long companyId, WorkflowInfoView view, String fileName, long fileSize,
                         String entityName, String formCode, long formId) {
        this.view = view;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.formCode = formCode;
        this.formId = formId;
        this.label = label;
        this.entityName = entityName;
        this.companyId = companyId;
    }

    @Override
    public void onCreate(Bundle savedState) {

    }

    @Override
    public void onDestroy() {
    }

    /**
     * Returns the first footer whose field name equals fieldName, or null when the list is empty
     * or nothing matches; a null fieldName never matches, and a footer with a null field name
     * throws NullPointerException during the scan.
     */
    @Override
    public AppSettingFooter findFooter(String fieldName) {
        AppSettingFooter footer = null;
        if (footers == null || footers.isEmpty()) {
            return null;
        }
        for (AppSettingFooter f: footers) {
            if (f.getFieldName().equals(fieldName)) {
                footer = f;
                break;
            }
        }
        return footer;
    }

    /**
     * Fetch errors are shown as a message, and a failed load leaves the entity in the form state as it was.
     */
    @SuppressLint("CheckResult") @Override public void load() {

        // The fetched text goes to saveEntity on the main thread.
        M18ApiClient.fetchLookupText(formCode, formId)
                .compose(Schedulers2.io())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .subscribe(s -> saveEntity(s), new ErrorConsumer() {
                    @Override public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * The parse into a fresh Entity runs before the form state is touched, so a parse failure
     * throws out of the subscriber and leaves the state's entity unchanged.
     */
    private void saveEntity(String jsonString) throws Exception {
        final Entity entity = new Entity();

        EntityJsonUtils.parseInto(entity, jsonString);

        EntityFormState formConfig = getFormConfig();
        formConfig.setEntity(entity);
    }

    @Override
    public void onValueChanged(AppSettingFooter footer, Object value, CharSequence numericValue) {
        // The modify event is posted even when footer is null.
        EventBus.getDefault().post(new WorkflowModifyEvent());
        if (footer != null) {
            // Date, "ALL" and time lookups get colorPrimary as "#" plus Integer.toHexString of the
            // ARGB int; an opaque 0xFF3F51B5 gives "#ff3f51b5", with eight digits because the
            // alpha byte is kept. All other footers go black.
            if (footer.getLookupType().equals("date") || footer.getLookupType().equals("ALL") || footer.getLookupType().equals("time")) {
                footer.setTextColor("#" + Integer.toHexString(view.getContext().getResources().getColor(R.color.colorPrimary)));
            } else {
                footer.setTextColor("#000000");
            }
            // The edit is stored under the footer's own field name, and numericValue becomes the
            // displayed text.
            updateFooterValue(footer, footer.getFieldName(), value, numericValue);
        }
    }

    @Override public void onLookupSelected(LookupEvent2 event) {
        // The event keyword is used as the field name whose footer receives the chosen result.
        updateLookupValue(event.getKeyword(), event.getResult(), new HashMap<>());
    }

    @SuppressLint("CheckResult") @Override public void uploadAttachment(String footerCode, byte[] bytes, String fileName) {
        // Steps in order: fetch settings, run the image check, then upload unless the check
        // returned a message; the final string goes to onUploadResult. Loading is hidden on next,
        // on error and again in doFinally, so view.hideLoading must tolerate repeated calls.
        HttpRequest.fetchOrderedSettings()
                .compose(Schedulers2.io())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .map(settings->resolveImageUpload(fileName, bytes, settings))
                .flatMap(attachId -> uploadFile(fileName, bytes, footerCode, attachId))
                .doOnSubscribe(disposable -> showUploadingProgress(disposable))
                .doOnNext(s -> hideLoadingAfterUpload(s))
                .doOnError(throwable -> hideLoadingOnUploadError(throwable))
                .doFinally(() -> view.hideLoading())
                .subscribe(s -> onUploadResult(s), new ErrorConsumer() {
                    @Override
                    public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    /**
     * Only the byte count is checked, not the content; the returned string is empty or null when
     * the file passes and otherwise is a message that is shown to the user.
     */
    private String resolveImageUpload(String fileName, byte[] bytes, JSONObject settings)
            throws Exception {
        // The settings are converted to ImageCriteria by a JSON round trip, and imgMaxSizeSetup is
        // then copied over as a raw JSONObject.
        ImageCriteria criteria = JSON.parseObject(settings.toJSONString(), ImageCriteria.class);
        if (settings.containsKey("imgMaxSizeSetup")) {
            criteria.setImgMaxSizeSetup(settings.getJSONObject("imgMaxSizeSetup"));
        }

        return ImageUtil.checkImage(view.getContext(), criteria, fileName, bytes.length);
    }

    private ObservableSource<String> uploadFile(String fileName, byte[] bytes, String footerCode, String attachId)
            throws Exception {

        // A non-empty check result skips the upload and is passed on unchanged, so onUploadResult
        // shows it in a dialog.
        if (attachId != null && !attachId.isEmpty()) {
            return Observable.just(attachId);
        }

        // The modify event is posted only when an upload is actually attempted, before the name
        // check.
        EventBus.getDefault().post(new WorkflowModifyEvent());
        // Names of 200 characters or more fail with a 400 RxApiException, whose message reaches
        // the snackbar through the error consumer; a 199-character name passes.
        if (fileName.length() >= 200) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST,
                    view.getString(R.string.m18base_file_name_too_long));
        }
        // The text returned by the server is stored in the footer, and attachId is passed on.
        return HttpRequest.uploadFileText(bytes, fileName)
                .compose(Schedulers2.io())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .map(text -> saveFooterValue(footerCode, attachId, text));
    }

    /**
     * Stores the uploaded file's text under footerCode and refreshes that footer when it exists.
     * It returns the empty or null attachId, so onUploadResult shows the completed message.
     */
    private String saveFooterValue(String footerCode, String attachId, String fileText)
            throws Exception {
        AppSettingFooter footer2 = findFooter(footerCode);
        if (footer2 != null) {
            AppSettingFooterHelper.updateMapIfMatch(footer2, values, footerCode, fileText);
            view.refreshFooter(footer2);
        }
        return attachId;
    }

    private void showUploadingProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_uploading), disposable);
    }

    private void hideLoadingAfterUpload(String result) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * An empty or null result means success; any other text came from the image check and is shown
     * in a dialog that has only a confirm button.
     */
    private void onUploadResult(String result) throws Exception {
        if (TextUtils.isEmpty(result)) {
            view.showSnackBarText(view.getString(R.string.m18workflow_upload_completed));
        } else {
            view.showMessageDialog(result, view.getString(R.string.m18base_btn_confirm));
        }
    }

    /**
     * Used by uploadContent; showUploadingProgress shows the same text for uploadAttachment.
     */
    private void showUploadProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_uploading), disposable);
    }

    /**
     * Unlike saveFooterValue, this stores the numeric file id returned by uploadFileId rather than
     * text.
     */
    private void onFileUploaded(String footerCode, Long fileId) throws Exception {
        AppSettingFooter footer = findFooter(footerCode);
        if (footer != null) {
            AppSettingFooterHelper.updateMapIfMatch(footer, values, footerCode, fileId);
            view.refreshFooter(footer);
        }
    }

    private void hideLoadingAfterFileUpload(Long aLong) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnFileUploadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * The save event is posted before the view shows success.
     */
    private void onSaveSuccess(Long aLong) throws Exception {
        EventBus.getDefault().post(new WorkflowInfoSaveEvent(false));
        view.showSaveSuccess();
    }

    @SuppressLint("CheckResult") @Override public void downloadAttachment(long id) {
        // The result depends on the package name: any name containing "m18" sets the flag, and the
        // token is built from the same id.
        boolean isM18 = view.getContext().getPackageName().contains("m18");
        TransactionApi.fetchAttachment(id, isM18, AppUtils.buildFileToken(id))
                .compose(Schedulers2.io())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .doOnSubscribe(disposable -> showDownloadProgress(disposable))
                .doOnNext(r -> hideLoadingAfterDownload(r))
                .doOnError(throwable -> hideLoadingOnDownloadError(throwable))
                .doFinally(() -> view.hideLoading())
                .subscribe(r -> saveDownloadedFile(id, r), new ErrorConsumer() {
                    @Override public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private void showDownloadProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), disposable);
    }

    /**
     * The file's bytes come from the response body and its name from a URL-decoded "filename"
     * header.
     */
    private void saveDownloadedFile(long id, Response response2) throws Exception {
        String headerName = response2.headers().get("filename");
        String originalName = headerName == null ? "" : URLDecoder.decode(headerName, "UTF-8");
        // A missing or empty header falls back to the current timestamp as the name.
        if (TextUtils.isEmpty(originalName)) {
            originalName = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        }
        String fileName;
        // Only the extension is kept and the id is put in front: id 42 with "report.final.pdf"
        // gives "42.pdf". Names without a dot, such as the timestamp fallback, are kept as they
        // are.
        if (originalName.contains(".")) {
            fileName = id + originalName.substring(originalName.lastIndexOf("."));
        } else {
            fileName = originalName;
        }

        // A missing body becomes a 400 RxApiException for the error consumer. The view's context
        // must be a FragmentActivity, because the saved result is handed to showFileHandleDialog
        // through that cast.
        ResponseBody body = (ResponseBody) response2.body();
        if (body == null) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
        }
        FileOpenUtil.showFileHandleDialog((FragmentActivity) view.getContext(),
                FileSaver.save(view.getContext(), body.byteStream(), fileName));
    }

    private void hideLoadingAfterDownload(Response response2) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnDownloadError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * href is used both as the code that is fetched and as the base of the saved file name.
     */
    @SuppressLint("CheckResult") @Override public void download(String href) {
        HttpRequest.fetchRawByCode(href).compose(Schedulers2.io())
                .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                .doOnSubscribe(disposable -> showDownloadingProgress(disposable))
                .doOnNext(r -> hideLoadingAfterAttachment(r))
                .doOnError(throwable -> hideLoadingOnAttachmentError(throwable))
                .doFinally(() -> view.hideLoading())
                .subscribe(r -> saveAttachment(href, r), new ErrorConsumer() {
                    @Override public void accept(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    private void showDownloadingProgress(Disposable disposable) throws Exception {
        view.showLoadingText(view.getString(R.string.m18base_downloading), disposable);
    }

    private void saveAttachment(String href, Response response2) throws Exception {
        // The whole Content-Disposition header is URL-decoded before the name is taken from it;
        // when the header is absent, the timestamp is used as the name.
        String disposition = response2.headers().get("Content-Disposition");
        String originalName = disposition == null ? null : URLDecoder.decode(disposition,
                "UTF-8");
        String fileName;
        String fileNameDefault = DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
        if (originalName != null) {
            // Expects a value such as attachment; filename="a.pdf". The name runs from just after
            // the first quote up to, but not including, the last character, which is taken to be
            // the closing quote. Without a quote the text after '=' is used.
            fileName = HttpUtils.dispositionFileName(originalName);
        } else {
            fileName = fileNameDefault;
        }

        String savedName = fileName;
        // A name with a dot becomes href plus its last extension: href "abc" and "a.pdf" give
        // "abc.pdf". Other names are saved as they are.
        if (fileName.contains(".")) {
            savedName = href + fileName.substring(fileName.lastIndexOf("."));
        }

        // The same null-body rule and FragmentActivity cast apply as in saveDownloadedFile.
        ResponseBody body = (ResponseBody) response2.body();
        if (body == null) {
            throw new RxApiException(HttpURLConnection.HTTP_BAD_REQUEST, "ResponseBody is null");
        }
        FileOpenUtil.showFileHandleDialog((FragmentActivity) view.getContext(),
                FileSaver.save(view.getContext(), body.byteStream(), savedName));
    }

    private void hideLoadingAfterAttachment(Response response2) throws Exception {
        view.hideLoading();
    }

    private void hideLoadingOnAttachmentError(Throwable throwable) throws Exception {
        view.hideLoading();
    }

    /**
     * Passes null to putOrRemove under the footer's field name, blanks both texts shown for the
     * footer, then redraws it.
     */
    @Override public void clearFooterValue(AppSettingFooter footer) {
        AppSettingFooterHelper.putOrRemove(values, footer.getFieldName(), null);
        AppSettingFooterHelper.applyStringDesc(footer, "", "");
        view.refreshFooter(footer);
    }

    @SuppressLint("CheckResult") @Override
    public void uploadContent(String footerCode, Content content, String path) {
        // content.getName() is both the name that is checked and the name sent with the upload. Names of
        // 200 characters or more get the same message as in uploadFile.
        if (content.getName().length() < 200) {
            byte[] bytes;
            // A non-empty path is read directly; otherwise the bytes are read from content.getUri()
            // using the view's context.
            if (path != null && !path.isEmpty()) {
                // Reading the bytes happens synchronously on the calling thread, before the Rx
                // chain and its loading text start.
                bytes = FileOpenUtil.readFileBytes(path);
            } else {
                bytes = FileOpenUtil.readBytesFromUri(view.getContext(), content.getUri());
            }

            // The modify event is posted before the upload starts, so it is sent even if the
            // upload later fails.
            EventBus.getDefault().post(new WorkflowModifyEvent());
            HttpRequest.uploadFileId(bytes, content.getName())
                    .compose(Schedulers2.io())
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .doOnSubscribe(disposable -> showUploadProgress(disposable))
                    .doOnNext(id -> hideLoadingAfterFileUpload(id))
                    .doOnError(throwable -> hideLoadingOnFileUploadError(throwable))
                    .doFinally(() -> view.hideLoading())
                    .subscribe(id -> onFileUploaded(footerCode, id), new ErrorConsumer() {
                        @Override public void accept(Throwable throwable) {
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            view.showSnackBarText(view.getString(R.string.m18base_file_name_too_long));
        }
    }

    @SuppressLint("CheckResult")
    public void setupFooters() {

        for (AppSettingFooter footer : footers){
            // Each lookup footer runs its own fetch with an empty keyword; any error, including a
            // failure inside applyLookupResult, is dropped silently by the empty consumer.
            if (footer.getDisplayAs().equals("lookup") ){
                CodeLookupRequest request = new CodeLookupRequest(footer.getFieldLabel(),
                        footer.getFieldName(), footer.getLookupType(), footer.getLookupFormatId());
                request.setCompanyId(companyId);
                request.fetchLookup("")
                        .compose(Schedulers2.io())
                        .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                        .subscribe(t->applyLookupResult(footer, t), new ErrorConsumer() {
                            @Override public void accept(Throwable throwable) {
                            }
                        });
            } else if (footer.getDisplayAs().equals("lookup") || footer.getLookupType().equals("date")
                    || footer.getLookupType().equals("ALL") || footer.getLookupType().equals("datetime") ||
                    (footer.getFieldType().equals("datetime") )) {
                // Date-like fields must hold a numeric timestamp, as a number or a string, and are
                // shown and stored as "yyyy-MM-dd". An empty or null value is left blank; any other
                // non-numeric value throws NumberFormatException here and aborts the rest of the loop.
                if (footer.getFieldValue() == null || String.valueOf(footer.getFieldValue()).isEmpty()) {
                    updateFooterValue(footer, footer.getFieldName(), footer.getFieldValue(), "");
                } else {
                    String msg = DateUtils.formatDate(Long.parseLong(String.valueOf(footer.getFieldValue())), "yyyy-MM-dd");
                    updateFooterValue(footer, footer.getFieldName(), msg, msg);
                }
            } else {
                // Every other footer shows String.valueOf of its value, so a null value is
                // displayed as "null".
                updateFooterValue(footer, footer.getFieldName(), footer.getFieldValue(), String.valueOf(footer.getFieldValue()));
            }
        }
        // Runs once, after the loop has seeded values for all non-lookup footers.
        view.showFooters(footers);
    }

    /**
     * The first result whose stId equals the footer's value, parsed as a long, is applied as if
     * the user had picked it, through onLookupSelected with id 0. The list elements must be
     * LookupResult, and a non-numeric value throws before any match.
     */
    private void applyLookupResult(AppSettingFooter footer, List list) throws Exception {
        for (LookupResult result1 : (List<LookupResult>) list) {
            if (result1.getStId() == Long.parseLong(String.valueOf(footer.getFieldValue()))) {
                LookupEvent2 event = new LookupEvent2(0L, footer.getFieldName(), result1);
                onLookupSelected(event);
                break;
            }
        }
    }


    @Override
    public void openLookup(AppSettingFooter footer) {
        // The footer is tinted before the request goes to the view; nothing is stored until a
        // lookup selection comes back through onLookupSelected.
        footer.setTextColor("#" + Integer.toHexString(view.getContext().getResources().getColor(R.color.colorPrimary)));
        CodeLookupRequest request = new CodeLookupRequest(footer.getFieldLabel(),
                footer.getFieldName(), footer.getLookupType(), footer.getLookupFormatId());
        view.handleRequest(request);
    }

    @SuppressLint("CheckResult") @Override public void save() {
        // The parameters come from the state's entity plus values; validateRequired may remove
        // detail rows from them, and the pruned map is what gets submitted.
        Map<String, Object> params = WorkflowEntityHelper.buildSaveParams(getFormConfig().getEntity(),
                values);
        if (validateRequired(params)) {
            Repository
                    .submitForm(entityName, formCode, params)
                    .compose(Schedulers2.io())
                    .compose(RxSchedulerTransformer.schedulerNewThreadToMain())
                    .subscribe(aLong -> onSaveSuccess(aLong), new ErrorConsumer() {
                        @Override public void accept(Throwable throwable) {
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        } else {
            // Nothing is sent when validation fails.
            view.showSnackBarText(view.getString(R.string.m18workflow_required_field_is_empty));
        }
    }

    // Drops detail rows whose primary key is blank, then checks that every required field has a value.
    public final boolean validateRequired(Map<String, Object> params) {

        // Header check: every footer that is both required and editable needs a key in values
        // whose String.valueOf is non-empty. An empty string fails, while a null value turns into
        // "null" and passes.
        for (AppSettingFooter footer: footers) {
            if (footer.isFieldRequired() && footer.isEdit()) {
                if (!values.containsKey(footer.getFieldName()) || (values.containsKey(footer.getFieldName())
                        && String.valueOf(values.get(footer.getFieldName())).isEmpty())) {
                    return false;
                }
            }
        }

        // Each entry describes a detail table with tableName, an optional primaryKey and its
        // fields. Rows are read from params[tableName]["values"], and each row must be a
        // JSONObject.
        if (!getFormConfig().getJsonArray().isEmpty()) {
            JSONArray jsonArray = getFormConfig().getJsonArray();
            for (int i=0; i<jsonArray.size(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String tableName = jsonObject.getString("tableName");
                if (jsonObject.containsKey("primaryKey")) {
                    String primaryKey = jsonObject.getString("primaryKey");
                    if (primaryKey != null && !primaryKey.isEmpty()) {
                        if (primaryKey.contains(";")) {
                            // Composite keys are separated by ";"; "t.a;t.b" gives the keys a and
                            // b, because each key is cut to the part after its first dot.
                            String[] primaryKeys = primaryKey.split(";");
                            Map map = (Map)params.get(tableName);
                            if (map != null) {
                                Object obj = map.get("values");
                                if (obj instanceof List) {
                                    List values = (List) obj;
                                    if (!values.isEmpty()) {
                                        boolean delete = true;
                                        // The loop runs backwards, so remove(x) only shifts rows
                                        // that have already been visited.
                                        for(int x=values.size()-1; x>=0; x--) {
                                            JSONObject object = (JSONObject) values.get(x);
                                            delete = true;
                                            for (String key: primaryKeys) {
                                                String keyName = key;
                                                if (keyName.contains(".")) {
                                                    keyName = keyName.split("\\.")[1];
                                                }

                                                // A row is dropped as soon as one key is missing or
                                                // empty: with keys a and b, the row {a:"1", b:""} is
                                                // removed, and the break stops checking its other
                                                // keys.
                                                if (!object.containsKey(keyName) || (object.containsKey(keyName) && String.valueOf(object.get(keyName)).isEmpty())) {
                                                    delete = false;
                                                    values.remove(x);
                                                    map.put("values", values);
                                                    params.put(tableName, map);
                                                    break;
                                                }
                                            }
                                            // Only rows that keep all their keys trigger the
                                            // required-field check, which covers that row among the rows
                                            // stored under the table part of the field name. An empty row
                                            // list there fails. Field names must have the form
                                            // "table.column", because fName[1] is read.
                                            if (delete) {
                                                // The fields are parsed again for every kept row.
                                                List<AppSettingFooter> tabFooters = JSON.parseArray(jsonObject.getJSONArray("fields").toJSONString(), AppSettingFooter.class);
                                                for (AppSettingFooter footer: tabFooters) {
                                                    if (footer.isFieldRequired() && footer.isEdit()) {
                                                        String[] fName = footer.getFieldName().split("\\.");
                                                        if (params.containsKey(fName[0])) {
                                                            Map map1 = (Map)params.get(fName[0]);
                                                            if (map1 != null) {
                                                                Object obj1 = map1.get("values");
                                                                if (obj1 instanceof List) {
                                                                    List values1 = (List) obj1;
                                                                    if (values1.isEmpty()) {
                                                                        return false;
                                                                    }
                                                                    for (Object obj2: values1) {
                                                                        JSONObject subObj = (JSONObject) obj2;
                                                                        // Identity comparison picks out the very row being
                                                                        // kept, so required fields of other rows are not
                                                                        // checked here.
                                                                        if (subObj != object) {
                                                                            continue;
                                                                        }
                                                                        if (!subObj.containsKey(fName[1]) || (subObj.containsKey(fName[1]) && String.valueOf(subObj.get(fName[1])).isEmpty())) {
                                                                            return false;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        } else {
                            // Single-key tables follow the same pruning and per-row check, and
                            // there is only one key to test, so no break is needed.
                            Map map = (Map)params.get(tableName);
                            if (map != null) {
                                Object obj = map.get("values");
                                if (obj instanceof List) {
                                    List values = (List) obj;
                                    if (!values.isEmpty()) {
                                        boolean delete = true;
                                        for(int x=values.size()-1; x>=0; x--) {
                                            JSONObject object = (JSONObject) values.get(x);
                                            delete = true;
                                            String keyName = primaryKey;
                                            if (keyName.contains(".")) {
                                                keyName = keyName.split("\\.")[1];
                                            }
                                            // A key equal to "1900-01-01 00:00:00" also counts as
                                            // blank, so a row {date:"1900-01-01 00:00:00"} keyed
                                            // on date is removed.
                                            if (!object.containsKey(keyName) || (object.containsKey(keyName) && String.valueOf(object.get(keyName)).isEmpty()) || (object.containsKey(keyName) && (String.valueOf(object.get(keyName)).equals("1900-01-01 00:00:00")))) {
                                                delete = false;
                                                values.remove(x);
                                                map.put("values", values);
                                                params.put(tableName, map);
                                            }
                                            if (delete) {
                                                List<AppSettingFooter> tabFooters = JSON.parseArray(jsonObject.getJSONArray("fields").toJSONString(), AppSettingFooter.class);
                                                for (AppSettingFooter footer: tabFooters) {
                                                    if (footer.isFieldRequired() && footer.isEdit()) {
                                                        String[] fName = footer.getFieldName().split("\\.");
                                                        if (params.containsKey(fName[0])) {
                                                            Map map1 = (Map)params.get(fName[0]);
                                                            if (map1 != null) {
                                                                Object obj1 = map1.get("values");
                                                                if (obj1 instanceof List) {
                                                                    List values1 = (List) obj1;
                                                                    if (values1.isEmpty()) {
                                                                        return false;
                                                                    }
                                                                    for (Object obj2: values1) {
                                                                        JSONObject subObj = (JSONObject) obj2;
                                                                        if (subObj != object) {
                                                                            continue;
                                                                        }
                                                                        if (!subObj.containsKey(fName[1]) || (subObj.containsKey(fName[1]) && String.valueOf(subObj.get(fName[1])).isEmpty())) {
                                                                            return false;
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } else if (jsonObject.containsKey("tableName")) {
                    // Tables without a primaryKey are not pruned. Every row stored under the
                    // field's table must have each required, editable column non-empty, and an
                    // empty row list fails. A table missing from params is skipped.
                    List<AppSettingFooter> tabFooters = JSON.parseArray(jsonObject.getJSONArray("fields").toJSONString(), AppSettingFooter.class);
                    for (AppSettingFooter footer: tabFooters) {
                        if (footer.isFieldRequired() && footer.isEdit()) {
                            String[] fName = footer.getFieldName().split("\\.");
                            if (params.containsKey(fName[0])) {
                                Map map = (Map)params.get(fName[0]);
                                if (map != null) {
                                    Object obj = map.get("values");
                                    if (obj instanceof List) {
                                        List values = (List) obj;
                                        if (values.isEmpty()) {
                                            return false;
                                        }
                                        for (Object obj1: values) {
                                            JSONObject object = (JSONObject) obj1;
                                            if (!object.containsKey(fName[1]) || (object.containsKey(fName[1]) && String.valueOf(object.get(fName[1])).isEmpty())) {
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when no check failed; params may have lost rows on the way.
        return true;
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadForm() {

        // Nothing happens when the state's object is empty, and in that case the earlier footers
        // stay as they were.
        if (!getFormConfig().getJsonObject().isEmpty()) {
            JSONObject jsonObject = getFormConfig().getJsonObject();
            footers.clear();
            JSONArray fieldsObj = jsonObject.getJSONArray("fields");
            String sectionDesc = jsonObject.getString("sectionDesc");

            // A non-empty sectionDesc adds a read-only description footer at the top. Its field
            // name is the localized description string, and its type is "workflow".
            if (sectionDesc != null && !sectionDesc.isEmpty()) {
                AppSettingFooter appSettingFooter = new AppSettingFooter();
                appSettingFooter.setdDesc(sectionDesc);
                appSettingFooter.setFieldLabel("");
                appSettingFooter.setTextColor("#000000");
                appSettingFooter.setDisplayAs("workflow");
                appSettingFooter.setFieldRight(1);
                appSettingFooter.setFieldValue("");
                appSettingFooter.setLookupType("workflow");
                appSettingFooter.setFieldName(view.getString(R.string.m18workflow_description));
                appSettingFooter.setFieldRequired(false);
                footers.add(appSettingFooter);
            }

            List<AppSettingFooter> footerList = JSON.parseArray(fieldsObj.toJSONString(), AppSettingFooter.class);

            for (AppSettingFooter footer2 : footerList) {
                // Fields with a right of 2 or 3 are left out of the form altogether, so they are
                // neither shown nor checked by validateRequired.
                if (footer2.getFieldRight() == 2 || footer2.getFieldRight() == 3) {
                    continue;
                }

                footers.add(footer2);
            }

            // Footers must be complete before setupFooters seeds values and shows them.
            setupFooters();
        }
    }


    /**
     * The footer found may be null, and it is passed on as it is. The value stored is the result's
     * key id, while its code and description go to the display.
     */
    public void updateLookupValue(String fieldName, LookupResult lookupResult, Map<String, Object> map) {
        AppSettingFooter footer = findFooter(fieldName);
        AppSettingFooterHelper.updateMapWithDesc(footer, values, fieldName, lookupResult.getKeyId(), lookupResult.getStCode(), lookupResult.getStDesc());
        view.refreshFooter(footer);
    }

    public void updateFooterValue(AppSettingFooter footer, String fieldName, Object value,
                                  CharSequence displayValue) {
        // The key comes from footer.getFieldName(), so the fieldName argument does not select
        // where the value is stored.
        AppSettingFooterHelper.putOrRemove(values, footer.getFieldName(), value);
        AppSettingFooterHelper.applyTextValue(footer, value, displayValue);
        view.refreshFooter(footer);
    }

    /**
     * The state is fetched from the view on every call, so load, loadForm, save and
     * validateRequired all share whatever state the view currently holds.
     */
    public final EntityFormState getFormConfig() {
        final EntityFormState state = view.getActivityConfig(EntityFormState.class);

        return state;
    }

}
