/*
 * Supplies business-entity search results and handles the user's choice. search fetches a JSON
 * array, and filterResults parses it into BeSearchBean items. It keeps those whose
 * description-and-code text contains the filter, ignoring case, and when selectedIds is non-empty
 * it reduces them to those ids. getFragment creates the fragment and links a SearchPresenter back
 * to this loader. A chosen bean is copied into a BusinessEntity and given to the callback if one
 * is set; otherwise it is posted on the default EventBus, tagged with requestId.
 */
package com.zaldator.m18mobile;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.zaldator.m18base.model.searchbean.base.SearchBean;
import com.zaldator.m18erptrdg.bean.BeSearchBean;
import com.zaldator.m18erptrdg.fragment.BeSearchFragment;
import com.zaldator.m18erptrdg.model.BusinessEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

public class BeSearchPresenter extends BaseSearchLoader<BeSearchBean> {
  public List<Long> selectedIds;
  public LocationLookup callback;
  public boolean multiSelect;

  public BeSearchPresenter(String searchUrl, List<Long> selectedIds, LocationLookup callback) {
    super(searchUrl);
    this.selectedIds = selectedIds;
    this.callback = callback;
  }

  @Override
  public MediaPickerFragment getFragment() {
    BeSearchFragment fragment = new BeSearchFragment();
    fragment.setPresenter(new SearchPresenter<>(fragment, this));
    // Without a callback the fragment is given a null parent.
    fragment.setParentFragment(callback == null ? null : callback.getFragment());
    return fragment;
  }

  @Override
  public Observable<List<BeSearchBean>> search(final String filter, int page) {
    // The page argument is not passed on, so every call fetches the whole array and filters it
    // locally.
    return HttpRequest.fetchDefaultArray()
            .map(array -> filterResults(filter, array));
  }

  private List filterResults(String filter, JSONArray array) throws Exception {
    List list = SearchBean.parseArray(array, BeSearchBean.class);
    if (!CollectionUtils.isEmpty(list) && !TextUtils.isEmpty(filter)) {
      Iterator<BeSearchBean> iterator = list.iterator();
      while (iterator.hasNext()) {
        BeSearchBean bean = iterator.next();
        // Both sides are upper-cased, so filter "cab" keeps a bean whose text is "Cabinet (CB01)".
        if (!bean.getDescAndCode().toUpperCase().contains(filter.toUpperCase())) {
          iterator.remove();
        }
      }
    }
    // keep only the selected ids, in their given order
    if (!CollectionUtils.isEmpty(selectedIds)) {
      List result = new ArrayList<>();
      // The outer loop runs over the ids and breaks at the first matching bean, so ids [7, 3] over
      // beans 3, 5, 7 give [7, 3]; ids with no matching bean are skipped.
      for (Long id : selectedIds) {
        for (BeSearchBean bean : (List<BeSearchBean>) list) {
          if (bean.getId() == id.longValue()) {
            result.add(bean);
            break;
          }
        }
      }
      return result;
    }
    return list;
  }

  @Override
  public void onItemSelected(BeSearchBean entity) {
    BusinessEntity businessEntity = new BusinessEntity();
    businessEntity.setId(entity.getId());
    businessEntity.setCode(entity.getCode());
    businessEntity.setDesc(entity.getDesc());
    if (callback != null) {
      callback.setEntity(businessEntity);
    } else {
      EventBus.getDefault().post(new EntityRecord(requestId, businessEntity));
    }
  }

  public boolean canSelect(int position) {
    return false;
  }

  public void setMultiSelect(boolean multiSelect) {
    this.multiSelect = multiSelect;
  }

  @Override
  public boolean isFullPage(int size) {
    return false;
  }

  public void setCallback(LocationLookup callback) {
    this.callback = callback;
  }
}
