package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The workflow actions of one instance (its log, the actions the user may take, pass/reject and the
 * other activity actions, comments, approvers, retrieving a step, attachments) and the instance
 * lookup, over WfService (paths under jsf/rfws/bpm/). Any status other than 200 is an error.
 */
public class WfApiClient {

    private static WfService service() {
        return Repository.getInstance().getAuthService();
    }

    /** The instance as the tracking search finds it: {values, totalSize}. */
    public static Observable<JSONObject> queryWorkflow(long wfId) {
        JSONObject json = new JSONObject();
        json.put("wfId", wfId);
        Map<String, String> searchParams = new HashMap<>();
        searchParams.put("options", HttpUtils.encodeUrl(json.toJSONString()));
        return service().requestInstanceSearch(searchParams, new HashMap<>())
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseOrderedDetail);
    }

    public static Observable<JSONArray> loadWorkflowLogs(long instanceId) {
        return service().requestWorkflowLogs(instanceId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseArrayDefault);
    }

    public static Observable<JSONArray> loadAllowedActions(long instanceId, long uid) {
        return service().requestAllowedActions(instanceId, uid)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseArrayDefault);
    }

    /** actionType: passAtvty, rejectAtvty or reverseToStart. */
    public static Observable<Boolean> doActivityAction(long instanceId, String activityId, String actionType) {
        return service().requestActivityAction(instanceId, activityId, actionType, "")
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onBatchResult);
    }

    /** actionType: passAtvtyWithTarget or reverseAtvty; target: the chosen step's key. */
    public static Observable<Boolean> doActivityActionWithTarget(long instanceId, String activityId, String target, String actionType) {
        return service().requestActivityAction(instanceId, activityId, actionType, target)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onBatchResult);
    }

    /** userIds: the invited commentators' ids as a JSON array text. */
    public static Observable<Boolean> addComment(long instanceId, String activityKey, String comment, String userIds) {
        return service().requestAddComment(instanceId, activityKey, comment, userIds)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onBatchResult);
    }

    /** actionType: addApprover or assignApprover. */
    public static Observable<Boolean> updateApprovers(long instanceId, String activityId, List<Long> approvers, String actionType) {
        return service().requestUpdateApprovers(instanceId, activityId, actionType, approvers)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onBatchResult);
    }

    /** The key of the step the user may take back ("" when none). */
    public static Observable<String> loadRetrieveActivityKey(String user, long instanceId) {
        return service().requestRetrieveActivityKey(user, instanceId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseText);
    }

    public static Observable<Boolean> retrieveActivity(long instanceId, String atvtyName) {
        return service().requestRetrieveActivity(instanceId, atvtyName)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onBatchResult);
    }

    public static Observable<JSONArray> loadAttachments(long beId, String code, String module, long instanceId, boolean m18) {
        return service().requestAttachments(beId, code, module, instanceId, m18)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::parseArrayDefault);
    }

    /** Makes the workflow (handle) pick up the attachments just added to its document. */
    public static Observable<Boolean> reloadAttachment(long handleId) {
        return service().requestReloadAttachment(handleId)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onLinkResult);
    }

    /** Uploads a file as an attachment of the record (beId, module, recordCode) with its details. */
    public static Observable<Boolean> uploadFile(File file, String code, String module, String recordCode, String desc,
                                                 String author, String tags, String remark, String password, long beId) {
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", code, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                .build();
        Map<String, Object> params = new HashMap<>();
        params.put("code", code);
        params.put("module", module);
        params.put("recordCode", recordCode);
        params.put("desc", desc);
        params.put("author", author);
        params.put("tags", tags);
        params.put("remark", remark);
        params.put("password", password);
        params.put("beId", beId);
        return service().requestUploadFile(body, params)
                .flatMap(LongRequestClient::checkLongRequest)
                .map(Repository::onUploadResult);
    }
}
