/*
 * Pages through user lookup results to pick extra approvers, leaving out the action's last user,
 * and turns each JSON response into User objects. When the caller reports a selection, the users
 * are stored on the approver action and an AddApproverEvent with the request id is posted on the
 * default EventBus. Pages are fixed at 20 rows, and isFullPage relies on that same size.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18workflow.model.AddApproverAction;
import com.zaldator.m18workflow.model.User;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class ApproverSearchLoader extends WorkflowRequest {

    public AddApproverAction approverAction;

    public ApproverSearchLoader(String detailId, AddApproverAction approverAction){
        super(detailId);
        this.approverAction = approverAction;
    }

    /**
     * Re-parses the result with Feature.OrderedField into a LinkedHashMap so that the column order
     * in "formatFieldDesc" is kept. The rows under "values" are then mapped to User objects by
     * SearchBean.parseArray using that ordered description map.
     */
    private List parseUsers(JSONObject result) throws Exception{
        Map<String, Object> searchResult = JSON.parseObject(
                result.toJSONString(),
                LinkedHashMap.class,
                Feature.OrderedField
        );

        JSONArray values = (JSONArray) searchResult.get("values");

        LinkedHashMap<String, String> formatDesc = JSON.parseObject(
                JSON.toJSONString(searchResult.get("formatFieldDesc")),
                new TypeReference<LinkedHashMap<String, String>>() {}
        );

        return SearchBean.parseArray(values, formatDesc, User.class);
    }

    @Override
    public Observable<List<User>> search(String query, int page) {
        // Pages are 1-based with 20 rows each: page 1 asks for rows 1 to 20, and page 3 for rows
        // 41 to 60. The id=unequal condition leaves the action's last user out of the results.
        return ApiClient.lookup(
                "user",
                "quickSearchStr="+ UrlEncoder.encode(query) +
                        "&startRow="+((page - 1) * 20 + 1) +
                        "&endRow="+(page * 20) +
                        "&resultFields=id;code;desc&sorts=code" +
                        "&conds=id=unequal="+approverAction.getLastUserId() +
                        "&lookupField=true"
        ).map(
                object -> parseUsers(object)
        );
    }

    @Override
    public boolean isFullPage(int size) {
        // A page with exactly 20 rows is treated as full, which means more rows may follow. This
        // matches the 20-row window in search.
        return size == 20;
    }

    @Override
    public void reset() {
        //do nothing
    }

    @Override
    public List<User> getSelectedUsers() {
        return null;
    }

    @Override
    public void onUsersSelected(List<User> users) {
        // The list is set before the event is posted, so subscribers see the selected users on the
        // action they receive.
        approverAction.setApproverList(users);
        EventBus.getDefault().post(new AddApproverEvent(requestId, approverAction));
    }
}
