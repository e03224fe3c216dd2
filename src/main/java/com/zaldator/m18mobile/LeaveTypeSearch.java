/*
 * Loads leave types, narrows them by entitlement type and search text, and broadcasts the result.
 * fetch maps the reply of ApiFacade.fetchListH through parseLeaveTypes. onLoaded posts a
 * LeaveTypeEvent tagged with the request id. getItems returns whatever list was last given to
 * setLeaveTypes.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.LeaveType;

import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class LeaveTypeSearch extends BaseLoader<LeaveType> {

    /**
     * -1 turns the entitlement filter off; any other value keeps only the types whose entitlement
     * type has that id.
     */
    public long entitleTypeId = -1;
    public List<LeaveType> leaveTypes;

    public LeaveTypeSearch(String id) {
        super(id);
    }

    @Override
    public boolean isFullPage(int page) {
        return 20 == page;
    }

    @Override
    public Observable<List<LeaveType>> fetch(String text, int page) {
        return ApiFacade.fetchListH()
         .map(jsonObject -> parseLeaveTypes(text,jsonObject));
    }


    @Override
    public List<LeaveType> getItems() {
        return leaveTypes;
    }

    @Override
    public void onLoaded(List<LeaveType> list) {
        EventBus.getDefault().post(new LeaveTypeEvent(getRequestId(), list));
    }


    private List parseLeaveTypes(String queryString, JSONObject jsonObject) throws Exception {
        JSONArray values = jsonObject.getJSONArray("data");
        List<LeaveType> leaveTypes = SearchBean.parseArray(values, LeaveType.class);
        Iterator<LeaveType> iterator = leaveTypes.iterator();
        while (iterator.hasNext()) {
            LeaveType next = iterator.next();
            if (entitleTypeId != -1 && (next.getEntitleType() == null || next.getEntitleType().getId() != entitleTypeId)) {
                iterator.remove();
                continue;
            }

            // Text matching is a case-insensitive substring test on getDescAndCode(). The query
            // "an" keeps a type whose string is "Annual AL" and drops one whose string is null.
            if (!TextUtils.isEmpty(queryString)) {
                String descWithCode = next.getDescAndCode();
                if (descWithCode == null || !descWithCode.toUpperCase().contains(queryString.toUpperCase())) {
                    iterator.remove();
                }
            }
        }

        return leaveTypes;
    }

    public void setLeaveTypes(List<LeaveType> leaveTypes) {
        this.leaveTypes = leaveTypes;
    }

}
