/*
 * Searches claim types page by page through the lookup API and publishes the one the user picks.
 * search builds a query string from the encoded keyword, asks for the desc fields and a 20-row
 * window, and maps the JSON reply through parseSearchResult into ClaimType objects. isFullPage
 * tells the base loader whether a page came back full. A selection is posted on the default
 * EventBus together with the loader's tag.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18claimessp.model.ClaimType;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ClaimTypeSearchPresenter extends BaseSearchLoader<ClaimType> {

    public ClaimTypeSearchPresenter(String keyword) {
        super(keyword);
    }

    @Override
    public io.reactivex.Observable<List<ClaimType>> search(String keyword, int page) {
        // Rows are 1-based and inclusive: page 1 asks for rows 1 to 20, page 3 for rows 41 to 60.
        return ApiClient.lookup("claimType",
                "quickSearchStr=" + UrlEncoder.encode(keyword) + "&lookupField=true&resultFields=desc;desc__lang" +
                        "&startRow=" + ((page - 1) * 20 + 1) +
                        "&endRow=" + page * 20)
                .map(this::parseSearchResult);
    }

    @Override
    public void onItemSelected(ClaimType item) {
        org.greenrobot.eventbus.EventBus.getDefault().post(new ClaimTypeSelectedEvent(tag, item));
    }

    @Override
    public boolean isFullPage(int size) {
        // Only a page of exactly 20 rows, the window size used in search, counts as full; any
        // shorter page is reported as not full.
        return size == 20;
    }

    private List<ClaimType> parseSearchResult(JSONObject object) throws Exception {
        // The reply is re-parsed with ordered fields so the map keeps the server's key order; the
        // values array and the formatFieldDesc map, also read in order, then go to
        // SearchBean.parseArray to build the ClaimType list.
        Map<String, Object> result = JSON.parseObject(object.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        return SearchBean.parseArray((JSONArray) result.get("values"),
                JSON.parseObject(JSON.toJSONString(
                        result.get("formatFieldDesc")),
                        new TypeReference<LinkedHashMap<String, String>>() {
                        }), ClaimType.class);
    }
}
