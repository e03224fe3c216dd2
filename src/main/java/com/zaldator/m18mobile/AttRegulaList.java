package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.AttRegula;

import org.greenrobot.eventbus.EventBus;

import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Look-up of attendance regulations (search attRegula, 20 a page); the picked ones go back to the requesting
 * screen as an AttRegulaSearchEvent.
 */
public class AttRegulaList extends BaseLoader<AttRegula> {

    /** The regulations picked before; ticked in a multi-pick list. */
    public List<AttRegula> items;

    public AttRegulaList(String title) {
        super(title);
    }

    public void setItems(List<AttRegula> items) {
        this.items = items;
    }

    @Override
    public Observable<List<AttRegula>> fetch(String keyword, int page) {
        return ApiFacade.searchAttRegula(keyword, page).map(this::parseRegulas);
    }

    private List<AttRegula> parseRegulas(JSONObject result) throws Exception {
        // The rows show the fields the answer describes (formatFieldDesc), in the server's order.
        LinkedHashMap<String, String> fieldDesc = JSON.parseObject(
                JSON.toJSONString(result.get("formatFieldDesc")), new TypeReference<LinkedHashMap<String, String>>() {
                });
        return SearchBean.parseArray(result.getJSONArray("values"), fieldDesc, AttRegula.class);
    }

    @Override
    public boolean isFullPage(int size) {
        return size == 20;
    }

    @Override
    public List<AttRegula> getItems() {
        return items;
    }

    @Override
    public void onLoaded(List<AttRegula> list) {
        EventBus.getDefault().post(new AttRegulaSearchEvent(getRequestId(), list));
    }
}
