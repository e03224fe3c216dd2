/*
 * Turns a keyword and a page number counted from 1 into a lookup request limited to a row range,
 * and parses the answer into AssessStatus rows in the server's field order. Each pick then posts
 * the running choice. The list given to setSelectedItems is kept by reference, so added picks also
 * appear in the caller's list, and every post carries that same list.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18recruitessp.model.AssessStatus;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Lookup of the assess statuses (lookup "assessStatus") for the interview search form, 20 rows a
 * page. It starts from the statuses already chosen; a picked status joins them and the whole
 * choice goes back as an AssessStatusSelection.
 */
public class AssessStatusPicker extends BaseSearchLoader<AssessStatus> {

    public List<AssessStatus> selectedItems = new ArrayList<>();

    public AssessStatusPicker(String tag) {
        super(tag);
    }

    public void setSelectedItems(List<AssessStatus> selectedItems) {
        this.selectedItems = selectedItems;
    }

    @Override
    public io.reactivex.Observable<List<AssessStatus>> search(String keyword, int page) {
        return searchAssessStatus(keyword, page);
    }

    @Override
    public void onItemSelected(AssessStatus item) {
        for (AssessStatus status : selectedItems) {
            // A status whose id matches (==) one already chosen is not added again, but the
            // unchanged choice is still posted.
            if (status.getId() == item.getId()) {
                EventBus.getDefault().post(new AssessStatusSelection(selectedItems));
                return;
            }
        }
        selectedItems.add(item);
        EventBus.getDefault().post(new AssessStatusSelection(selectedItems));
    }

    @Override
    public boolean isFullPage(int size) {
        // A page of exactly 20 rows counts as full; a shorter one, e.g. 19 rows, does not.
        return size == 20;
    }

    static io.reactivex.Observable<List<AssessStatus>> searchAssessStatus(String keyword, int page) {
        // Page 1 asks for rows 1 to 20 and page 3 for rows 41 to 60. The keyword is URL-encoded,
        // and resultFields asks for desc.
        return ApiClient.lookup("assessStatus", "quickSearchStr=" + UrlEncoder.encode(keyword)
                + "&lookupField=true&resultFields=desc" + "&startRow=" + ((page - 1) * 20 + 1) + "&endRow=" + page * 20)
                .map(AssessStatusPicker::parseAssessStatuses);
    }

    static List<AssessStatus> parseAssessStatuses(JSONObject response) throws Exception {
        // Parsing again with OrderedField into a LinkedHashMap keeps the server's key order, so
        // formatFieldDesc reaches SearchBean.parseArray with its fields in the order sent.
        Map<String, Object> root = JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(JSON.toJSONString(root.get("formatFieldDesc")),
                new TypeReference<LinkedHashMap<String, String>>() {
                });
        return SearchBean.parseArray((JSONArray) root.get("values"), fieldDesc, AssessStatus.class);
    }
}
