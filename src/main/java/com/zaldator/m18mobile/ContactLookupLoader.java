/*
 * Feeds a paged lookup list with document search results and handles the list's actions. search
 * asks M18ApiClient for one page of 20 rows and turns the JSON into LookupResult objects.
 * isFullPage returns true only for exactly 20 rows, so the two 20s must change together. refresh
 * opens a ContactFragment wired to a ContactSelectListener, and a chosen row is broadcast on the
 * default EventBus instead of being returned.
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
import com.zaldator.m18erptrdg.fragment.ContactFragment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads contact lookup rows for formCode, 20 per page. A chosen row is posted as a LookupEvent2
 * tagged with the request id and fieldCode.
 */
public class ContactLookupLoader extends BaseSearchLoader<LookupResult> {

    @NonNull
    public String fieldCode;
    @NonNull
    public String formCode;

    /**
     * Also passed to the base constructor; search and refresh read this copy.
     */
    public String keyword;

    public long companyId = 0;
    public long moduleId = 0;
    public long sourceId = 0;

    public Map<String, Object> filterMap;

    public ContactLookupLoader( String keyword, String sessionKey,
                               @NonNull String fieldCode, @NonNull String formCode,
                               long companyId, long moduleId, long sourceId,
                               Map<String, Object> map) {
        super(sessionKey, keyword);
        this.fieldCode = fieldCode;
        this.formCode = formCode;
        this.keyword = keyword;
        this.companyId = companyId;
        this.moduleId = moduleId;
        this.sourceId = sourceId;
        this.filterMap = map;
    }


    @Override
    public Observable<List<LookupResult>> search(String id, int p) {
        // moduleId is not among the search arguments; it is exposed through getSearchId instead.
        return M18ApiClient.searchDocuments(formCode, keyword, companyId, sourceId, filterMap, id, null, p, 20)
                .map(jsonObject -> parseLookupResults(jsonObject));
    }

    /**
     * The customer's id turns on the lookup's add button, which opens a new contact person.
     */
    @Override
    public boolean hasSearch() {
        return true;
    }

    @Override
    public long getSearchId() {
        return moduleId;
    }

    @Override
    public void refresh() {
        ContactFragment fragment = new ContactFragment();
        fragment.setPresenter(new ContactSelectListener(fragment, companyId, moduleId, keyword));
        view.openFragment(fragment);
    }

    /**
     * Parses the lookup rows, keeping the field order of the response.
     */
    private List parseLookupResults(JSONObject jsonObject) throws Exception {
        // Round-tripping through a string with Feature.OrderedField yields a LinkedHashMap, so the
        // formatFieldDesc entries keep the response's order when they reach parseArray along with
        // the data array.
        final Map<String, Object> map = JSON.parseObject(jsonObject.toJSONString(),
                LinkedHashMap.class, Feature.OrderedField);
        LinkedHashMap<String, String> formatDesc =  JSON.parseObject(JSON.toJSONString(map.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {});
        final JSONArray jsonArray = (JSONArray) map.get("data");
        return SearchBean.parseArray(jsonArray, formatDesc, LookupResult.class);
    }

    @Override
    public void onItemSelected(LookupResult selected) {
        // The event carries requestId and fieldCode with the row, so a subscriber can match it to
        // its own request.
        EventBus.getDefault().post(new LookupEvent2(requestId, fieldCode, selected));
    }

    @Override
    public boolean isSearchable() {
        return true;
    }

    @Override
    public boolean isFullPage(int size) {
        return size == 20;
    }
}
