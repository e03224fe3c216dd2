package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

import java.util.List;

/**
 * How a screen asks for a pick from a search list before it opens (EntityLookupArgs: a business
 * entity, TmsRuleLookup: a TMS rule): the picker's title, the user's entity ids, single or
 * multiple choice and the request code. It is the picker's loader too.
 */
public abstract class PickerArgs<T extends SearchBean> extends BaseSearchLoader<T> {

    public String title;
    public List<Long> favouriteIds;
    public long requestCode;
    public boolean multiSelect;

    public PickerArgs(String title, List<Long> favouriteIds) {
        super(title);
        this.title = title;
        this.favouriteIds = favouriteIds;
    }

    public void setRequestCode(long requestCode) {
        this.requestCode = requestCode;
    }

    public void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
