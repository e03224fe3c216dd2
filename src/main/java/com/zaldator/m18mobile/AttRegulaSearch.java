package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18leaveessp.model.AttRegula;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

import io.reactivex.Observable;

/**
 * Look-up of attendance regulations (search attRegula, 20 a page); the picked one goes back to the requesting
 * screen as an AttRegulaSearchEvent.
 */
public class AttRegulaSearch extends BaseSearchLoader<AttRegula> {

    public AttRegulaSearch(String title) {
        super(title);
    }

    @Override
    public Observable<List<AttRegula>> search(String keyword, int page) {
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
    public void onItemSelected(AttRegula item) {
        EventBus.getDefault().post(new AttRegulaSearchEvent(getRequestId(), Collections.singletonList(item)));
    }
}
