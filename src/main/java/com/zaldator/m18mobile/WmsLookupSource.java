/*
 * Runs paged searches against a WMS lookup URL. buildQuery builds a query string from the fields
 * set on this object, ApiClient.lookup fetches it, and parseResults maps the reply into objects of
 * resultClass. Because each query reads the fields at call time, setters must be called before
 * searching. search serves paged loading. queryByBeId also keeps only the rows of one beId,
 * wrapped as LookupSearch. Choosing a row posts a LookupEvent2 on the default EventBus.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.LookupSearch;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18erptrdg.bean.wms.WmsLookupResult;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class WmsLookupSource extends BaseSearchLoader<WmsLookupResult> {

    /**
     * beId and hId are left out of the query when 0, and formatId when not positive.
     */
    public long beId = 0;
    public long hId = 0;
    public String moduleCode;
    public String url;
    public String targetModule;
    public long formatId;
    public String condition = null;
    /**
     * Sets both the row window of each page and the size that counts as a full page.
     */
    public int pageSize = 20;
    public String uniqueCodes = "";
    /** The type each result row is read into (the product lookup reads WmsProLookupResult). */
    public Class<? extends WmsLookupResult> resultClass = WmsLookupResult.class;

    /**
     * These flags are only stored and read through accessors in this class.
     */
    public boolean hasNext = true;
    public boolean searchMode;
    public boolean multiSelect;
    public boolean autoFinish;

    public WmsLookupSource(String type, String moduleCode, String url, long formatId) {
        super(type);
        this.moduleCode = moduleCode;
        this.url = url;
        this.formatId = formatId;
    }

    /**
     * Keeps the rows whose beId equals the given one, in their original order. Each row is wrapped
     * as a LookupSearch labelled with its stDesc.
     */
    public static List filterByBeId(long beId, List results) throws Exception {
        List filtered = new ArrayList();
        for (WmsLookupResult result : (List<WmsLookupResult>)results) {
            if (beId == result.getBeId()) {
                filtered.add(new LookupSearch(result.getStDesc(), result));
            }
        }
        return filtered;
    }

    private List parseResults(JSONObject jsonObject) throws Exception {
        // The reply is parsed with OrderedField into a LinkedHashMap, so formatFieldDesc keeps the
        // server's field order when rows are mapped.
        Map<String, Object> valueMap = JSONObject.parseObject(jsonObject.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);
        JSONArray array = (JSONArray) valueMap.get("values");
        String desMap = JSONObject.toJSONString(valueMap.get("formatFieldDesc"));
        LinkedHashMap<String, String> formatFieldDesc = JSONObject.parseObject(desMap,
                new TypeReference<LinkedHashMap<String, String>>() {
                });

        List<WmsLookupResult> results = new ArrayList<>(SearchBean.parseArray(array, formatFieldDesc,
                resultClass));

        return results;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public void setHId(long hId) {
        this.hId = hId;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setTargetModule(String targetModule) {
        this.targetModule = targetModule;
    }

    public void setUniqueCodes(String uniqueCodes) {
        this.uniqueCodes = uniqueCodes;
    }

    @Override
    public boolean isFullPage(int page) {
        return page == this.pageSize;
    }

    @Override
    public Observable<List<WmsLookupResult>> search(String code, int page) {
        return buildQuery(code, page);
    }

    public Observable<List<LookupSearch>> queryByBeId(String code, int page, long beId) {
        // Filtering runs on each result list after it arrives, so a page may yield fewer than
        // pageSize items.
        return buildQuery(code, page).compose(Schedulers2.ioToMain()).map((results) -> WmsLookupSource.filterByBeId(beId, results));
    }

    public boolean isHasNext() {
        return this.hasNext;
    }

    @Override
    public void onItemSelected(WmsLookupResult result) {
        EventBus.getDefault().post(new LookupEvent2(requestId, moduleCode, result));
    }


    public final Observable<List<WmsLookupResult>> buildQuery(String desc, int p) {

        int pageSize = this.pageSize;
        // Rows are 1-based and inclusive. For example, page 3 with a size of 20 asks for rows 41
        // to 60. A page of 0 leaves the row range out.
        int startNo = (p - 1) * pageSize + 1;
        int endNo = pageSize * p;

        StringBuilder sb = new StringBuilder();
        if (beId > 0) {
            sb.append("beId=");
            sb.append(beId);
        }
        if (targetModule != null && !targetModule.isEmpty()) {
            sb.append("&tarModule=");
            sb.append(targetModule);
        }
        if (formatId > 0) {
            sb.append("&formatId=");
            sb.append(formatId);
        }

        // Only the search text is URL-encoded; a null search text leaves out the quickSearchStr
        // parameter.
        if (desc != null) {
            sb.append("&quickSearchStr=");
            sb.append(UrlEncoder.encode(desc));
        }
        sb.append("&fieldDesc=true");
        sb.append("&lookupField=true");
        StringBuilder cond = new StringBuilder();
        // hId is sent together with 0 as an =in= list and joined to the extra condition with
        // =and=. For example, hId 7 plus condition c gives "hId=in=0,7=and=c".
        if (hId != 0) {
            cond.append("hId=in=0,");
            cond.append(hId);
        }
        if (!TextUtils.isEmpty(condition)) {
            if (cond.length() > 0) {
                cond.append("=and=");
            }
            cond.append(condition);
        }
        // conds is always sent, even when it is empty.
        sb.append("&conds=");
        sb.append(cond);

        sb.append("&resultFields=");
        sb.append("hId;beId;sourceTypeMess;tarModuleMess");

        if (p != 0) {
            sb.append("&startRow=");
            sb.append(startNo);
            sb.append("&endRow=");
            sb.append(endNo);
        }
        if (uniqueCodes != null && !uniqueCodes.isEmpty()) {
            sb.append("&uniqueCodes=");
            sb.append(uniqueCodes);
        }

        return ApiClient.lookup(this.url, sb.toString()).compose(Schedulers2.ioToMain()).map(this::parseResults);
    }

    public void setBeId(long beId) {
        this.beId = beId;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }

    public void setAutoFinish(boolean autoFinish) {
        this.autoFinish = autoFinish;
    }
}
