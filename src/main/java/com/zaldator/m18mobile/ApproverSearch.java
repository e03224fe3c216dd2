/*
 * Searches users who can be picked as approver for an assign-approver action. It builds a paged
 * lookup query against the user endpoint, turns the JSON reply into User beans, and on selection
 * writes the user into the action and broadcasts an event. The action given to the constructor is
 * shared state: its last user id filters the query, and its approver is set when an item is
 * picked. getFragment wires a UserSearchFragment to a SearchPresenter backed by this loader.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.fragment.SearchFragment;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18workflow.model.AssignApproverAction;
import com.zaldator.m18workflow.model.User;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;
import com.zaldator.m18workflow.fragment.UserSearchFragment;

public class ApproverSearch extends BaseSearchLoader<User> {

    public AssignApproverAction action;

    public ApproverSearch(String id, AssignApproverAction action) {
        super(id);
        this.action = action;
    }

    @Override
    public boolean isFullPage(int page) {
        return  page == 20;
    }

    @Override
    public SearchFragment<User> getFragment() {
        SearchFragment<User> fragment = new UserSearchFragment();
        SearchPresenter<User> presenter = new SearchPresenter<>(fragment, this);
        fragment.setPresenter(presenter);
        return fragment;
    }

    @Override
    public Observable<List<User>> search(String text, int page) {
        // Rows are 1-based and 20 per page, so page 1 asks for rows 1 to 20 and page 3 for rows 41
        // to 60. The conds clause drops the action's last user from the results.
        String params = "quickSearchStr=" + UrlEncoder.encode(text)
                + "&startRow=" + ((page - 1)*20 + 1) + "&endRow=" + (page*20)
                + "&resultFields=id;code;desc"
                + "&sorts=code&conds=id=unequal="+action.getLastUserId()
                +"&lookupField=true&quickSearchStr="+UrlEncoder.encode(text);

        return ApiClient.lookup("user", params)
                .map(this::parseUsers);
    }

    /**
     * Reparses the reply with ordered fields, so the formatFieldDesc map keeps the server's field
     * order when it is passed to SearchBean.parseArray with the values array.
     */
    private List parseUsers(JSONObject jsonObject) throws Exception {
            Map<String, Object> map = JSON.parseObject(jsonObject.toJSONString(),
                    LinkedHashMap.class,
                    Feature.OrderedField);

            JSONArray values = (JSONArray) map.get("values");
            TypeReference<LinkedHashMap<String, String>> type = new TypeReference<LinkedHashMap<String, String>>() {};

            LinkedHashMap<String, String> formatFields = JSON.parseObject(JSON.toJSONString(map.get("formatFieldDesc")), type);
            return SearchBean.parseArray(values, formatFields, User.class);

    }

    @Override
    public void onItemSelected(User user) {
        // The approver is set before posting, so handlers of AssignApproverEvent see the chosen
        // user on the action.
        action.setApprover(user);
        EventBus.getDefault().post(new AssignApproverEvent(requestId, action));
    }
}
