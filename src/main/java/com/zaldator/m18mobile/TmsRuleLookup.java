package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18erptrdg.bean.TMSRuleBean;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

/**
 * How TMSActivity asks for a TMS rule: the picker's title, the user's entity ids, single or
 * multiple choice and the request code. It is the picker's loader too: the rules are the user's
 * rule setups (tms/userRuleSetupList), filtered by the typed text; the picked rule is posted as a
 * TmsRuleHolder.
 */
public class TmsRuleLookup extends PickerArgs<TMSRuleBean> {

    public TmsRuleLookup(String title, List<Long> favouriteIds) {
        super(title, favouriteIds);
    }

    /** The rule picker; once a rule is picked it closes and next is shown in its place. */
    public MediaPickerFragment buildFragment(MediaPickerFragment next) {
        TMSRuleSearchFragment fragment = new TMSRuleSearchFragment();
        fragment.setPresenter(new SearchPresenter<>(fragment, this));
        fragment.setTargetFragment(next);
        return fragment;
    }

    @Override
    public Observable<List<TMSRuleBean>> search(String keyword, int page) {
        return HttpRequest.fetchDashboard().map(res -> toRules(res, keyword));
    }

    private static List<TMSRuleBean> toRules(JSONObject res, String keyword) {
        List<TMSRuleBean> list = new ArrayList<>();
        JSONArray array = res.getJSONArray("result");
        if (array == null) return list;
        for (int i = 0; i < array.size(); i++) {
            TMSRuleBean rule = JSON.parseObject(array.getJSONObject(i).toJSONString(), TMSRuleBean.class);
            if (keyword == null || keyword.isEmpty()
                    || String.valueOf(rule.getCode()).toLowerCase().contains(keyword.toLowerCase())
                    || String.valueOf(rule.getDesc()).toLowerCase().contains(keyword.toLowerCase())) {
                list.add(rule);
            }
        }
        return list;
    }

    @Override
    public boolean isFullPage(int size) {
        return false;
    }

    @Override
    public void onItemSelected(TMSRuleBean item) {
        EventBus.getDefault().post(new TmsRuleHolder(item));
    }
}
