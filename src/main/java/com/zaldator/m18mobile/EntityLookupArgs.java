package com.zaldator.m18mobile;

import com.zaldator.m18erptrdg.bean.BeSearchBean;
import com.zaldator.m18erptrdg.fragment.BeSearchFragment;
import com.zaldator.m18erptrdg.model.BusinessEntity;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

/**
 * How a transaction screen asks for a business entity: the picker's title, the user's entity ids
 * to choose from, single or multiple choice, and the request code the picked EntityRecord carries
 * back. It is the picker's loader too: the entities come from BusinessEntityLookup (the user's
 * entities, filtered by the typed text and kept to the given ids).
 */
public class EntityLookupArgs extends PickerArgs<BeSearchBean> {

    public EntityLookupArgs(String title, List<Long> favouriteIds) {
        super(title, favouriteIds);
    }

    /** The picker; once an entity is picked it closes and next (if any) is shown in its place. */
    public MediaPickerFragment createFragment(MediaPickerFragment next) {
        BeSearchFragment fragment = new BeSearchFragment();
        fragment.setPresenter(new SearchPresenter<>(fragment, this));
        fragment.setParentFragment(next);
        return fragment;
    }

    @Override
    public Observable<List<BeSearchBean>> search(String keyword, int page) {
        return new BusinessEntityLookup(title, favouriteIds).search(keyword, page).map(this::toBeans);
    }

    private List<BeSearchBean> toBeans(List<com.zaldator.m18telescope.model.BeSearchBean> list) {
        List<BeSearchBean> result = new ArrayList<>();
        for (com.zaldator.m18telescope.model.BeSearchBean item : list) {
            BeSearchBean bean = new BeSearchBean();
            bean.setId(item.getId());
            bean.setCode(item.getCode());
            bean.setDesc(item.getDesc());
            bean.setDescAndCode(item.getDescAndCode());
            bean.setPhotoCode(item.getPhotoCode());
            result.add(bean);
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
        EventBus.getDefault().post(new EntityRecord(requestCode, businessEntity));
    }
}
