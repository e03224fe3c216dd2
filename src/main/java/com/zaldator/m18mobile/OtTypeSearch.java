/*
 * search asks the lookup for one page of rows matching the keyword. parseOtTypes turns the
 * response into OtType objects, and isFullPage tells the loader whether another page may follow.
 * onItemSelected posts the user's pick on the event bus.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18attessp.model.OtType;
import com.zaldator.m18base.model.searchbean.base.SearchBean;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup of the OT types (lookup "otType"), 20 rows a page; the picked type goes back to the
 * screen that opened it as an OtTypeSearchEvent carrying that screen's request id.
 */
public class OtTypeSearch extends BaseSearchLoader<OtType> {

    public OtTypeSearch(String tag) {
        super(tag);
    }

    @Override
    public io.reactivex.Observable<List<OtType>> search(String keyword, int page) {
        // The keyword is URL-encoded, and the page maps to an inclusive row range of 20, so page 1
        // asks for rows 1 to 20 and page 3 for rows 41 to 60.
        return ApiClient.lookup("otType", "quickSearchStr=" + UrlEncoder.encode(keyword)
                + "&lookupField=true&resultFields=desc" + "&startRow=" + ((page - 1) * 20 + 1) + "&endRow=" + page * 20)
                .map(this::parseOtTypes);
    }

    private List<OtType> parseOtTypes(JSONObject response) throws Exception {
        // Feature.OrderedField keeps the response's key order, so the field descriptions below
        // stay in the server's order when SearchBean.parseArray maps each entry of "values" onto
        // an OtType.
        Map<String, Object> root = JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(JSON.toJSONString(root.get("formatFieldDesc")),
                new TypeReference<LinkedHashMap<String, String>>() {
                });
        return SearchBean.parseArray((JSONArray) root.get("values"), fieldDesc, OtType.class);
    }

    @Override
    public void onItemSelected(OtType item) {
        // requestId is sent as the event's ownerId, so the receiver can tell whether the pick is
        // meant for it.
        EventBus.getDefault().post(new OtTypeSearchEvent(requestId, item));
    }

    @Override
    public boolean isFullPage(int size) {
        // Only a page of exactly 20 rows counts as full; a shorter page marks the end of the
        // results.
        return size == 20;
    }
}
