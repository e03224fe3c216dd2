package com.zaldator.m18mobile;

import java.util.List;

/**
 * How a transaction screen asks for a business entity: the picker's title, the user's entity ids
 * to choose from, single or multiple choice, and the request code the picked EntityRecord carries
 * back.
 */
public class EntityLookupArgs {

    public String title;
    public List<Long> favouriteIds;
    public long requestCode;
    public boolean multiSelect;

    public EntityLookupArgs(String title, List<Long> favouriteIds) {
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
