/*
 * Each search call asks M18ApiClient.searchDocuments for one page of 20 rows, filtered by lookup
 * name, scope, time range, params and the typed text. The JSON reply is mapped into LookupResult
 * beans. Picking a row posts one event on the default EventBus. getFragment wires this loader into
 * a new multiple-choice search fragment through a SearchMultiplePresenter. A page counts as full
 * only at exactly 20 rows, matching the page size requested.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

import com.zaldator.m18base.fragment.SearchMultipleFragment;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Pages lookup search results through searchDocuments in a multiple-choice search screen; each
 * picked row is published as a LookupResultEvent tagged with the request id and code.
 */
public class LookupSearchPager extends BaseSearchLoader<LookupResult> {

    public String scope;
    @NonNull
    public String code;
    public Map<String, Object> params;
    public long timeFrom = 0;
    public long timeTo = 0;
    public List<LookupResult> results;
    @NonNull
    public String lookupName;

    public LookupSearchPager(String scope, String loadKey, @NonNull String code, @NonNull String lookupName, long timeFrom, long timeTo, Map<String, Object> params) {
        super(loadKey);
        this.code = code;
        this.lookupName = lookupName;
        this.scope = scope;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.params = params;
    }

    /**
     * Re-serializes the reply and parses it with OrderedField, so the map keeps the server's key
     * order. The data array and the formatFieldDesc map are then passed to SearchBean.parseArray.
     * Any exception thrown here reaches subscribers as an error through map.
     */
    private List<LookupResult> parseResult(JSONObject data) throws Exception {
        String dataJson = data.toJSONString();
        LinkedHashMap<String, Object> result = JSON.parseObject(dataJson, LinkedHashMap.class, Feature.OrderedField);
        JSONArray jsonArray = (JSONArray) result.get("data");
        LinkedHashMap<String, String> formatFieldDesc = JSON.parseObject(JSON.toJSONString(result.get("formatFieldDesc")),
                new TypeReference<LinkedHashMap<String, String>>() {
                });
        return SearchBean.parseArray(jsonArray, formatFieldDesc, LookupResult.class);
    }

    @Override
    public Observable<List<LookupResult>> search(String searchValue, int pageIndex) {
        // Must stay equal to the 20 in isFullPage, or a full page would be taken as the last one.
        int pageSize = 20;
        return M18ApiClient.searchDocuments(lookupName, scope, timeFrom, timeTo, params, searchValue, null, pageIndex, pageSize)
                .map(this::parseResult);
    }

    public List<LookupResult> getResults() {
        return results;
    }

    @Override
    public void onItemSelected(LookupResult t) {
        // requestId comes from the base loader and code from the constructor. The single pick is
        // wrapped in a one-item list.
        EventBus.getDefault().post(new LookupResultEvent(requestId, code, Collections.singletonList(t)));
    }

    @Override
    public MediaPickerFragment getFragment() {
        SearchMultipleFragment<LookupResult> fragment = new SearchMultipleFragment<>();
        fragment.setPresenter(new SearchMultiplePresenter<>(fragment, this, null));
        return fragment;
    }

    @Override
    public boolean isFullPage(int pageSize) {
        // For example, 20 rows gives true and 7 rows gives false.
        return pageSize == 20;
    }

}
