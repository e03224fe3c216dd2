/*
 * Drives a single manual time-card record. restoreState creates the record with default values,
 * and the view's setters write its remarks, date and time. loadData checks menu access and fills
 * the field-rights map that getFieldRight reads. refreshAttachments validates the record and
 * submits it with its attachment list as JSON. updateAttachment checks a file against the server's
 * attachment criteria, uploads it and hands the returned id back to the view. timeCardRec and
 * fieldRights are the shared state, and restoreState must run before any method that touches the
 * record.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18attessp.R;
import com.zaldator.m18attessp.model.TimeCardRec;
import com.zaldator.m18base.model.AttachCriteria;
import com.zaldator.m18base.model.Attachment;
import com.zaldator.m18base.model.FieldRight;
import com.zaldator.m18base.model.essp.SaveResult;
import com.zaldator.m18networks.networkSetting.model.RxApiException;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import io.reactivex.Observable;

public class TimeCardPresenter implements TimeCardRecContract {

    public TimeCardView view;
    /**
     * This field is null until restoreState runs, and any method that dereferences it throws
     * before then.
     */
    public TimeCardRec timeCardRec;

    /**
     * Maps table name, then column name, to a right. It is null until loadData's rights step runs
     * and is replaced whole each time that step runs. getFieldRight treats a null map or a missing
     * entry as NORMAL.
     */
    public Map<String, Map<String, FieldRight>> fieldRights;

    public TimeCardPresenter(TimeCardView view) {
        this.view = view;
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        // The bundle is not read. Each call starts a fresh record with tcTime "00:00:00" and
        // tcType 5, discarding any earlier record and its attachments.
        timeCardRec = new TimeCardRec();
        timeCardRec.setTcTime("00:00:00");
        timeCardRec.setTcType(5);
    }

    @Override
    public void setTitle(String title) {
        // The title is kept in the record's remarks, which is the field getRemark reads back.
        timeCardRec.setRemarks(title);
    }

    @Override
    public void setStatus(String tcDate) {
        // tcDate starts empty, so validateRequiredFields fails until this is called with a
        // non-empty value.
        timeCardRec.setTcDate(tcDate);
    }

    @Override
    public List<Attachment> getAttachments() {
        // Creates the list on first use, so a record that had no list does not hand null to
        // callers.
        if (timeCardRec.getAttachList() == null) {
            timeCardRec.setAttachList(new ArrayList<>());
        }
        return timeCardRec.getAttachList();
    }

    @Override
    public void setRemark(String remark) {
        // The passed text becomes tcTime, one of the two fields that validateRequiredFields
        // requires.
        timeCardRec.setTcTime(remark);
    }

    @Override
    public FieldRight getDefaultRight() {
        // Each of these three rights looks up one timecardrec column: tcTime here, and tcDate and
        // remarks below.
        return getFieldRight("timecardrec", "tcTime");
    }

    @Override
    public FieldRight getEditRight() {
        return getFieldRight("timecardrec", "tcDate");
    }

    @Override
    public FieldRight getViewRight() {
        return getFieldRight("timecardrec", "remarks");
    }

    @Override
    public void addAttachment(Attachment attachment) {
        // Removes the first element equal to the argument and does nothing if no element matches.
        getAttachments().remove(attachment);
    }

    @Override
    public String getRemark() {
        // Null remarks are returned as an empty string.
        if (timeCardRec.getRemarks() == null) {
            return "";
        }
        return timeCardRec.getRemarks();
    }

    @SuppressLint("checkResult")
    @Override
    public void refreshAttachments() {
        // When tcDate or tcTime is empty, validateRequiredFields shows the snack bar and no
        // request is sent.
        if (validateRequiredFields()) {
            Map<String, String> params = buildSaveParams();
            // hideLoading runs from next or error and again from finally, so it is called twice
            // per request and must tolerate repeat calls.
            ApiFacade.submitModuleJson(0L, "timeCardRec", params.get("mainJson"), "", params.get("attachJson"))
                    .compose(view.getLifecycleBinder().createTransformer())
                    .compose(Schedulers2.applySchedulers())
                    .doOnSubscribe(disposable -> {
                        view.showLoadingMessage(view.getString(R.string.m18base_saving));
                    })
                    .doOnNext(response -> view.hideLoading())
                    .doOnError(throwable -> view.hideLoading())
                    .doFinally(view::hideLoading)
                    .subscribe(response -> {
                        // Status 200 marks both save and submit as succeeded and reads id and
                        // message from a non-empty body. For any other code, this handler sets
                        // neither flag.
                        SaveResult saveResult = new SaveResult();
                        if (response.code() == HttpURLConnection.HTTP_OK) {
                            saveResult.setSaveSucceed(true);
                            saveResult.setSubmitSucceed(true);
                            String json = HttpUtils.getResponseBody(response);
                            if (!TextUtils.isEmpty(json)) {
                                JSONObject jsonObject = JSON.parseObject(json);
                                saveResult.setId(jsonObject.getLong("id"));
                                saveResult.setMessage(jsonObject.getString("message"));
                            }
                        }
                        // A 400 body is used only when it contains an id key. A positive id means
                        // saved but not submitted. Zero or less keeps the record's current id and
                        // marks the save as failed. For example, {"id":0,"message":"x"} gives
                        // saveSucceed false with message "x".
                        if (response.code() == 400) {
                            if (response.errorBody() != null) {
                                String json = response.errorBody().string();
                                if (!TextUtils.isEmpty(json)) {
                                    JSONObject jsonObject = JSON.parseObject(json);
                                    if (jsonObject.containsKey("id")) {
                                        long id = jsonObject.getLong("id");
                                        if (id > 0) {
                                            saveResult.setId(id);
                                        } else {
                                            saveResult.setId(timeCardRec.getId());
                                        }
                                        saveResult.setSaveSucceed(id > 0);
                                        saveResult.setSubmitSucceed(false);
                                        saveResult.setMessage(jsonObject.getString("message"));
                                    }
                                }
                            }
                        }
                        // The chosen id is written back, so the next buildSaveParams serializes it
                        // with the record.
                        timeCardRec.setId(saveResult.getId());
                        view.showSaveResult(saveResult);
                    }, new ErrorConsumer() {
                        @Override
                        public void onError(Throwable throwable) {
                            // Request failures, and exceptions thrown while handling the response,
                            // show only their message in a snack bar.
                            view.showSnackBarText(throwable.getMessage());
                        }
                    });
        }
    }

    @Override
    public TimeCardRec getTimeCardRec() {
        return timeCardRec;
    }

    public final boolean validateRequiredFields() {
        // Both date and time must be non-empty. Since restoreState presets tcTime, a fresh record
        // fails on tcDate until setStatus sets it.
        if (TextUtils.isEmpty(timeCardRec.getTcDate()) || TextUtils.isEmpty(timeCardRec.getTcTime())) {
            view.showSnackBarRes(R.string.m18attessp_required_field_is_empty);
            return false;
        }
        return true;
    }

    public final FieldRight getFieldRight(String tableName, String column) {
        // The lookup falls back to NORMAL when the map, table or column is missing, and CENSORED
        // is reported as HIDDEN. For example, {"timecardrec": {"tcDate": CENSORED}} makes
        // getEditRight return HIDDEN, while an unknown table gives NORMAL.
        FieldRight fieldRight = null;
        if (fieldRights != null) {
            Map<String, FieldRight> map = fieldRights.get(tableName);
            if (map != null) {
                fieldRight = map.get(column);
            }
        }
        if (fieldRight == null) {
            fieldRight = FieldRight.NORMAL;
        }
        if (fieldRight == FieldRight.CENSORED) fieldRight = FieldRight.HIDDEN;
        return fieldRight;
    }

    public final Map<String, String> buildSaveParams() {
        // Both entries are fastjson strings. attachJson goes through getAttachments, so a record
        // with no list is sent as an empty array.
        Map<String, String> map = new HashMap<>();
        map.put("mainJson", JSON.toJSONString(timeCardRec));
        map.put("attachJson", JSON.toJSONString(getAttachments()));
        return map;
    }

    @SuppressLint("checkResult")
    @Override
    public void updateAttachment(Attachment attachment, boolean addToAttachment) {
        // The final flag is true when the app's package name contains "m18". A failed criteria
        // fetch becomes an empty object, which skips the check below and lets the upload go ahead.
        HttpRequest.fetchAttachModuleData(HttpRequest.AttachModuleKind.M18AttachModuleTimeCardRecord, "timeCardRec", view.getContext().getPackageName().contains("m18"))
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .onErrorReturn(throwable -> new JSONObject())
                .map(jsonObject -> {
                    // If ImageUtil.checkCriteria returns a non-empty error for the file's name,
                    // extension and size, that text becomes a 400 RxApiException, and the error
                    // consumer shows its message.
                    if (jsonObject != null && !jsonObject.isEmpty()) {
                        AttachCriteria attachCriteria = JSON.parseObject(jsonObject.toJSONString(), AttachCriteria.class);
                        String fileType = FileOpenUtil.getFileExtension(attachment.getDesc());
                        String error = ImageUtil.checkCriteria(view.getContext(), attachCriteria,
                                attachment.getDesc(), fileType, attachment.getFileSize());
                        if (!TextUtils.isEmpty(error)) {
                            throw new RxApiException(400, error);
                        }
                    }
                    return true;
                })
                .flatMap(o -> {
                    // Names of 200 characters or more are rejected, while 199 passes.
                    // addToAttachment picks the source: true reads the file at getPath, and false
                    // reads getFileUri, which must be non-null or requireNonNull fails the stream.
                    if (attachment.getDesc().length() < 200) {
                        if (addToAttachment) {
                            return HttpRequest.uploadFileId(FileOpenUtil.readFileBytes(attachment.getPath()), attachment.getDesc())
                                    .compose(view.getLifecycleBinder().createTransformer())
                                    .compose(Schedulers2.applySchedulers());
                        }
                        return HttpRequest.uploadFileId(FileOpenUtil.readBytesFromUri(view.getContext(), Objects.requireNonNull(attachment.getFileUri())), attachment.getDesc())
                                .compose(view.getLifecycleBinder().createTransformer())
                                .compose(Schedulers2.applySchedulers());
                    } else {
                        throw new RxApiException(400, view.getString(R.string.m18base_file_name_too_long));
                    }
                })
                .doOnSubscribe(disposable -> {
                    view.showLoadingMessage(ResourceHelper.getString(R.string.m18base_uploading));
                })
                .doOnNext(aLong -> {
                    view.hideLoading();
                })
                .doOnError(throwable -> {
                    view.hideLoading();
                })
                .doFinally(view::hideLoading)
                .subscribe(aLong -> {
                    // The returned id is stored, and itemNo is set to the list's current size; the
                    // attachment itself is not added to the list here.
                    attachment.setFiledataId(aLong);
                    attachment.setItemNo(getAttachments().size());
                    view.showAttachmentEditor(attachment);
                    view.refreshView();
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.showSnackBarText(throwable.getMessage());
                    }
                });
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadData() {
        // combineLatest emits only after both the access check and the rights step have emitted,
        // and the combiner ignores their values. An error from either step ends the load with
        // onLoadFinished(false, message).
        Observable.combineLatest(
                ApiFacade.checkMenuAccess("manualPunchCard")
                        .compose(view.getLifecycleBinder().createTransformer())
                        .compose(Schedulers2.applySchedulers())
                        .map(aBoolean -> {
                            // A false access answer becomes an error carrying the access-right
                            // message.
                            if (!aBoolean) {
                                throw new RxApiException(400, view.getString(R.string.m18attessp_error_access_right));
                            }
                            return true;
                        }),
                AppUtils.isNetworkAvailable() ?
                        ApiFacade.fetchByCode("manualPunchCard")
                                .compose(view.getLifecycleBinder().createTransformer())
                                .compose(Schedulers2.applySchedulers())
                                .map(jsonObject -> {
                                    // The expected shape: data is an array of tables, each with a
                                    // tableName and a fieldRight array of objects that map column
                                    // to code. For example,
                                    // [{"tableName":"timecardrec","fieldRight":[{"tcDate":3}]}]
                                    // maps tcDate to READ_ONLY.
                                    Map<String, Map<String, FieldRight>> map = new HashMap<>();
                                    JSONObject jsonObj = JSON.parseObject(jsonObject.toJSONString());
                                    JSONArray tableJsonArray = jsonObj.getJSONArray("data");
                                    if (tableJsonArray != null) {
                                        for (int i = 0; i < tableJsonArray.size(); i++) {
                                            JSONObject o = tableJsonArray.getJSONObject(i);
                                            Map<String, FieldRight> fields = new HashMap<>();
                                            JSONArray fieldJsonArray = o.getJSONArray("fieldRight");
                                            if (fieldJsonArray != null) {
                                                for (int j = 0; j < fieldJsonArray.size(); j++) {
                                                    JSONObject fieldJsonObject = fieldJsonArray.getJSONObject(j);
                                                    for (String key : fieldJsonObject.keySet()) {
                                                        int role = fieldJsonObject.getInteger(key);
                                                        // Only codes 7, 3 and 9 are stored. Any other code
                                                        // leaves the column out, so getFieldRight reports
                                                        // NORMAL for it.
                                                        switch (role) {
                                                            case 7:
                                                                fields.put(key, FieldRight.CENSORED);
                                                                break;
                                                            case 3:
                                                                fields.put(key, FieldRight.READ_ONLY);
                                                                break;
                                                            case 9:
                                                                fields.put(key, FieldRight.HIDDEN);
                                                                break;
                                                        }
                                                    }
                                                }
                                            }
                                            String tableName = o.getString("tableName");
                                            // Tables with an empty or missing name are dropped
                                            // together with their fields.
                                            if (!TextUtils.isEmpty(tableName)) {
                                                map.put(tableName, fields);
                                            }
                                        }
                                    }
                                    fieldRights = map;
                                    return true;
                                })
                        :
                        Observable.just(true)
                                .map(aBoolean -> {
                                    // With no network, no rights are fetched, and the empty map
                                    // makes every field NORMAL.
                                    fieldRights = new HashMap<>();
                                    return true;
                                }),
                (aBoolean, aBoolean2) -> true)
                .compose(view.getLifecycleBinder().createTransformer())
                .compose(Schedulers2.applySchedulers())
                .subscribe(aBoolean -> {
                    view.onLoadFinished(true, "");
                }, new ErrorConsumer() {
                    @Override
                    public void onError(Throwable throwable) {
                        view.onLoadFinished(false, throwable.getMessage());
                    }
                });
    }
}
