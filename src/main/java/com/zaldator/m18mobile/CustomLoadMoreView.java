package com.zaldator.m18mobile;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.zaldator.m18base.R;

/**
 * The app's load-more row for its lists: a spinner while the next page loads, a retry text when it failed and an
 * end text when there is no more data.
 */
public class CustomLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.m18base_view_load_more;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
