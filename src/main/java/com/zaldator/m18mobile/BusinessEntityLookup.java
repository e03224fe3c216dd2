/*
 * Serves the telescope screen's business entity lookup. Each search fetches the whole default
 * array and parses it into BeSearchBean rows. It drops rows whose description and code miss the
 * typed text, then keeps only the selected ids when any are given. A picked row is copied into a
 * BusinessEntity and posted on EventBus as a type 1 BusinessEntityEvent.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18telescope.model.BeSearchBean;
import com.zaldator.m18telescope.model.BusinessEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

/**
 * Business entity lookup of the telescope screen: the user's business entities (in the user's own
 * order), filtered by the typed text and, when given, by the selected ids.
 */
public class BusinessEntityLookup extends BaseSearchLoader<BeSearchBean> {
    public List<Long> selectedIds;

    public BusinessEntityLookup(String tag, List<Long> selectedIds) {
        super(tag);
        this.selectedIds = selectedIds;
    }

    @Override
    public Observable<List<BeSearchBean>> search(String keyword, int page) {
        // The page number is not used: every search returns the full filtered list, and isFullPage
        // returning false stops further paging.
        return HttpRequest.fetchDefaultArray().map(array -> filterResults(keyword, array));
    }

    private List<BeSearchBean> filterResults(String keyword, JSONArray array) throws Exception {
        List<BeSearchBean> list = SearchBean.parseArray(array, BeSearchBean.class);
        if (!TextUtils.isEmpty(keyword)) {
            Iterator<BeSearchBean> iterator = list.iterator();
            while (iterator.hasNext()) {
                // The match is a case-insensitive substring test: typing "ab" keeps a row whose
                // description and code text contains "AB" or "aB".
                if (!iterator.next().getDescAndCode().toUpperCase().contains(keyword.toUpperCase())) {
                    iterator.remove();
                }
            }
        }
        // An empty selection applies no id filter; the keyword filter has already run either way.
        if (CollectionUtils.isEmpty(selectedIds)) {
            return list;
        }
        List<BeSearchBean> result = new ArrayList<>();
        for (BeSearchBean bean : list) {
            if (selectedIds.contains(bean.getId())) {
                result.add(bean);
            }
        }
        return result;
    }

    @Override
    public boolean isFullPage(int size) {
        return false;
    }

    @Override
    public void onItemSelected(BeSearchBean item) {
        BusinessEntity businessEntity = new BusinessEntity();
        businessEntity.setId(item.getId());
        businessEntity.setCode(item.getCode());
        businessEntity.setDesc(item.getDesc());
        businessEntity.setPhotoCode(item.getPhotoCode());
        EventBus.getDefault().post(new BusinessEntityEvent(1L, businessEntity));
    }
}
