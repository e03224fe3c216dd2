/*
 * Searches the server's "template" lookup for one transaction type and business entity, twenty
 * rows a page, and turns each answer into Template objects. The picked template is posted on the
 * default EventBus with this loader's requestId, so the screen that asked can match the answer to
 * its request.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.parser.Feature;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18base.model.searchbean.single.Template;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

/**
 * Search loader for the templates of one transaction type in one business entity; the picked
 * template goes out as a TemplateEvent carrying this request's id.
 */
public class TemplateLookupRequest extends BaseSearchLoader<Template> {

    public String tranType;
    public long beId;
    public boolean multiSelect;

    public TemplateLookupRequest(String title, String tranType, long beId, boolean multiSelect) {
        super(title);
        this.tranType = tranType;
        this.beId = beId;
        this.multiSelect = multiSelect;
    }

    @Override
    public Observable<List<Template>> search(String keyword, int page) {
        // The page size of 20 here is the same number isFullPage checks, so the two must change
        // together.
        return M18ApiClient.searchDocuments("template", tranType, beId, 0, null, keyword, null, page, 20)
                .map(this::parseResults);
    }

    private List<Template> parseResults(JSONObject jsonObject) throws Exception {
        // The answer is parsed again with OrderedField into a LinkedHashMap so the JSON's field
        // order is kept; "values" holds the rows and "formatFieldDesc" describes their fields, and
        // both go to SearchBean.parseArray.
        Map<String, Object> map = JSON.parseObject(jsonObject.toJSONString(), LinkedHashMap.class, Feature.OrderedField);
        JSONArray data = (JSONArray) map.get("values");
        LinkedHashMap<String, String> formatFieldDesc = JSON.parseObject(JSON.toJSONString(map.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {
        });
        return SearchBean.parseArray(data, formatFieldDesc, Template.class);
    }

    @Override
    public void onItemSelected(Template template) {
        // requestId is inherited and travels as the event's hashCode, which is how listeners tell
        // which request this pick answers.
        EventBus.getDefault().post(new TemplateEvent(requestId, template));
    }

    @Override
    public boolean isFullPage(int pageSize) {
        return pageSize == 20;
    }
}
