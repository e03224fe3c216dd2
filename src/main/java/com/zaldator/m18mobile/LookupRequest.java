/*
 * Runs a paged lookup search through M18ApiClient.searchDocuments using the lookup code, filter,
 * organisation, branch and extra parameters fixed at construction. Each JSON response is turned
 * into LookupResult rows by parseResults. A picked row is posted on the default EventBus together
 * with the request id and field name. isFullPage checks a page against the fixed page size of 20
 * that search requests.
 */
package com.zaldator.m18mobile;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class LookupRequest extends BaseSearchLoader<LookupResult> {

    /**
     * Sent as the first argument of every searchDocuments call.
     */
    @NonNull
    public String lookupCode;
    /**
     * Travels back with each selected row in LookupEvent2, next to requestId.
     */
    @NonNull
    public String fieldName;

    /**
     * Organisation and branch ids are sent with every search; the constructor always overwrites
     * these initial zeros.
     */
    public long orgId = 0L;
    public long branchId = 0L;

    /**
     * Filter text and extra parameters are passed unchanged to every search.
     */
    public String filterParam;
    public Map<String, Object> extraParams;

    public LookupRequest(String filterParam, String title, @NonNull String fieldName,
                         @NonNull String lookupCode, long orgId, long branchId,
                         Map<String, Object> extraParams) {
        super(title);
        this.fieldName = fieldName;
        this.lookupCode = lookupCode;

        this.filterParam = filterParam;
        this.orgId = orgId;
        this.branchId = branchId;
        this.extraParams = extraParams;
    }

    /**
     * Requests the given page with a page size of 20, the same number isFullPage tests, and maps
     * each response through parseResults.
     */
    @Override
    public Observable<List<LookupResult>> search(String searchString, int pageNumber) {
        return M18ApiClient.searchDocuments(lookupCode,
                filterParam,
                orgId,
                branchId,
                extraParams,
                searchString,
                null,
                pageNumber,
                20)
                .map(this::parseResults);
    }

    /**
     * Reparses the response into an ordered map so fields keep their JSON order, then hands the
     * data array and the formatFieldDesc map to SearchBean.parseArray to build the LookupResult
     * list.
     */
    private List<LookupResult> parseResults(JSONObject jsonObject) throws Exception {
        Map<String, Object> map = JSON.parseObject(jsonObject.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        // A data value that is not a JSON array throws ClassCastException here.
        JSONArray data = (JSONArray) map.get("data");
        // formatFieldDesc is round-tripped through a JSON string to get a LinkedHashMap of strings
        // that keeps its original order.
        LinkedHashMap<String, String> formatFieldDesc = JSON.parseObject(JSON.toJSONString(map.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {
        });

        return SearchBean.parseArray(data, formatFieldDesc, LookupResult.class);
    }

    @Override
    public void onItemSelected(LookupResult lookupResult) {
        // The request id and fieldName travel with the result so the receiver can tell which field
        // the lookup was for.
        EventBus.getDefault().post(new LookupEvent2(requestId, fieldName, lookupResult));
    }

    /**
     * Returns true only for exactly 20 rows, the page size requested in search.
     */
    @Override
    public boolean isFullPage(int pageSize) {
        return pageSize == 20;
    }
}
