package com.zaldator.m18mobile;

import com.zaldator.m18base.model.searchbean.show.ShowBean;

/**
 * Base of a read-only list (show) source. A fragment hands it on with MediaPickerFragment's handle
 * methods: the loader gets the requesting fragment's id (so only that fragment takes the
 * selection) and supplies the fragment that shows its results, which is pushed into the same
 * container.
 */
public abstract class ShowLoader<T extends ShowBean> {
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
