package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Look-up of a lookup table of the server (search stSearch=lookupName, 20 a page); the picked row goes back to the
 * requesting screen as a LookupResultEvent named by fieldName.
 */
public class EmployeeLookup extends BaseSearchLoader<LookupResult> {

    public final String fieldName;
    public final String lookupName;

    public EmployeeLookup(String title, String fieldName, String lookupName) {
        super(title);
        this.fieldName = fieldName;
        this.lookupName = lookupName;
    }

    @Override
    public Observable<List<LookupResult>> search(String keyword, int page) {
        String options = "quickSearchStr=" + HttpUtils.encodeUrl(keyword) + "&lookupField=true&startRow="
                + ((page - 1) * 20 + 1) + "&endRow=" + page * 20;
        return ApiClient.lookup(lookupName, options).map(this::parseRows);
    }

    private List<LookupResult> parseRows(JSONObject result) throws Exception {
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(
                JSON.toJSONString(result.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {
                });
        return SearchBean.parseArray(result.getJSONArray("values"), fieldDesc, LookupResult.class);
    }

    @Override
    public boolean isFullPage(int size) {
        return size == 20;
    }

    @Override
    public void onItemSelected(LookupResult item) {
        EventBus.getDefault().post(new LookupResultEvent(getRequestId(), fieldName, Collections.singletonList(item)));
    }
}
