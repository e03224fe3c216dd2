/*
 * Pages through the compleavesetup lookup. search builds a quick-search query with row bounds and
 * runs it through ApiClient.lookup. Each reply's values become CompLeaveSetup beans, mapped with
 * the field descriptions sent alongside them. A pick is posted with this loader's request id.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.CompLeaveSetup;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Look-up of compensation leave setups (search compleavesetup, 20 a page); the picked one goes
 * back to the requesting screen as a CompLeaveSetupSearchEvent.
 */
public class LeaveSetupRequest extends BaseSearchLoader<CompLeaveSetup> {

    public LeaveSetupRequest(String title) {
        super(title);
    }

    @Override
    public Observable<List<CompLeaveSetup>> search(String keyword, int page) {
        // Rows are 1-based and inclusive at 20 a page, so page 1 asks for rows 1 to 20 and page 3
        // for rows 41 to 60. A null keyword is sent as empty.
        int firstIndex = (page - 1) * 20 + 1;
        String options = "quickSearchStr=" + HttpUtils.encodeUrl(keyword == null ? "" : keyword)
                + "&lookupField=true&fieldDesc=true&startRow=" + firstIndex + "&endRow=" + page * 20;
        return ApiClient.lookup("compleavesetup", options).map(this::parseSetups);
    }

    private List<CompLeaveSetup> parseSetups(JSONObject result) {
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(
                JSON.toJSONString(result.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {
                });
        // formatFieldDesc is turned into a JSON string and read back into a LinkedHashMap, which
        // keeps the order of its fields for parseArray.
        return SearchBean.parseArray(result.getJSONArray("values"), fieldDesc, CompLeaveSetup.class);
    }

    @Override
    public boolean isFullPage(int size) {
        // Only a page of exactly 20 rows counts as full; any shorter page does not.
        return size == 20;
    }

    @Override
    public void onItemSelected(CompLeaveSetup item) {
        EventBus.getDefault().post(new CompLeaveSetupSearchEvent(getRequestId(), item));
    }
}
