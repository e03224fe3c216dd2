package com.zaldator.m18mobile;

import com.zaldator.m18telescope.model.AvailableLookup;

import java.util.List;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

/**
 * Module lookup of the telescope screen: the modules the server offers to the telescope
 * (telescope/getAvailableLookups), in one page.
 */
public class LookupSearch extends BaseSearchLoader<AvailableLookup> {

    public LookupSearch(String tag) {
        super(tag);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Observable<List<AvailableLookup>> search(String keyword, int page) {
        return FastJsonApiClient.fetchArray().map(json -> (List<AvailableLookup>) TelescopePresenter.parseAvailableLookups(json));
    }

    @Override
    public boolean isFullPage(int size) {
        return false;
    }

    @Override
    public void onItemSelected(AvailableLookup item) {
        EventBus.getDefault().post(new AvailableLookupEvent(requestId, item));
    }
}
