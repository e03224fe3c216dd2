package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18leaveessp.model.LeaveType;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import com.zaldator.m18base.model.searchbean.base.SearchBean;
import io.reactivex.Observable;

/**
 * Look-up of one leave type (leavePhone getLeaveType, filtered in memory by entitle type and
 * keyword); the picked type goes back to the requesting screen as a LeaveTypeSearchEvent.
 */
public class LeaveTypeSelector extends BaseSearchLoader<LeaveType> {

    /**
     * 0 turns the entitle-type filter off.
     */
    public long entitleTypeId;

    public LeaveTypeSelector(String title) {
        super(title);
    }

    public void setEntitleTypeId(long entitleTypeId) {
        this.entitleTypeId = entitleTypeId;
    }

    @Override
    public Observable<List<LeaveType>> search(String keyword, int page) {
        // The server sends every type at once, so pages after the first are empty.
        if (page > 1) {
            return Observable.just(new ArrayList<>());
        }
        return ApiFacade.fetchListH().map(jsonObject -> parseLeaveTypes(keyword, jsonObject));
    }

    private List<LeaveType> parseLeaveTypes(String keyword, JSONObject jsonObject) throws Exception {
        List<LeaveType> result = new ArrayList<>();
        for (LeaveType type : SearchBean.parseArray(jsonObject.getJSONArray("data"), LeaveType.class)) {
            if (entitleTypeId != 0 && (type.getEntitleType() == null || type.getEntitleType().getId() != entitleTypeId)) {
                continue;
            }
            String descAndCode = type.getDescAndCode();
            if (!TextUtils.isEmpty(keyword)
                    && (descAndCode == null || !descAndCode.toUpperCase().contains(keyword.toUpperCase()))) {
                continue;
            }
            result.add(type);
        }
        return result;
    }

    @Override
    public boolean isFullPage(int size) {
        return false;
    }

    @Override
    public void onItemSelected(LeaveType item) {
        EventBus.getDefault().post(new LeaveTypeSearchEvent(getRequestId(), item));
    }
}
