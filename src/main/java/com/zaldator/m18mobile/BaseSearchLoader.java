package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.base.SearchBean;

/**
 * Base of a search (lookup) source. A fragment hands it on with MediaPickerFragment's handle
 * methods: the loader gets the requesting fragment's id (so only that fragment takes the
 * selection) and supplies the fragment that shows its results, which is pushed into the same
 * container.
 */
public abstract class BaseSearchLoader<T extends SearchBean> {
    public int requestId;

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }

    public int getRequestId() {
        return requestId;
    }

    /** The fragment that shows this loader's results. */
    public abstract MediaPickerFragment getFragment();
}
