/*
 * Supplies a paged user lookup for choosing workflow commentators and records the chosen users on
 * the AddCommentAction. search builds a query string for the "user" lookup endpoint and maps the
 * JSON reply through parseUserList. onUsersSelected stores the choice on the action and then posts
 * an AddCommentatorEvent with the request id; reset posts the same event without changing the
 * action. The action and wfId are set once in the constructor and read by the later calls.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18workflow.model.AddCommentAction;
import com.zaldator.m18workflow.model.User;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class ApvCommentUserPresenter extends WorkflowRequest {
    @NonNull
    public AddCommentAction action;
    public long wfId;

    public ApvCommentUserPresenter(String taskId, @NonNull AddCommentAction action, long wfId) {
        super(taskId);
        this.action = action;
        this.wfId = wfId;
    }

    @Override
    public Observable<List<User>> search(String query, int offset) {
        // Rows are 1-based and 20 per page: offset 1 asks for rows 1 to 20, and offset 3 for rows
        // 41 to 60. The id=unequal condition leaves out the user whose id equals wfId, and the
        // query text is URL-encoded in both places it appears.
        String url = "user";
        String params = "quickSearchStr="
                + UrlEncoder.encode(query)
                + "&startRow="
                + ((offset - 1) * 20 + 1)
                + "&endRow="
                + offset * 20
                + "&resultFields=id;code;desc&sorts=code&conds=id=unequal="
                + this.wfId
                + "&lookupField=true&quickSearchStr="
                + UrlEncoder.encode(query);
        return ApiClient.lookup(url, params).map(this::parseUserList);
    }

    @Override
    public List<User> getSelectedUsers() {
        return this.action.getCommentUsers();
    }

    @Override
    public void onUsersSelected(List<User> users) {
        this.action.setCommentUsers(users);
        EventBus.getDefault().post(new AddCommentatorEvent(this.requestId, this.action));
    }

    @Override
    public void reset() {
        EventBus.getDefault().post(new AddCommentatorEvent(this.requestId, this.action));
    }

    @Override
    public boolean isFullPage(int offset) {
        // True only when the argument is exactly 20; no list size is compared here.
        return offset == 20;
    }

    private List<User> parseUserList(JSONObject response) throws Exception {
        // The reply is serialized again and read as an ordered map, so the "values" rows and the
        // "formatFieldDesc" field-description map keep their key order before
        // SearchBean.parseArray turns the rows into User objects.
        List<User> list = SearchBean.parseArray((JSONArray) JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField).get("values"), JSON.parseObject(JSON.toJSONString(JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField).get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {
        }, new Feature[0]), User.class);
        return list;
    }
}
