/*
 * Search loader for work groups. Each search fetches the whole work group result, applies
 * SchedulerProvider.ioToMain, and filters the parsed list by keyword on the client. Selecting an
 * item posts a WorkGroupItem carrying requestId on the default EventBus.
 */
package com.zaldator.m18mobile;

import com.alibaba.fastjson.JSONObject;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18roster.bean.WorkGroup;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class NavigationEvent extends BaseSearchLoader<WorkGroup> {

    public NavigationEvent(String keyword) {
        super(keyword);
    }

    /**
     * Matches when the lowercased keyword is a substring of the lowercased desc-and-code text,
     * both lowercased with Locale.ROOT. For example, SHIFT matches a group whose text is Night
     * Shift. An empty keyword returns the parsed list itself, unfiltered, and a null keyword
     * throws at isEmpty.
     */
    public static List<WorkGroup> filterByKeyword(String keyword, JSONObject workGroupResult) throws Exception {
        List<WorkGroup> workGroups = SearchBean.parseArray(workGroupResult.getJSONArray("data"), WorkGroup.class);
        List<WorkGroup> result = new ArrayList<>();
        if (!keyword.isEmpty()) {
            for (WorkGroup wg : workGroups) {
                if (wg.getDescAndCode().toLowerCase(Locale.ROOT)
                        .contains(keyword.toLowerCase(Locale.ROOT))) {
                    result.add(wg);
                }
            }
        } else {
            result = workGroups;
        }
        return result;
    }

    @Override
    public Observable<List<WorkGroup>> search(String keyword, int page) {
        // The page argument is not used; each call fetches and filters the full set again.
        return ApiFacade.fetchDefaultZ()
                .compose(SchedulerProvider.ioToMain())
                .map(workGroupResult -> filterByKeyword(keyword, workGroupResult));
    }

    @Override
    public boolean isFullPage(int page) {
        return false;
    }

    @Override
    public void onItemSelected(WorkGroup workGroup) {
        EventBus.getDefault().post(new WorkGroupItem(requestId, workGroup));
    }
}
