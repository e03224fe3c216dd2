/*
 * Provides paged quick-search of currencies for a search screen. search builds a lookup query for
 * one page of 20 rows, and parseCurrencies turns the JSON response into Currency objects.
 * isFullPage reports whether the page came back full, and onItemSelected broadcasts the chosen
 * currency together with this loader's tag.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18claimessp.model.Currency;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class CurrencySearchSource extends BaseSearchLoader<Currency> {

    public CurrencySearchSource(String tag) {
        super(tag);
    }

    private List<Currency> parseCurrencies(JSONObject response) throws Exception {
        // Re-parses with OrderedField into a LinkedHashMap so that the keys of formatFieldDesc
        // keep their response order when they are passed to parseArray.
        Map<String, Object> root = JSON.parseObject(
                response.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        JSONArray values = (JSONArray) root.get("values");
        @SuppressWarnings("unchecked")
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(
                JSON.toJSONString(root.get("formatFieldDesc")),
                new TypeReference<LinkedHashMap<String, String>>(){});
        return SearchBean.parseArray(values, fieldDesc, Currency.class);
    }

    @Override
    public io.reactivex.Observable<List<Currency>> search(String keyword, int page) {
        // Row numbers are 1-based and inclusive: page 1 asks for rows 1 to 20, and page 3 asks for
        // rows 41 to 60. The keyword is URL-encoded before it goes into the query string.
        return ApiClient.lookup("cur", "quickSearchStr=" + com.zaldator.m18mobile.UrlEncoder.encode(keyword)
                + "&lookupField=true&resultFields=sym" + "&startRow=" + ((page - 1) * 20 + 1) + "&endRow=" + page * 20)
                .map(r -> parseCurrencies(r));
    }

    @Override
    public void onItemSelected(Currency item) {
        // The tag lets subscribers tell which search screen produced the selection.
        EventBus.getDefault().post(new CurrencySelectEvent(tag, item));
    }

    @Override
    public boolean isFullPage(int resultCount) {
        // Exactly 20 results matches the page size used in search, so only a full page counts; any
        // fewer results means the list has ended.
        return resultCount == 20;
    }
}
