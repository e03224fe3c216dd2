/*
 * Pages through the server's "approvedLoc" lookup 20 rows at a time and turns each JSON reply into
 * LookupResult rows. When beIds is set, the query is limited to those ids. Picking a row posts a
 * LookupEvent2 on the default EventBus, carrying the request id, lookupField and the chosen row.
 */
package com.zaldator.m18mobile;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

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

public class ApprovedLocLookup extends BaseSearchLoader<LookupResult> {

    @NonNull
    public String lookupField;

    public List<Long> beIds;

    public ApprovedLocLookup(String apiName, @NonNull String lookupField, List<Long> beIds) {
        super(apiName);
        this.lookupField = lookupField;
        this.beIds = beIds;

    }

    @Override
    public boolean isFullPage(int returnCount) {
        // A page counts as full only when exactly 20 rows came back, the same page size search
        // uses, so a shorter page means there are no more rows.
        return returnCount == 20;
    }

    @Override
    public Observable<List<LookupResult>> search(String keyword, int page) {
        // Rows are 1-based and inclusive. For example, page 1 asks for rows 1 to 20 and page 3
        // asks for rows 41 to 60.
        int start = ((page - 1) * 20) + 1;
        int end = page * 20;
        StringBuilder conditionBuilder = new StringBuilder();
        // A null keyword leaves out quickSearchStr, so the page is not filtered by text; the
        // keyword is URL-encoded because it goes into a query string.
        if (keyword != null) {
            conditionBuilder.append("&quickSearchStr=").append(UrlEncoder.encode(keyword));
        }
        conditionBuilder.append("&fieldDesc=").append("true");
        conditionBuilder.append("&lookupField=").append("true");

        // A null or empty beIds adds no conds parameter, so rows for every beId come back.
        if(!CollectionUtils.isEmpty(beIds)) {
            String condition = ConditionUtils.buildCondition("beId", beIds) + ",0";
            conditionBuilder.append("&conds=").append(condition);
        }


        conditionBuilder.append("&startRow=").append(start);
        conditionBuilder.append("&endRow=").append(end);
        conditionBuilder.append("&resultFields=").append("beId");
        return ApiClient.lookup("approvedLoc", conditionBuilder.toString())
                .map(this::parseResults);
    }

    private List parseResults(JSONObject dataObj) throws Exception {
        // Feature.OrderedField and LinkedHashMap keep the keys in the order the server sent them,
        // so the formatFieldDesc columns reach SearchBean.parseArray in reply order.
        Map dataMap = JSON.parseObject(dataObj.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        JSONArray array = (JSONArray) dataMap.get("values");
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(JSON.toJSONString(dataMap.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {
        });
        return SearchBean.parseArray(array, fieldDesc, LookupResult.class);
    }

    @Override
    public void onItemSelected(LookupResult result) {
        EventBus.getDefault().post(new LookupEvent2(getRequestId(), lookupField, result));
    }
}
