/*
 * Loads pages of lookup rows for a field and posts each loaded list on the EventBus. fetch picks
 * one of three paths: a keyword document search, a quick-search lookup by row range, or a two-step
 * barcode chain. The barcode chain runs for fields containing ".proId" with a non-empty search
 * string and barcode support enabled; it first resolves a scanned barcode to a code, then searches
 * for the row with that code. Each JSON response is reparsed in field order and turned into a
 * LookupResult list by SearchBean.parseArray, using the formatFieldDesc map. The results list is
 * set from outside through setResults and returned by getItems.
 */
package com.zaldator.m18mobile;

import android.annotation.SuppressLint;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.LookupResult;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

public class LookupLoader extends BaseLoader<LookupResult> {

    public String fieldName;

    public String datasetName;

    /**
     * Defaults to 0; passed to both the document search and the barcode search.
     */
    public long parentId = 0;

    public long companyId = 0;

    public String filterOne = null;

    public String filterTwo = null;

    public String filterThree = null;

    public boolean flagOne = true, flagTwo = true, flagThree = false;

    public String keyword;

    /**
     * Returns the "code" of the row whose barCode equals text, or text unchanged when the data
     * array is null or empty or no row matches. A barCode holding several ";"-separated codes
     * matches if any part equals text; for example barCode "A1;A2" matches text "A2". The loop
     * does not stop at a match, so the last matching row wins.
     */
    public static String matchBarCode(String text, JSONObject response) throws Exception {
        JSONArray array = response.getJSONArray("data");
        if (array == null || array.isEmpty()) return text;
        String value = "";
        for (int i = 0; i < array.size(); i++) {
            JSONObject row = array.getJSONObject(i);
            if (row.containsKey("barCode")) {
                String barCode = row.getString("barCode");
                if (barCode != null && !barCode.isEmpty()) {
                    if (barCode.contains(";")) {
                        String[] codes = barCode.split(";");
                        for (String code : codes) {
                            if (code.equals(text)) {
                                value = row.getString("code");
                            }
                        }
                    } else {
                        if (barCode.equals(text)) {
                            value = row.getString("code");
                        }
                    }
                }
            }
        }
        return value.isEmpty() ? text : value;
    }

    /**
     * Resolves the scanned string through the barcode service, searching under parentId with the
     * current keyword, and emits the matched code or the input string.
     */
    private Observable<String> queryByBarCode(String s, Boolean b) throws Exception {
        return BarCodeService.searchLocationItems(s, parentId, 0L, keyword, 1)
                .map(response -> matchBarCode(s, response));
    }

    private List<LookupResult> parseList(JSONObject response) throws Exception {
        // Reparses with OrderedField into a LinkedHashMap so the row fields and the
        // formatFieldDesc entries keep the response's order before parseArray reads them.
        Map datas = JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        JSONArray data = (JSONArray) datas.get("data");
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(JSON.toJSONString(datas.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String,
                String>>(){
        });
        List<LookupResult> list = SearchBean.parseArray(data, fieldDesc, LookupResult.class);
        return new ArrayList<LookupResult>(list);
    }

    /**
     * Keeps only the first row whose stCode equals s, so the result holds zero or one item.
     */
    private List<LookupResult> filterByStCode(String s, JSONObject response) throws Exception {
        Map datas = JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        JSONArray data = (JSONArray) datas.get("data");
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(JSON.toJSONString(datas.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String,
                String>>(){
        });
        List<LookupResult> list = new ArrayList<LookupResult>(SearchBean.parseArray(data, fieldDesc, LookupResult.class));
        List<LookupResult> listR = new ArrayList<LookupResult>();
        for (LookupResult r : list) {
            if (r.getStCode().equals(s)) {
                listR.add(r);
                break;
            }
        }
        return listR;
    }

    /**
     * Searches documents using the resolved code as the search string with page size 20, then
     * narrows the rows to the exact stCode match.
     */
    private Observable<List<LookupResult>> queryFiltered(int page, String st) throws Exception {
        return M18ApiClient.searchDocuments(datasetName, keyword, parentId, companyId,
                null, st, null, page, 20).map(response -> filterByStCode(st, response));
    }

    /**
     * Same parsing as parseList, but the rows come from the "values" array that the lookup call
     * returns.
     */
    private List<LookupResult> parseValues(JSONObject response) throws Exception {
        Map datas = JSON.parseObject(response.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        JSONArray values = (JSONArray) datas.get("values");
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(JSON.toJSONString(datas.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String,
                String>>(){
        });
        return SearchBean.parseArray(values, fieldDesc, LookupResult.class);
    }

    public LookupLoader(String name, String fieldName, String datasetName, long companyId) {
        super(name);
        this.fieldName = fieldName;
        this.datasetName = datasetName;
        this.companyId = companyId;
    }

    public LookupLoader(String name, String fieldName, String datasetName, long companyId, boolean call) {
        super(name, call);
        this.fieldName = fieldName;
        this.datasetName = datasetName;
        this.companyId = companyId;
    }

    /**
     * Rows per page for the lookup path's row range and for isFullPage; the document searches pass
     * 20 directly.
     */
    public int pageSize = 20;

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public List<LookupResult> results;

    public void setResults(List<LookupResult> results) {
        this.results = results;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Reports a full page when the passed count equals pageSize, which is 20 by default.
     */
    @Override
    public boolean isFullPage(int page) {
        return page == pageSize;
    }

    @SuppressLint("CheckResult")
    @Override
    public Observable<List<LookupResult>> fetch(String st, int p) {
        // The barcode path needs a field name containing ".proId", a non-empty search string and
        // barcode support enabled; if any one is missing, a normal search runs.
        if (!fieldName.contains(".proId") || st.isEmpty() || !isBarcodeEnabled()) {
            // The row range is 1-based and inclusive: page 2 with pageSize 20 gives startRow 21
            // and endRow 40.
            int startIndex = (p - 1) * pageSize + 1;
            int endIndex = p * pageSize;
            if (keyword != null && !keyword.isEmpty()) {
                return M18ApiClient.searchDocuments(datasetName, keyword, parentId, companyId,
                        null, st, null, p, 20).map(this::parseList);
            } else {
                // Without a keyword, the quick-search string is URL-encoded into the query
                // together with the row range.
                return ApiClient.lookup(datasetName, "quickSearchStr=" + HttpUtils.encodeUrl(st)
                        + "&lookupField=true&startRow=" + startIndex + "&endRow=" + endIndex)
                        .map(this::parseValues);
            }
        } else {
            // Wrapping in just(true).flatMap defers the barcode call until subscription and turns
            // an exception thrown by queryByBarCode into an onError signal; the resolved code then
            // feeds queryFiltered for page p.
            return Observable.just(true).flatMap(b -> queryByBarCode(st, b)).flatMap(s ->
                    queryFiltered(p, s));
        }
    }

    /**
     * Returns the list last passed to setResults, not what fetch emitted.
     */
    @Override
    public List<LookupResult> getItems() {
        return this.results;
    }

    @Override
    public void onLoaded(List<LookupResult> results) {
        // The event carries the request id and fieldName so subscribers can tell loaders apart.
        EventBus.getDefault().post(new LookupResultEvent(getRequestId(), fieldName, results));
    }
}
